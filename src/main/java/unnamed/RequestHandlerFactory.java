/*
 * Handler factory that accepts only requests that carry a payload and answers them with a handler
 * failing with code 6001.
 */
package unnamed;

import android.os.Looper;

public final class RequestHandlerFactory implements HandlerFactory {
    @Override
    public final RequestHandler createHandler(RequestEmitter emitter, RequestSpec connection) {
        // A request without a payload gets null here and support level 0 below.
        if (connection.payload == null) {
            return null;
        }
        return new FailedRequestHandler(new HandlerException(6001, new UnsupportedRequestException()));
    }

    @Override
    public final void prepare(Looper looper, HandlerListener eventListener) {
    }

    @Override
    public final int getSupportLevel(RequestSpec connection) {
        return connection.payload != null ? 1 : 0;
    }
}
