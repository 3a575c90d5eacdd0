package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenter;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

/**
 * One background processor of TaggedHolder kind 6: its scratch pixels (argbPixels, uprightPixels, abgrBuffer), the last
 * segmentation mask with its size (maskWidth x maskHeight) and a frame counter. The effect (mode) is shared.
 */
public final class BackgroundProcessor implements FrameProcessor {
    public static volatile BackgroundMode mode = BackgroundMode.NONE;
    public int[] argbPixels = new int[0];
    public int[] uprightPixels = new int[0];
    public ByteBuffer abgrBuffer;
    public float[] mask;
    public int maskWidth, maskHeight;
    public long frameCount;
    private final SelfieSegmenter segmenter = new SelfieSegmenter();

    /** I420 (BT.601) to opaque ARGB pixels. */
    public static void i420ToArgb(VideoFrame.I420Buffer buffer, int width, int height, int[] argb) {
        ByteBuffer y = buffer.getDataY(), u = buffer.getDataU(), v = buffer.getDataV();
        int sy = buffer.getStrideY(), su = buffer.getStrideU(), sv = buffer.getStrideV();
        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++) {
                int c = ((y.get(row * sy + col) & 0xff) - 16) * 298, d = (u.get(row / 2 * su + col / 2) & 0xff) - 128,
                        e = (v.get(row / 2 * sv + col / 2) & 0xff) - 128;
                argb[row * width + col] = 0xff000000 | clip((c + 409 * e + 128) >> 8) << 16
                        | clip((c - 100 * d - 208 * e + 128) >> 8) << 8 | clip((c + 516 * d + 128) >> 8);
            }
    }

    private static int clip(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** Segments the upright frame and keeps the mask with its size; null when segmentation fails. */
    public float[] segment(Bitmap bitmap) {
        try {
            mask = segmenter.process(bitmap);
            maskWidth = bitmap.getWidth();
            maskHeight = bitmap.getHeight();
            return mask;
        } catch (RuntimeException ex) {
            mask = null;
            return null;
        }
    }
}
