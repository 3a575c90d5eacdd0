package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.YuvHelper;

/**
 * Records a call into an MP4 file in the cache directory. Video frames arrive through
 * {@link VideoSink}, are cropped, scaled, rotated and H.264-encoded at most 24 times a
 * second; two PCM streams are mixed for the audio track. Encoded samples are held back
 * until the muxer has its tracks.
 */
public final class NotifyCallRecorder implements VideoSink {

    private static final String TAG = "NotifyCallRec";
    private static final String MIME_VIDEO = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int TARGET_SIDE = 960;
    /**
     * 1_000_000_000 / 24 = 41,666,666 ns, so frames closer together than about 41.7 ms are
     * dropped.
     */
    private static final long FRAME_INTERVAL_NANOS = 1_000_000_000L / 24;
    /**
     * Counts mono samples; at 48000 Hz this is 2 s of buffered audio.
     */
    private static final int MIX_RING_SIZE = 96000;
    /**
     * Leaves headroom when two streams add up: 20000 + 20000 = 40000, times 0.8 is 32000, which
     * still fits in a short.
     */
    private static final float MIX_GAIN = 0.8f;
    /** Backpressure bound for the audio queue. */
    private static final int AUDIO_QUEUE_MAX = 600;
    /** Pending-sample bound before muxer.start(). */
    private static final int PENDING_SAMPLES_MAX = 3000;

    public final Context context;
    public final boolean withVideo;
    public final File outputFile;
    public MediaMuxer muxer;
    public final Object muxerLock = new Object();
    public boolean muxerStarted;
    public int audioTrackIndex = -1;
    public int videoTrackIndex = -1;
    public final ArrayList<PendingSample> pendingSamples = new ArrayList<>();
    public volatile boolean recording = true;
    public volatile boolean videoDisabled;
    public final long startTimeNanos = System.nanoTime();

    public final short[] audioRing = new short[MIX_RING_SIZE];
    /**
     * Both are guarded by the audioRing monitor. The write slot is (ringReadPos + ringFillCount)
     * modulo the ring length.
     */
    public int ringReadPos, ringFillCount;
    public volatile int audioSampleRate;
    /**
     * Stays 0 until the first mixed audio chunk arrives, and video frames are dropped until then.
     * Audio and video timestamps share this zero point.
     */
    public volatile long startNanos;
    public final LinkedBlockingQueue<short[]> audioQueue = new LinkedBlockingQueue<>(AUDIO_QUEUE_MAX);
    public Thread audioThread;

    public MediaCodec videoEncoder;
    public final Object videoLock = new Object();
    public int videoWidth;
    public int videoHeight;
    public ByteBuffer yuvBuffer;
    public MediaFormat videoFormat;
    public long lastVideoFrameNanos;
    public long lastVideoPtsUs;
    public boolean stopped;

    public NotifyCallRecorder(Context context, boolean withVideo) {
        this.context = context;
        this.withVideo = withVideo;
        outputFile = new File(context.getCacheDir(), "notify-call-" + System.currentTimeMillis() + ".mp4");
        try {
            muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Throwable e) {
            Log.w(TAG, "muxer", e);
            muxer = null;
            recording = false;
        }
        if(!withVideo) videoDisabled = true;
    }

    @Override
    public final void onFrame(VideoFrame frame) {
        if(!recording || !withVideo || videoDisabled) return;
        long now = System.nanoTime();
        long start = startNanos;
        // Frames are dropped before audio starts, and also when they come less than one frame
        // interval after the last accepted frame.
        if(start == 0 || now < start || (now - lastVideoFrameNanos) < FRAME_INTERVAL_NANOS) return;
        lastVideoFrameNanos = now;
        synchronized (videoLock) {
            if(stopped) return;
            try {
                if(videoEncoder == null) {
                    if(!setupVideoEncoder(frame.getRotatedWidth(), frame.getRotatedHeight())) return;
                }
                // Keeps timestamps strictly increasing even when two frames map to the same
                // microsecond.
                long pts = Math.max(lastVideoPtsUs + 1, (now - start) / 1000);
                // The timestamp only advances when the frame was actually queued to the encoder.
                if(encodeVideoFrame(frame, pts)) lastVideoPtsUs = pts;
                drainEncoder(videoEncoder, new MediaCodec.BufferInfo(), false, true);
            } catch (Throwable e) {
                Log.w(TAG, "video", e);
            }
        }
    }

