/*
 * Exercises the NotifyCallEffects module against the WebRTCModule inside the host, with a
 * MediaCodec shadow that supplies input images so video encoding can run. setUpCall acts as the JS
 * side does, so that a call exists with camera, microphone and peer audio. Effects and recording
 * are then driven through fx(), and their results are read back from frames, the peer track, the
 * activity, cache files and emitted events. Background mode and image are static, so reset clears
 * them before each test. Frames and PCM are built by hand so exact luma and sample bytes can be
 * looked for in the output.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.Image
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowSensor
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.oney.WebRTCModule.WebRTCModule
import org.webrtc.JavaI420Buffer
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoFrame

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallEffectsTest.ImageCodec::class])
class CallEffectsTest {
  /** The codec shadow hands out no input Image; this one lays I420 planes over the input buffer. */
  @Implements(MediaCodec::class)
  class ImageCodec : ShadowMediaCodec() {
    @Implementation
    fun getInputImage(index: Int): Image {
      // Width and height come from the codec's configured input format, so the planes match
      // whatever size the encoder was set up with.
      val w = getInputFormat().getInteger(MediaFormat.KEY_WIDTH)
      val h = getInputFormat().getInteger(MediaFormat.KEY_HEIGHT)
      val buf = getBuffer(true, index)
      fun plane(off: Int, stride: Int, size: Int) = object : Image.Plane() {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        // Duplicating and then slicing gives each plane its own zero-based window, without moving
        // the shared codec buffer's position.
        override fun getBuffer() = buf.duplicate().apply { position(off); limit(off + size) }.slice()
      }
      return object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        /**
         * In 4:2:0, chroma halves both dimensions. For 64x48, Y takes bytes 0 to 3071, U starts at
         * 3072 with 768 bytes, and V starts at 3840 with 768 bytes.
         */
        override fun getPlanes() = arrayOf(plane(0, w, w * h), plane(w * h, w / 2, w * h / 4), plane(w * h * 5 / 4, w / 2, w * h / 4))
        override fun close() {}
      }
    }
  }

  private val app = RuntimeEnvironment.getApplication()
  /**
   * The proximity module is registered in addition, for the proximity guard test.
   */
  private val host = ExpoHost(app, listOf(ProximityModule::class.java))
  private val webrtc = host.reactContext!!.getNativeModule(WebRTCModule::class.java)
  private val promise = object : Promise {
    override fun resolve(value: Any?) {}
    // Any rejection fails the test at once with the module's message.
    override fun reject(code: String, message: String) = throw AssertionError(message)
  }

  private fun fx(name: String, vararg args: Any?) = host.call("NotifyCallEffects", name, *args)

  /** As the JS side does: getUserMedia, then a peer connection whose offer carries the peer's audio. */
  private fun setUpCall(video: Boolean): MediaStream {
    var tag: Any? = null
    val constraints = Arguments.createMap().apply { put("audio", true); put("video", video) }
    // The success callback's first argument is the new stream's id, which later locates the stream
    // in localStreams.
    MultiTaskRunnable(webrtc, constraints, Callback { tag = it[0] }, Callback { throw AssertionError() }, 15).run()
    // Registers the peer connection under id 1 directly, so the dispatch below and the peer getter
    // find it.
    webrtc.peerConnections[1] = PeerConnection()
    // The offer has only an audio line, so the peer supplies audio but no video.
    WebRtcDispatchRunnable(webrtc, 1, promise, "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n", 0).run()
    return webrtc.localStreams.getValue(tag as String)
  }

  private val MediaStream.camera get() = videoTracks[0]
  private val peer get() = webrtc.peerConnections[1]!!.remoteAudioTrack

  @Before
  fun reset() {
    // Both are static and outlive a test, so each test starts from no background effect.
    BackgroundProcessor.mode = BackgroundMode.NONE
    BackgroundImage.set(null)
  }

  /** A green 16x8 frame with a grey 4x4 person in its middle; R equals B in both, whatever the host's pixel order. */
  private fun frame(): VideoFrame {
    val b = JavaI420Buffer.allocate(16, 8)
    for (y in 0 until 8) for (x in 0 until 16) {
      val person = x in 6 until 10 && y in 2 until 6
      // Y is 16x8, so a pixel's index is y*16+x. The person covers columns 6 to 9 and rows 2 to 5.
      b.dataY.put(y * 16 + x, (if (person) 187 else 116).toByte())
      // Chroma is 8x4, so a pixel maps to index y/2*8+x/2. The person's block lines up with whole
      // chroma cells, columns 3 to 4 and rows 1 to 2.
      b.dataU.put(y / 2 * 8 + x / 2, (if (person) 128 else 70).toByte())
      b.dataV.put(y / 2 * 8 + x / 2, (if (person) 128 else 55).toByte())
    }
    return VideoFrame(b, 0, 1L)
  }

  /**
   * Bytes are signed, so masking with 0xff turns a stored 187 back into 187 instead of -69.
   */
  private fun lumaAt(f: VideoFrame, x: Int, y: Int) = (f.buffer as VideoFrame.I420Buffer).dataY.get(y * f.buffer.width + x).toInt() and 0xff

  /**
   * Writes 16-bit little-endian samples, then flips so the buffer reads from the start. 960 stereo
   * frames at 48 kHz and 320 mono frames at 16 kHz are each 20 ms.
   */
  private fun pcm(frames: Int, channels: Int, value: Int) = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN)
    .apply { repeat(frames * channels) { putShort(value.toShort()) }; flip() }

  /**
   * Latin-1 maps each byte to exactly one character, so a byte sequence can be searched with
   * contains.
   */
  private fun latin1(bytes: ByteArray) = String(bytes, Charsets.ISO_8859_1)

  /**
   * Until setUpCall runs there is no call, so each setting returns false. setCallVolumeKeys also
   * needs a current activity, and setBackgroundImage rejects input that is not base64.
   */
  @Test
  fun settingsReachTheCallAndNeedOne() {
    assertEquals(false, fx("setVoice", "deep"))
    assertEquals(false, fx("setPeerVolume", 0.5))
    assertEquals(false, fx("startCallRecording", 0, null))
    setUpCall(video = false)
    assertEquals(true, fx("setVoice", "deep"))
    assertEquals("deep", CallService.call!!.voice)
    assertEquals(true, fx("setPeerVolume", 0.75))
    assertEquals(0.75, peer.volume, 1e-9)
    assertEquals(false, fx("setCallVolumeKeys", true))
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    host.currentActivity = activity
    assertEquals(true, fx("setCallVolumeKeys", true))
    assertEquals(AudioManager.STREAM_VOICE_CALL, activity.volumeControlStream)
    assertEquals(false, fx("setBackgroundImage", "not base64!"))
  }

  @Test
  fun backgroundGoesBehindThePerson() {
    val camera = setUpCall(video = true).camera
    val seen = ArrayList<VideoFrame>()
    camera.addSink { seen += it }
    val frame = frame()
    camera.capture(frame)
    // With mode NONE, the very same frame object reaches the sink unchanged.
    assertSame(frame, seen[0])
    // An opaque 2x2 image whose red and blue are equal, which keeps the check independent of pixel
    // order.
    val image = Bitmap.createBitmap(IntArray(4) { 0xffc800c8.toInt() }, 2, 2, Bitmap.Config.ARGB_8888)
    val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    assertEquals(true, fx("setBackgroundImage", Base64.encodeToString(png, Base64.NO_WRAP)))
    fx("setBackgroundMode", "image")
    camera.capture(frame)
    val out = seen[1]
    // The background corner now takes its luma from the image, within 4. The person's pixel at
    // (8,4) keeps its 187.
    assertEquals(87.0, lumaAt(out, 0, 0).toDouble(), 4.0)
    assertEquals(187.0, lumaAt(out, 8, 4).toDouble(), 4.0)
    fx("setBackgroundMode", "blur")
    camera.capture(frame)
    // Blur must move the corner more than 4 away from the original 116.
    assertTrue(Math.abs(lumaAt(seen[2], 0, 0) - 116) > 4)
  }

  @Test
  fun recordingMixesEncodesAndSaves() {
    // The encoder shadow copies each input buffer to output unchanged, so raw luma bytes appear in
    // the saved file and can be searched for.
    ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(65536, 65536) { i, o -> o.put(i) })
    val stream = setUpCall(video = true)
    val (mic, camera) = stream.audioTracks[0] to stream.camera
    assertEquals(true, fx("startCallRecording", 1, null))
    // Luma is the column, so the frame turned upright (64x48) has its row number in every pixel.
    val buffer = JavaI420Buffer.allocate(48, 64).also { b -> repeat(48 * 64) { b.dataY.put(it, (it % 48).toByte()) } }
    // Two rounds of 20 ms audio from each source plus one rotated frame. The sleep gives the
    // recorder time to take them in.
    repeat(2) {
      peer.play(pcm(960, 2, 1000), 48000, 2)
      mic.play(pcm(320, 1, 500), 16000, 1)
      camera.capture(VideoFrame(buffer, 90, 1L))
      Thread.sleep(50)
    }
    val saved = host.callAsync("NotifyCallEffects", "stopCallRecording")
    // On failure, the error code and message show in the assertion text.
    assertTrue("${saved.code} ${saved.message}", (saved.value as? String)?.endsWith(".mp4") == true)
    val file = latin1(app.cacheDir.listFiles()!!.single { it.name.startsWith("notify-call") }.readBytes())
    // The peer's 1000 and the microphone's 500 (resampled to 48 kHz) mixed at 0.8 give 1200 (0x04b0).
    assertTrue(file.contains(latin1(ByteArray(400) { if (it % 2 == 0) 0xb0.toByte() else 4 })))
    // Searches for the whole upright luma plane, 48 rows of 64 bytes in row order.
    assertTrue(file.contains(latin1(ByteArray(64 * 48) { (it / 64).toByte() })))

    // The JS side drops the camera: a call without one records its audio alone.
    MultiTaskRunnable(webrtc, stream.id, Arguments.createMap().apply { put("video", false) }, promise, 14).run()
    assertEquals(true, fx("startCallRecording", 1, null))
    peer.play(pcm(960, 2, 1000), 48000, 2)
    Thread.sleep(50)
    // With the camera gone, the saved file is expected as .m4a instead of .mp4.
    assertTrue((host.callAsync("NotifyCallEffects", "stopCallRecording").value as String).endsWith(".m4a"))

    // Starting with 0 still returns true, but stopping then reports E_NO_RECORDING.
    assertEquals(true, fx("startCallRecording", 0, null))
    assertEquals("E_NO_RECORDING", host.callAsync("NotifyCallEffects", "stopCallRecording").code)
  }

  @Test
  fun proximityGuardNeedsASensor() {
    // The device has no proximity sensor yet, so the guard cannot be enabled.
    assertEquals(false, fx("setProximityGuard", true))
    val sensors = app.getSystemService(SensorManager::class.java)
    // A reading of 0 against a maximum range of 5 is sent next, and the expected event list
    // reports it as near.
    val sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { shadowOf(it).setMaximumRange(5f) }
    shadowOf(sensors).addSensor(sensor)
    assertEquals(true, fx("setProximityGuard", true))
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f)).build())
    assertEquals(false, fx("setProximityGuard", false))
    // The second event, near false, comes from turning the guard off, because no further sensor
    // reading is sent.
    assertEquals(listOf("onProximity" to mapOf("near" to true), "onProximity" to mapOf("near" to false)), host.events)
  }
}
