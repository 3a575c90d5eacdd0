package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** One frame of an animated image: its place on the canvas, its duration in ms and its data. */
public abstract class AnimationFrame {
    /** The stream the frame's data is read back from. */
    public final Object reader;
    public int frameWidth;
    public int frameHeight;
    public int frameX;
    public int frameY;
    public int frameDuration;
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    public AnimationFrame(Object reader) {
        this.reader = reader;
    }

    /** Draws the frame, decoded at 1/inSampleSize, into canvas and returns the decoded bitmap. */
    public abstract Bitmap draw(Canvas canvas, Paint paint, int inSampleSize, Bitmap inBitmap, FrameWriter writer);
}
