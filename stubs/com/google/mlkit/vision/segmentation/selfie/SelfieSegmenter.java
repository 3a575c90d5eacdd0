// Stand-in for ML Kit's selfie segmenter, whose model can't be had here: a pixel's foreground
// confidence is simply how far its colour lies from the mean colour of the frame's border.
package com.google.mlkit.vision.segmentation.selfie;

import android.graphics.Bitmap;

public class SelfieSegmenter {
    /** Confidence from 0 (background) to 1 (person) for each pixel, row by row. */
    public float[] process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), n = 0;
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                if (y != 0 && y != h - 1 && x != 0 && x != w - 1) continue;
                int p = px[y * w + x];
                r += p >> 16 & 0xff;
                g += p >> 8 & 0xff;
                b += p & 0xff;
                n++;
            }
        float[] mask = new float[w * h];
        for (int i = 0; i < mask.length; i++) {
            int p = px[i];
            float d = Math.abs((p >> 16 & 0xff) - r / n) + Math.abs((p >> 8 & 0xff) - g / n) + Math.abs((p & 0xff) - b / n);
            mask[i] = Math.min(1f, d / 96f);
        }
        return mask;
    }
}
