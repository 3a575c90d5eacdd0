package unnamed;

/** Tells a video lookup why it has no track: 0 stream not found, 1 no video track, 2 lookup error. */
public final class StreamResult implements Runnable {
    private static final String[] REASONS = {"Stream not found", "Stream has no video track", "Video track lookup failed"};
    public final VideoResult result;
    public final int code;

    public StreamResult(VideoResult result, int code) {
        this.result = result;
        this.code = code;
    }

    @Override
    public void run() {
        result.setException(new IllegalStateException(REASONS[code]));
    }
}
