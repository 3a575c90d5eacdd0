// Stand-in for WebRTC's JavaI420Buffer: I420 planes in direct byte buffers, cropped and scaled in Java.
package org.webrtc;

import java.nio.ByteBuffer;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width, height, strideUV;
    private final ByteBuffer y, u, v;
    public int refCount = 1;

    private JavaI420Buffer(int width, int height) {
        this.width = width;
        this.height = height;
        strideUV = (width + 1) / 2;
        y = ByteBuffer.allocateDirect(width * height);
        u = ByteBuffer.allocateDirect(strideUV * ((height + 1) / 2));
        v = ByteBuffer.allocateDirect(strideUV * ((height + 1) / 2));
    }

    public static JavaI420Buffer allocate(int width, int height) { return new JavaI420Buffer(width, height); }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public ByteBuffer getDataY() { return y.duplicate(); }

    public ByteBuffer getDataU() { return u.duplicate(); }

    public ByteBuffer getDataV() { return v.duplicate(); }

    public int getStrideY() { return width; }

    public int getStrideU() { return strideUV; }

    public int getStrideV() { return strideUV; }

    public VideoFrame.I420Buffer toI420() {
        retain();
        return this;
    }

    /** Nearest-neighbour crop and scale of each plane into a new buffer. */
    public VideoFrame.Buffer cropAndScale(int cx, int cy, int cw, int ch, int sw, int sh) {
        // Every call copies with nearest-neighbour sampling; WebRTC's class returns a retained
        // view when the crop and scale sizes match, and otherwise scales with libyuv filtering.
        JavaI420Buffer out = allocate(sw, sh);
        scalePlane(y, width, cx, cy, cw, ch, out.y, sw, sw, sh);
        scalePlane(u, strideUV, cx / 2, cy / 2, cw / 2, ch / 2, out.u, out.strideUV, (sw + 1) / 2, (sh + 1) / 2);
        scalePlane(v, strideUV, cx / 2, cy / 2, cw / 2, ch / 2, out.v, out.strideUV, (sw + 1) / 2, (sh + 1) / 2);
        return out;
    }

    static void scalePlane(ByteBuffer src, int srcStride, int cx, int cy, int cw, int ch, ByteBuffer dst, int dstStride, int dw, int dh) {
        for (int j = 0; j < dh; j++)
            for (int i = 0; i < dw; i++)
                dst.put(j * dstStride + i, src.get((cy + j * ch / dh) * srcStride + cx + i * cw / dw));
    }

    public synchronized void retain() { refCount++; }

    /**
     * Only lowers the count; in WebRTC the last release frees the planes.
     */
    public synchronized void release() { refCount--; }
}
