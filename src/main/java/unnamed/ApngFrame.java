/*
 * Represents one animation frame from an APNG stream and turns it into a standalone PNG that
 * Android can decode. The constructor copies timing, size and offsets from a FrameControl, while
 * frameChunks, extraChunks and data must be filled before drawing, since nothing here adds to
 * them. draw calls writeApng, which sizes the writer's buffer, writes a signature and header,
 * copies chunks from the shared reader and appends an end chunk. draw then decodes that buffer and
 * paints it at the frame's offset. The CRC32 used for checksums is kept per thread in CRC_HOLDER.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.CRC32;

public final class ApngFrame extends AnimationFrame
{
    /**
     * Chunks holding this frame's pixels: writeApng copies ImageDataChunk entries as they are,
     * rewrites FrameDataChunk entries as image data, and ignores every other type.
     */
    public final ArrayList frameChunks;
    /**
     * Chunks copied verbatim between the header and the image data; EndChunk entries are skipped
     * when copying.
     */
    public ArrayList extraChunks;
    public final byte blendOp;
    public final byte disposeOp;
    /**
     * Written first in every assembled PNG.
     */
    public static final byte[] PNG_SIGNATURE;
    /**
     * Written last as the closing 12-byte chunk; writeApng reserves exactly 12 bytes for it.
     */
    public static final byte[] PNG_IEND_CHUNK;
    /**
     * One CRC32 per thread, created lazily in writeApng, so frames assembled on different threads
     * do not share checksum state.
     */
    public static final ThreadLocal CRC_HOLDER;
    /**
     * Header bytes written right after width and height; the size of 33 and the 17-byte header CRC
     * in writeApng both assume exactly 5 bytes here.
     */
    public byte[] data;
    
    static {
        PNG_SIGNATURE = new byte[] { -119, 80, 78, 71, 13, 10, 26, 10 };
        PNG_IEND_CHUNK = new byte[] { 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };
        CRC_HOLDER = new ThreadLocal();
    }
    
    public ApngFrame(final ApngStreamReader reader, final FrameControl frameControl) {
        super(reader);
        this.frameChunks = new ArrayList();
        this.extraChunks = new ArrayList();
        this.disposeOp = frameControl.disposeOp;
        this.blendOp = frameControl.blendOp;
        // Duration in ms is delayNum/delayDen seconds, with a denominator of 0 treated as 100:
        // delayNum 3 and delayDen 50 give 3*1000/50 = 60, while delayNum 1 and delayDen 0 give
        // 1000/100 = 10.
        this.frameDuration = frameControl.delayNum * 1000 / ((frameControl.delayDen == 0) ? 100 : frameControl.delayDen);
        // Results under 10 ms become 100 ms: delayNum 1 and delayDen 200 give 5, which is
        // replaced, while exactly 10 is kept.
        if (this.frameDuration < 10) {
            this.frameDuration = 100;
        }
        this.frameWidth = frameControl.width;
        this.frameHeight = frameControl.height;
        this.frameX = frameControl.xOffset;
        this.frameY = frameControl.yOffset;
    }
    
    // Assembles a standalone PNG for this frame into the writer's buffer and returns its size.
    public final int writeApng(final ApngFrameWriter writer) throws IOException {
        // 33 is the fixed start: 8 signature bytes, then a header chunk of 4 length, 4 type, 13
        // data and 4 CRC bytes.
        int size = 33;
        for (final PngChunk chunk : (ArrayList<PngChunk>)this.extraChunks) {
            // Copied chunks take their data length plus 12 bytes for length, type and CRC.
            size += chunk.length + 12;
        }
        for (final PngChunk chunk : (ArrayList<PngChunk>)this.frameChunks) {
            if (chunk instanceof ImageDataChunk) {
                size += chunk.length + 12;
            }
            else {
                if (!(chunk instanceof FrameDataChunk)) {
                    continue;
                }
                // Only 8 extra bytes here, because the rewritten chunk drops the 4-byte sequence
                // number from its data: (length - 4) + 12 = length + 8.
                size += chunk.length + 8;
            }
        }
        // Room for PNG_IEND_CHUNK.
        size += 12;
        // Everything written below must add up to exactly size, because draw decodes only that
        // many bytes.
        writer.allocate(size);
        writer.buffer.put(ApngFrame.PNG_SIGNATURE);
        writer.putInt(13);
        // headerStart marks the type field, so the header CRC covers type and data but not the
        // length.
        final int headerStart = writer.buffer.position();
        writer.putFourCC(HeaderChunk.FOURCC);
        writer.putInt(this.frameWidth);
        writer.putInt(this.frameHeight);
        writer.buffer.put(this.data);
        // Reuses this thread's CRC32, creating it on first use; reset clears state left from
        // earlier chunks.
        final ThreadLocal crcHolder = ApngFrame.CRC_HOLDER;
        CRC32 crc = (CRC32)crcHolder.get();
        if (crc == null) {
            crc = new CRC32();
            crcHolder.set(crc);
        }
        crc.reset();
        // 17 bytes = 4 type + 4 width + 4 height + the 5 bytes of data.
        crc.update(writer.buffer.array(), headerStart, 17);
        writer.putInt((int)crc.getValue());
        // Each copy rewinds the reader and skips chunk.offset bytes, so offsets count from the
        // start of the stream, then reads the whole chunk including its length, type and CRC.
        for (final PngChunk chunk : (ArrayList<PngChunk>)this.extraChunks) {
            if (chunk instanceof EndChunk) {
                continue;
            }
            ((ApngStreamReader)this.reader).reset();
            ((ApngStreamReader)this.reader).skip(chunk.offset);
            ((ApngStreamReader)this.reader).read(writer.buffer.array(), writer.buffer.position(), chunk.length + 12);
            // read fills the backing array directly without moving the buffer's position, so the
            // position is advanced by hand to keep later puts from overwriting the copy.
            final ByteBuffer buffer = writer.buffer;
            ((Buffer)buffer).position(buffer.position() + (chunk.length + 12));
        }
        for (final PngChunk chunk : (ArrayList<PngChunk>)this.frameChunks) {
            if (chunk instanceof ImageDataChunk) {
                ((ApngStreamReader)this.reader).reset();
                ((ApngStreamReader)this.reader).skip(chunk.offset);
                ((ApngStreamReader)this.reader).read(writer.buffer.array(), writer.buffer.position(), chunk.length + 12);
                final ByteBuffer buffer = writer.buffer;
                ((Buffer)buffer).position(buffer.position() + (chunk.length + 12));
            }
            else {
                if (!(chunk instanceof FrameDataChunk)) {
                    continue;
                }
                // frame data is rewritten as image data without its sequence number
                writer.putInt(chunk.length - 4);
                // chunkStart is where the new type field begins; the CRC below spans 4 type bytes
                // plus length - 4 data bytes, which is chunk.length bytes.
                final int chunkStart = writer.buffer.position();
                // Skipping offset + 12 passes the source chunk's length, type and 4-byte sequence
                // number, leaving only the image data to copy.
                writer.putFourCC(ImageDataChunk.FOURCC);
                ((ApngStreamReader)this.reader).reset();
                ((ApngStreamReader)this.reader).skip(chunk.offset + 12);
                ((ApngStreamReader)this.reader).read(writer.buffer.array(), writer.buffer.position(), chunk.length - 4);
                final ByteBuffer buffer = writer.buffer;
                ((Buffer)buffer).position(buffer.position() + (chunk.length - 4));
                crc.reset();
                // For a source chunk of length 1004, 1000 data bytes are copied and the CRC covers
                // 1004 bytes from chunkStart.
                crc.update(writer.buffer.array(), chunkStart, chunk.length);
                writer.putInt((int)crc.getValue());
            }
        }
        writer.buffer.put(ApngFrame.PNG_IEND_CHUNK);
        // Returns the number of bytes written, which is the count draw decodes, not the buffer's
        // capacity.
        return size;
    }
    
    /**
     * frameWriter must be an ApngFrameWriter or the cast fails; returns the drawn bitmap, which is
     * inBitmap itself when it could be reused, or null when assembling the PNG throws IOException.
     */
    @Override
    public final Bitmap draw(final Canvas canvas, final Paint paint, final int inSampleSize, final Bitmap inBitmap, final FrameWriter frameWriter) {
        final ApngFrameWriter writer = (ApngFrameWriter)frameWriter;
        Bitmap bitmap;
        try {
            final int pngSize = this.writeApng(writer);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inMutable = true;
            options.inBitmap = inBitmap;
            final byte[] png = writer.buffer.array();
            try {
                // Only the first pngSize bytes of the backing array are decoded.
                bitmap = BitmapFactory.decodeByteArray(png, 0, pngSize, options);
            }
            catch (final IllegalArgumentException ex) {
                // the reusable bitmap cannot be used; decode into a new one
                final BitmapFactory.Options freshOptions = new BitmapFactory.Options();
                // Same settings as the first attempt, minus inBitmap.
                freshOptions.inJustDecodeBounds = false;
                freshOptions.inSampleSize = inSampleSize;
                freshOptions.inMutable = true;
                bitmap = BitmapFactory.decodeByteArray(png, 0, pngSize, freshOptions);
            }
            // The source is the whole decoded bitmap.
            this.srcRect.left = 0;
            this.srcRect.top = 0;
            this.srcRect.right = bitmap.getWidth();
            this.srcRect.bottom = bitmap.getHeight();
            final float sampleSize = inSampleSize;
            // Offsets are in full-size pixels, so they are divided by the sample size: frameX 100,
            // frameY 40, inSampleSize 2 and a 60x30 bitmap give dstRect (50, 20, 110, 50).
            final float left = this.frameX / sampleSize;
            this.dstRect.left = (int)left;
            this.dstRect.top = (int)(this.frameY / sampleSize);
            this.dstRect.right = (int)(left + bitmap.getWidth());
            this.dstRect.bottom = (int)(this.frameY / sampleSize + bitmap.getHeight());
            canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, paint);
        }
        catch (final IOException e) {
            // On IOException nothing is drawn and null is returned.
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
