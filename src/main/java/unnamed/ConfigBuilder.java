package unnamed;

import java.util.concurrent.TimeUnit;

/** The connection client's settings, in milliseconds: ping interval and connect/read/write timeout. */
public final class ConfigBuilder {
    public long interval;
    public long timeout;

    public void timeout(long duration, TimeUnit unit) {
        timeout = Durations.check("timeout", duration, unit);
    }
}
