package unnamed;

import android.os.Looper;

/** Makes the handlers that serve requests; prepare is called with the playback looper first. */
public interface HandlerFactory {
    void prepare(Looper looper, HandlerListener eventListener);

    /** 0 when requests of this spec cannot be served. */
    int getSupportLevel(RequestSpec spec);

    /** A handler for the spec, or null when the spec needs none. */
    RequestHandler createHandler(RequestEmitter emitter, RequestSpec spec);
}
