// Stand-in for WebRTC's YuvHelper (libyuv): I420 rotation and ABGR to I420 (BT.601) in plain Java.
package org.webrtc;

import java.nio.ByteBuffer;

public class YuvHelper {
    /** Rotates clockwise by rotationMode degrees into dst as packed Y, U and V planes of the rotated size. */
    public static void I420Rotate(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV, int srcStrideV,
                                  ByteBuffer dst, int srcWidth, int srcHeight, int rotationMode) {
        int cw = (srcWidth + 1) / 2, ch = (srcHeight + 1) / 2, t = rotationMode % 180 != 0 ? 1 : 0;
        int ySize = srcWidth * srcHeight, uvSize = cw * ch;
        rotatePlane(srcY, srcStrideY, srcWidth, srcHeight, dst, 0, t == 1 ? srcHeight : srcWidth, rotationMode);
        rotatePlane(srcU, srcStrideU, cw, ch, dst, ySize, t == 1 ? ch : cw, rotationMode);
        rotatePlane(srcV, srcStrideV, cw, ch, dst, ySize + uvSize, t == 1 ? ch : cw, rotationMode);
    }

    static void rotatePlane(ByteBuffer src, int stride, int w, int h, ByteBuffer dst, int off, int dstStride, int rotation) {
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int dx = x, dy = y;
                // Any rotation other than 90, 180 or 270 copies the plane unrotated here, while
                // libyuv writes nothing for a mode outside 0, 90, 180 and 270.
                if (rotation == 90) { dx = h - 1 - y; dy = x; }
                else if (rotation == 180) { dx = w - 1 - x; dy = h - 1 - y; }
                else if (rotation == 270) { dx = y; dy = w - 1 - x; }
                dst.put(off + dy * dstStride + dx, src.get(y * stride + x));
            }
    }

    /** src holds R, G, B, A bytes per pixel; U and V come from each 2x2 block's mean colour. */
    public static void ABGRToI420(ByteBuffer src, int srcStride, ByteBuffer dstY, int strideY, ByteBuffer dstU, int strideU,
                                  ByteBuffer dstV, int strideV, int width, int height) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int p = y * srcStride + x * 4, r = src.get(p) & 0xff, g = src.get(p + 1) & 0xff, b = src.get(p + 2) & 0xff;
                dstY.put(y * strideY + x, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
            }
        for (int y = 0; y < height; y += 2)
            for (int x = 0; x < width; x += 2) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int j = y; j < Math.min(y + 2, height); j++)
                    for (int i = x; i < Math.min(x + 2, width); i++, n++) {
                        int p = j * srcStride + i * 4;
                        r += src.get(p) & 0xff;
                        g += src.get(p + 1) & 0xff;
                        b += src.get(p + 2) & 0xff;
                    }
                r /= n;
                g /= n;
                b /= n;
                dstU.put(y / 2 * strideU + x / 2, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                dstV.put(y / 2 * strideV + x / 2, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
            }
    }
}
