package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The HTTP client the service's connections share, built from a ConfigBuilder. */
public final class ServiceConfig {
    public final OkHttpClient client;

    public ServiceConfig(ConfigBuilder b) {
        client = new OkHttpClient.Builder().pingInterval(b.interval, TimeUnit.MILLISECONDS)
                .connectTimeout(b.timeout, TimeUnit.MILLISECONDS).readTimeout(b.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(b.timeout, TimeUnit.MILLISECONDS).build();
    }
}
