package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

/** A background task picked by kind: 7 is a call recording's audio thread. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                encodeAudio((NotifyCallRecorder) target);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /**
     * Encodes the recorder's queued mono PCM to AAC and drains it into the muxer until the
     * recording stops and the queue is empty; then ends the stream and releases the encoder.
     */
    private static void encodeAudio(NotifyCallRecorder recorder) {
        MediaCodec codec = null;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int rate = recorder.audioSampleRate;
        long samples = 0;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64_000);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            while (true) {
                short[] chunk = recorder.audioQueue.poll(20, TimeUnit.MILLISECONDS);
                if (chunk == null) {
                    if (!recorder.recording) break;
                    continue;
                }
                for (int off = 0; off < chunk.length; ) {
                    int index = codec.dequeueInputBuffer(10_000);
                    if (index >= 0) {
                        ByteBuffer in = codec.getInputBuffer(index);
                        in.clear();
                        int count = Math.min(chunk.length - off, in.remaining() / 2);
                        in.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(chunk, off, count);
                        codec.queueInputBuffer(index, 0, count * 2, samples * 1_000_000L / rate, 0);
                        samples += count;
                        off += count;
                    }
                    recorder.drainEncoder(codec, info, false, false);
                }
            }
            int index = codec.dequeueInputBuffer(100_000);
            if (index >= 0) codec.queueInputBuffer(index, 0, 0, samples * 1_000_000L / rate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            recorder.drainEncoder(codec, info, true, false);
        } catch (Throwable e) {
            Log.w("NotifyCallRec", "audio", e);
        } finally {
            if (codec != null) codec.release();
        }
    }
}
