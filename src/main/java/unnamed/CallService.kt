package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaCodec
import android.util.Base64
import android.util.Log
import com.oney.WebRTCModule.WebRTCModule
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import java.util.Collections
import java.util.WeakHashMap
import org.webrtc.AudioTrack
import org.webrtc.AudioTrackSink
import org.webrtc.VideoTrack

/** The call in progress as the call effects see it: its settings, the video background effect and the recording. */
object CallService {
  /** A call's media: the React context, the microphone's and the peer's audio, the camera's track. */
  class Call(val context: Context, val localAudio: AudioTrack, val remoteAudio: AudioTrack, val localVideo: VideoTrack?) {
    var voice: String? = null
  }

  private class Recording(val call: Call, val recorder: NotifyCallRecorder, val local: AudioTrackSink, val remote: AudioTrackSink)

  /** Set by the call effects module; its React context holds the WebRTC module that the JS side drives. */
  @JvmField @Volatile var appContext: AppContext? = null
  private var current: Call? = null
  private val processedCameras = Collections.newSetFromMap(WeakHashMap<VideoTrack, Boolean>())
  private var recording: Recording? = null

  /**
   * The call in progress in the WebRTC module: a local stream's microphone and camera tracks and a peer
   * connection's remote audio. The camera track gets the background processor once.
   */
  val call: Call?
    @Synchronized get() {
      val context = appContext?.reactContext ?: return null
      val webrtc = context.getNativeModule(WebRTCModule::class.java) ?: return null
      val stream = webrtc.localStreams.values.firstOrNull { it.audioTracks.isNotEmpty() } ?: return null
      val remote = webrtc.peerConnections.values.firstNotNullOfOrNull { it.remoteAudioTrack } ?: return null
      val mic = stream.audioTracks[0]
      val camera = stream.videoTracks.firstOrNull()
      if (camera != null && processedCameras.add(camera)) camera.setVideoProcessor(TaggedHolder(listOf(BackgroundProcessor()), null))
      val c = current
      if (c != null && c.context === context && c.localAudio === mic && c.remoteAudio === remote && c.localVideo === camera) return c
      return Call(context, mic, remote, camera).also { current = it }
    }

  /** Keeps the chosen voice for the call; no voice effect is applied to the audio. */
  fun setVoice(voice: String): Boolean {
    val c = call ?: return false
    c.voice = voice
    return true
  }

  /** Sets the peer's playback gain: 100 percent plays it as received, up to 1000. */
  fun setPeerVolume(percent: Int): Boolean {
    val c = call ?: return false
    if (percent !in 0..1000) return false
    c.remoteAudio.setVolume(percent / 100.0)
    return true
  }

  /** Routes the call screen's volume keys to the call's stream, or back to the default one. */
  fun setCallVolumeKeys(enabled: Boolean): Boolean {
    if (call == null) return false
    val activity = appContext?.currentActivity ?: return false
    activity.volumeControlStream = if (enabled) AudioManager.STREAM_VOICE_CALL else AudioManager.USE_DEFAULT_STREAM_TYPE
    return true
  }

  /** Also joins the call in progress, so that its camera track goes through the background processor. */
  fun setBackgroundMode(mode: String) {
    call
    BackgroundProcessor.mode = when (mode) {
      "blur" -> BackgroundMode.BLUR
      "image" -> BackgroundMode.IMAGE
      else -> BackgroundMode.NONE
    }
  }

  /** Decodes the background image; null or empty clears it. False when the data is no image. */
  fun setBackgroundImage(base64: String?): Boolean {
    if (base64.isNullOrEmpty()) {
      BackgroundImage.set(null)
      return true
    }
    val bytes = try {
      Base64.decode(base64, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
      return false
    }
    BackgroundImage.set(BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return false)
    return true
  }

  /**
   * Records the call: both audio streams mixed and, when source is not 0 and the call has a camera
   * track, its video. False with no call, a recording already running or no muxer. baseUri goes unused:
   * saveRecording picks the place (MediaStore, or the app's files before API 29).
   */
  @Synchronized
  fun startCallRecording(source: Int, baseUri: String?): Boolean {
    val c = call ?: return false
    if (recording != null) return false
    val r = NotifyCallRecorder(c.context, source != 0 && c.localVideo != null)
    if (!r.recording) return false
    val local = AudioTrackSink { data, _, rate, channels, frames, _ -> r.bufferAudioForMix(data, frames * channels * 2, channels, rate) }
    val remote = AudioTrackSink { data, _, rate, channels, frames, _ -> r.mixAudioAndQueue(data, frames * channels * 2, channels, rate) }
    c.localAudio.addSink(local)
    c.remoteAudio.addSink(remote)
    if (r.withVideo) c.localVideo!!.addSink(r)
    recording = Recording(c, r, local, remote)
    return true
  }

  /** Ends both encoders and the muxer, then saves the file: resolves with its name, rejects when nothing was recorded. */
  fun stopCallRecording(promise: Promise) {
    val rec = synchronized(this) { recording.also { recording = null } }
      ?: return promise.reject("E_NOT_RECORDING", "No call recording is running", null)
    val r = rec.recorder
    rec.call.localAudio.removeSink(rec.local)
    rec.call.remoteAudio.removeSink(rec.remote)
    rec.call.localVideo?.removeSink(r)
    r.recording = false
    synchronized(r.videoLock) {
      r.stopped = true
      r.videoEncoder?.let { endVideo(r, it) }
    }
    // Lets the muxer start with audio alone when no video sample came.
    r.videoDisabled = true
    r.startMuxerIfReady()
    r.audioThread?.join()
    val started = synchronized(r.muxerLock) {
      try {
        if (r.muxerStarted) r.muxer.stop()
        r.muxerStarted
      } catch (e: RuntimeException) {
        false
      } finally {
        r.muxer.release()
      }
    }
    if (!started) {
      r.outputFile.delete()
      return promise.reject("E_NO_RECORDING", "Nothing was recorded", null)
    }
    try {
      r.saveRecording(r.videoTrackIndex >= 0)?.let { promise.resolve(it) } ?: promise.reject("E_SAVE", "No place to save the recording", null)
    } catch (e: Exception) {
      promise.reject("E_SAVE", e.message, e)
    }
  }

  private fun endVideo(r: NotifyCallRecorder, encoder: MediaCodec) {
    try {
      val index = encoder.dequeueInputBuffer(100_000)
      if (index >= 0) encoder.queueInputBuffer(index, 0, 0, r.lastVideoPtsUs + 1, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
      r.drainEncoder(encoder, MediaCodec.BufferInfo(), true, true)
    } catch (e: RuntimeException) {
      Log.w("CallService", "video end", e)
    } finally {
      encoder.release()
    }
  }
}