    /**
     * Publishes the recording: on API 29+ copies it into MediaStore under Movies/Notify
     * (video) or Music/Notify (audio only); below that moves it into the app's external
     * files directory, copying it where a rename can't. Returns the display name, or null
     * when there was no destination.
     */
    public final String saveRecording(boolean hasVideo) throws IOException {
        String name = "Notify — звонок " + new SimpleDateFormat("yyyy-MM-dd HH-mm", Locale.US).format(new Date()) + (hasVideo ? ".mp4" : ".m4a");
        String result;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Video.Media.MIME_TYPE, hasVideo ? "video/mp4" : "audio/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, (hasVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_MUSIC) + "/Notify");
            // Keeps the entry hidden as pending until the copy finishes and the flag is cleared
            // below.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(hasVideo ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            if(uri == null) return null;
            try {
                try (InputStream in = new FileInputStream(outputFile); OutputStream out = resolver.openOutputStream(uri)) {
                    if(out == null) throw new IllegalStateException("no output");
                    byte[] buf = new byte[65536];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
            } catch (Exception e) {
                // Removes the half-written entry before rethrowing, so no broken file is left
                // published.
                resolver.delete(uri, null, null);
                throw e;
            }
            ContentValues done = new ContentValues();
            done.put(MediaStore.Video.Media.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
            result = name;
        } else {
            File target = context.getExternalFilesDir(hasVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_MUSIC);
            if(target == null) return null;
            File moved = new File(target, name);
            // A rename fails across file systems, as between the cache and external storage:
            // then the recording is copied and the cached file deleted.
            if(!outputFile.renameTo(moved)) {
                try (InputStream in = new FileInputStream(outputFile); OutputStream out = new FileOutputStream(moved)) {
                    byte[] buf = new byte[65536];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                outputFile.delete();
            }
            result = name;
        }
        return result;
    }

    // -------------------------------------------------------------------------
    // Audio: one stream is buffered into the mix ring, the other is mixed with it
    // and queued for the audio thread.
    // -------------------------------------------------------------------------

    /**
     * Down-mixes the chunk to mono, resamples it to the recording rate and appends it to
     * the mix ring; when the ring is full the oldest samples are overwritten. Ignored until
     * the recording rate is known.
     */
    public final void bufferAudioForMix(ByteBuffer src, int bytes, int channels, int sampleRate) {
        // Chunks that arrive before the mixing stream has fixed the rate are dropped.
        if(!recording || audioSampleRate == 0) return;
        short[] srcShorts = resample(downmixToShorts(src, bytes, channels), sampleRate, audioSampleRate);
        synchronized (audioRing) {
            for (short s : srcShorts) {
                audioRing[(ringReadPos + ringFillCount) % audioRing.length] = s;
                // When the ring is full, the read position moves forward, which discards the
                // oldest sample.
                if(ringFillCount < audioRing.length) ringFillCount++;
                else ringReadPos = (ringReadPos + 1) % audioRing.length;
            }
        }
    }

    /**
     * Down-mixes and resamples the chunk, mixes it with the samples waiting in
     * {@link #audioRing} (silence when there are none), scales by {@link #MIX_GAIN}, clips
     * and queues it. The first chunk fixes the recording rate and starts the audio thread.
     */
    public final void mixAudioAndQueue(ByteBuffer src, int bytes, int channels, int sampleRate) {
        if(!recording) return;
        // Only the first chunk gets here. Every later chunk, from either stream, is resampled to
        // this rate.
        if(audioSampleRate == 0) {
            audioSampleRate = sampleRate;
            startNanos = System.nanoTime();
            audioThread = new Thread(new IndexedRunnable(7, this), "notify-call-rec-audio");
            audioThread.start();
        }
        short[] srcShorts = resample(downmixToShorts(src, bytes, channels), sampleRate, audioSampleRate);
        synchronized (audioRing) {
            for (int i = 0; i < srcShorts.length; i++) {
                int localSample;
                if(ringFillCount > 0) {
                    localSample = audioRing[ringReadPos];
                    ringReadPos = (ringReadPos + 1) % audioRing.length;
                    ringFillCount--;
                } else localSample = 0;
                int mixed = (int) ((srcShorts[i] + localSample) * MIX_GAIN);
                // Clips after scaling: 30000 + 30000 = 60000, times 0.8 is 48000, which is clipped
                // to 32767.
                srcShorts[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
            }
        }
        // offer does not block. When the queue already holds 600 chunks, this chunk is dropped.
        audioQueue.offer(srcShorts);
    }

    /** Down-mixes interleaved little-endian 16-bit PCM to mono. */
    public static short[] downmixToShorts(ByteBuffer src, int bytes, int channels) {
        ByteBuffer view = src.duplicate();
        // Reads from index 0 up to capacity, whatever the caller's position and limit are, and
        // leaves the caller's buffer untouched.
        view.clear();
        ShortBuffer in = view.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        // A channel count of 0 or less is treated as mono. Example: 960 bytes of stereo give 480
        // shorts and 240 mono samples; a trailing partial frame is dropped.
        int channelCount = Math.max(1, channels), maxSamples = Math.min(bytes / 2, in.capacity());
        int monoCount = maxSamples / channelCount;
        short[] out = new short[monoCount];
        for (int i = 0; i < monoCount; i++) {
            int sum = 0;
            for (int c = 0; c < channelCount; c++) sum += in.get(i * channelCount + c);
            // Averaging instead of summing keeps the result within short range.
            out[i] = (short) (sum / channelCount);
        }
        return out;
    }

    /** Linear-interpolation resampling; returns the input when no conversion is needed. */
    public static short[] resample(short[] samples, int fromRate, int toRate) {
        if(fromRate == toRate || fromRate <= 0 || toRate <= 0 || samples.length == 0) return samples;
        // Uses long arithmetic so the product cannot overflow. Example: 480 samples at 48000 →
        // 16000 give 160. The result is never shorter than one sample.
        int outLen = Math.max(1, (int) ((long) samples.length * toRate / fromRate));
        short[] out = new short[outLen];
        float src;
        for (int i = 0; i < outLen; i++) {
            src = i * (float) fromRate / toRate;
            // Clamping both indices repeats the last input sample at the tail instead of reading
            // past the end.
            int i0 = Math.min(samples.length - 1, (int) src), i1 = Math.min(samples.length - 1, i0 + 1);
            float frac = src - i0;
            float s0 = samples[i0];
            out[i] = (short) Math.round(samples[i1] * frac + s0 * (1 - frac));
        }
        return out;
    }

    // -------------------------------------------------------------------------
    // Encoder output drain into the muxer (both video and audio tracks).
    // -------------------------------------------------------------------------
    public final void drainEncoder(MediaCodec codec, MediaCodec.BufferInfo info, boolean block, boolean isVideo) {
        int retries = 0;
        while (true) {
            // In blocking mode each try waits 10 ms, and up to 100 empty tries (about 1 s) are
            // allowed.
            int index = codec.dequeueOutputBuffer(info, block ? 10000 : 0);
            if(index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if(!block || ++retries > 100) return;
            } else if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (muxerLock) {
                    if(muxer != null && !muxerStarted) {
                        // The video track is added only once a video sample is pending.
                        if(isVideo && videoFormat == null) videoFormat = codec.getOutputFormat();
                        // The audio track is added right away. The video format is only stored
                        // here, and its track is added when the muxer starts.
                        if(!isVideo && audioTrackIndex < 0) {
                            audioTrackIndex = muxer.addTrack(codec.getOutputFormat());
                        }
                    }
                }
                // Called outside muxerLock; the method takes the lock itself.
                startMuxerIfReady();
            } else if(index >= 0) {
                ByteBuffer out = codec.getOutputBuffer(index);
                boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                // Codec-config buffers and empty buffers are not written as samples.
                if((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && out != null) {
                    synchronized (muxerLock) {
                        if(muxer != null) {
                            if(muxerStarted) {
                                int trackIndex = isVideo ? videoTrackIndex : audioTrackIndex;
                                if(trackIndex >= 0) {
                                    out.position(info.offset);
                                    out.limit(info.offset + info.size);
                                    try {
                                        muxer.writeSampleData(trackIndex, out, info);
                                    } catch (Throwable e) {
                                        Log.w(TAG, "write", e);
                                    }
                                }
                            } else if(pendingSamples.size() <= PENDING_SAMPLES_MAX) {
                                // The bytes are copied because the output buffer goes back to the
                                // codec below. The copy starts at offset 0, which matches the info
                                // set next.
                                byte[] bytes = new byte[info.size];
                                ByteBuffer dup = out.duplicate();
                                dup.position(info.offset);
                                dup.limit(info.offset + info.size);
                                dup.get(bytes);
                                MediaCodec.BufferInfo copy = new MediaCodec.BufferInfo();
                                copy.set(0, info.size, info.presentationTimeUs, info.flags);
                                pendingSamples.add(new PendingSample(isVideo, bytes, copy));
                                // A pending video sample may be the last thing the muxer start is
                                // waiting for.
                                if(isVideo) startMuxerIfReady();
                            }
                        }
                    }
                }
                // Every dequeued buffer is released, including skipped and dropped ones.
                codec.releaseOutputBuffer(index, false);
                if(eos) return;
            }
        }
    }

    // -------------------------------------------------------------------------
    // Video encoder setup + per-frame feed (I420 copy + rotation normalization).
    // -------------------------------------------------------------------------
    public final boolean setupVideoEncoder(int width, int height) {
        if(width <= 0 || height <= 0) return false;
        // Scale is never above 1, so frames are only shrunk. Example: 1280x720 gives 0.75, which
        // yields 960x540 and then 960x544 after rounding below.
        float scale = Math.min(1f, TARGET_SIDE / (float) Math.max(width, height));
        // Both sides are rounded to multiples of 16, with a minimum of 16, so the half-size chroma
        // planes come out exact.
        width = Math.max(16, Math.round(width * scale / 16f) * 16);
        videoHeight = Math.max(16, Math.round(height * scale / 16f) * 16);
        videoWidth = width;
        MediaCodec codec = null;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_VIDEO, videoWidth, videoHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 24);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            codec = MediaCodec.createEncoderByType(MIME_VIDEO);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            videoEncoder = codec;
            // One tightly packed I420 frame, for example 960*544*3/2 = 783,360 bytes.
            yuvBuffer = ByteBuffer.allocateDirect(videoWidth * videoHeight * 3 / 2);
            return true;
        } catch (Throwable e) {
            Log.w(TAG, "setupVideo", e);
            if(codec != null) codec.release();
            // With video given up, the muxer can start with audio alone, so the start is retried
            // here.
            videoDisabled = true;
            startMuxerIfReady();
            return false;
        }
    }

    /**
     * Copies one I420 frame into the encoder: crops it to the encoder's aspect ratio, scales
     * it and applies the frame's rotation so the picture comes out upright. Returns false
     * when no input buffer or image was available.
     */
    public final boolean encodeVideoFrame(VideoFrame frame, long pts) {
        // Normalizes negative rotations, for example -90 becomes 270.
        int rotation = ((frame.getRotation() % 360) + 360) % 360;
        boolean transpose = rotation == 90 || rotation == 270;
        // For 90 and 270 the picture is scaled to the swapped size first, then rotated into the
        // encoder size.
        int srcW = transpose ? videoHeight : videoWidth, srcH = transpose ? videoWidth : videoHeight, cropW = frame.getBuffer().getWidth(), cropH = frame.getBuffer().getHeight();
        // Crops the source to the target aspect. Example: 640x480 into 960x544 gives cropH =
        // 640*544/960 = 362 and cropY = 58.
        if((long) cropW * srcH > (long) cropH * srcW) cropW = (int) ((long) cropH * srcW / srcH);
        else cropH = (int) ((long) cropW * srcH / srcW);
        // Crop sizes and offsets are kept even to match the 2x2 chroma subsampling.
        cropW &= ~1;
        cropH &= ~1;
        int cropX = ((frame.getBuffer().getWidth() - cropW) / 2) & ~1, cropY = ((frame.getBuffer().getHeight() - cropH) / 2) & ~1;
        // Does not wait. With no free input buffer the frame is dropped and its timestamp is not
        // used.
        int input = videoEncoder.dequeueInputBuffer(0);
        if(input < 0) return false;
        VideoFrame.Buffer scaled = frame.getBuffer().cropAndScale(cropX, cropY, cropW, cropH, srcW, srcH);
        VideoFrame.I420Buffer i420 = scaled.toI420();
        scaled.release();
        try {
            Image image = videoEncoder.getInputImage(input);
            if(image == null) {
                // Queues an empty buffer so the dequeued index goes back to the codec.
                videoEncoder.queueInputBuffer(input, 0, 0, pts, 0);
                return false;
            }
            Image.Plane[] planes = image.getPlanes();
            if(rotation == 0) {
                copyPlane(planes[0], i420.getDataY(), i420.getStrideY(), videoWidth, videoHeight);
                copyPlane(planes[1], i420.getDataU(), i420.getStrideU(), videoWidth / 2, videoHeight / 2);
                copyPlane(planes[2], i420.getDataV(), i420.getStrideV(), videoWidth / 2, videoHeight / 2);
            } else {
                yuvBuffer.clear();
                // Writes the rotated Y, U and V planes one after another into yuvBuffer, sized to
                // the encoder dimensions.
                YuvHelper.I420Rotate(i420.getDataY(), i420.getStrideY(), i420.getDataU(), i420.getStrideU(), i420.getDataV(), i420.getStrideV(), yuvBuffer, srcW, srcH, rotation);
                int ySize = videoWidth * videoHeight;
                int uvSize = (videoWidth / 2) * (videoHeight / 2);
                copyPlane(planes[0], sliceBuffer(yuvBuffer, 0, ySize), videoWidth, videoWidth, videoHeight);
                copyPlane(planes[1], sliceBuffer(yuvBuffer, ySize, uvSize), videoWidth / 2, videoWidth / 2, videoHeight / 2);
                copyPlane(planes[2], sliceBuffer(yuvBuffer, ySize + uvSize, uvSize), videoWidth / 2, videoWidth / 2, videoHeight / 2);
            }
            videoEncoder.queueInputBuffer(input, 0, videoWidth * videoHeight * 3 / 2, pts, 0);
            return true;
        } catch (RuntimeException e) {
            try {
                // Returns the input buffer to the codec. A failure here is ignored so that the
                // original exception is the one thrown.
                videoEncoder.queueInputBuffer(input, 0, 0, pts, 0);
            } catch (Throwable ignored) {
            }
            throw e;
        } finally {
            i420.release();
        }
    }

    public final void startMuxerIfReady() {
        synchronized (muxerLock) {
            // An audio track is always required; without one the muxer never starts.
            if(muxer == null || muxerStarted || audioTrackIndex < 0) return;
            // Hold the muxer until the audio track exists and, when video is expected, a
            // video sample is pending — or until video has been given up.
            boolean videoReady = videoFormat != null;
            if(videoReady) {
                boolean hasVideoSample = false;
                for (PendingSample s : pendingSamples) {
                    if(s.video) {
                        hasVideoSample = true;
                        break;
                    }
                }
                videoReady = hasVideoSample;
            }
            if(withVideo && !videoReady && !videoDisabled) return;
            try {
                // The video track is added only when a video sample is actually pending.
                if(videoReady) videoTrackIndex = muxer.addTrack(videoFormat);
                muxer.start();
                muxerStarted = true;
                for (PendingSample s : pendingSamples) {
                    int track = s.video ? videoTrackIndex : audioTrackIndex;
                    // Skips video samples when no video track was added.
                    if(track < 0) continue;
                    try {
                        muxer.writeSampleData(track, ByteBuffer.wrap(s.data), s.info);
                    } catch (Throwable e) {
                        Log.w(TAG, "write pending", e);
                    }
                }
            } catch (Throwable e) {
                Log.w(TAG, "muxer start", e);
            }
            // Cleared even when the start failed. muxerStarted then stays false, so later samples
            // are held back again.
            pendingSamples.clear();
        }
    }

    public static void copyPlane(Image.Plane plane, ByteBuffer src, int srcStride, int w, int h) {
        ByteBuffer dst = plane.getBuffer();
        int dstStride = plane.getRowStride();
        int dstPixel = plane.getPixelStride();
        int dstLimit = dst.limit();
        for (int y = 0; y < h; y++) {
            int srcRow = y * srcStride;
            int dstRow = y * dstStride;
            // Interleaved chroma, with a pixel stride above 1, is written byte by byte. Writing
            // stops at the plane's limit.
            if(dstPixel != 1) {
                for (int x = 0; x < w; x++) {
                    int pos = dstRow + x * dstPixel;
                    if(pos >= dstLimit) break;
                    dst.put(pos, src.get(srcRow + x));
                }
            } else {
                // Rows that do not fully fit are shortened, and writing stops once a row starts
                // past the limit.
                int count = Math.min(w, dstLimit - dstRow);
                if(count <= 0) break;
                // Duplicates keep the positions of src and the plane buffer unchanged.
                ByteBuffer srcView = src.duplicate();
                srcView.clear();
                srcView.position(srcRow);
                srcView.limit(srcRow + count);
                ByteBuffer dstView = dst.duplicate();
                dstView.clear();
                dstView.position(dstRow);
                dstView.put(srcView);
            }
        }
    }

    /**
     * Returns a zero-based view of [offset, offset + size) that does not depend on src's position
     * or limit.
     */
    public static ByteBuffer sliceBuffer(ByteBuffer src, int offset, int size) {
        ByteBuffer view = src.duplicate();
        view.clear();
        view.position(offset);
        view.limit(offset + size);
        return view.slice();
    }
}
