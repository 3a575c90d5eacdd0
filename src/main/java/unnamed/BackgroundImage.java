package unnamed;

import android.graphics.Bitmap;

/** The background image of the video effect, handed out as ARGB pixels at the frame's size. */
public final class BackgroundImage {
    private static Bitmap image;
    private static int[] pixels;
    private static int width, height;

    public static synchronized void set(Bitmap bitmap) {
        image = bitmap;
        pixels = null;
    }

    /** Pixels of the image scaled to width x height, or null when no image is set. */
    public static synchronized int[] scaledPixels(int w, int h) {
        if (image == null) return null;
        if (pixels == null || width != w || height != h) {
            Bitmap scaled = Bitmap.createScaledBitmap(image, w, h, true);
            pixels = new int[w * h];
            scaled.getPixels(pixels, 0, w, 0, 0, w, h);
            width = w;
            height = h;
        }
        return pixels;
    }
}
