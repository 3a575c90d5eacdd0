/*
 * Builds Expo record classes from plain maps through the host and compares both their values and
 * their introspection field lists. It also converts strings to the cache-skip enum and checks
 * which cache types each value skips.
 */
package unnamed

import android.net.Uri
import expo.modules.image.enums.ImageTransitionCacheSkip
import expo.modules.imagemanipulator.ImageLoadOptions
import expo.modules.medialibrary.next.objects.wrappers.MediaType
import expo.modules.medialibrary.next.records.AlbumMetadata
import expo.modules.medialibrary.next.records.AssetMetadata
import expo.modules.medialibrary.next.records.AssetUriOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.typeOf

@RunWith(RobolectricTestRunner::class)
class ExpoRecordsTest {
  private val host = ExpoHost(RuntimeEnvironment.getApplication())

  @Test fun recordsFilledFromMapsDescribeTheirFields() {
    // The map's values differ from the field types on purpose: a string id becomes a Uri, 640.0
    // becomes the Int 640, the Int 5 becomes a Long, and "video" becomes MediaType.VIDEO. Keys
    // that are absent stay null.
    val asset = host.record(AssetMetadata::class, mapOf("id" to "content://media/1", "width" to 640.0,
      "mediaType" to "video", "isFavorite" to true, "creationTime" to 5)) as AssetMetadata
    assertEquals(AssetMetadata(Uri.parse("content://media/1"), 5L, null, null, null, 640, MediaType.VIDEO, null, true), asset)
    // Fields come in declaration order as name:type:nullable, whether or not the map supplied
    // them.
    assertEquals(listOf("id:Uri:false", "creationTime:Long:true", "duration:Long:true", "filename:String:true",
      "height:Int:true", "width:Int:true", "mediaType:MediaType:false", "modificationTime:Long:true", "isFavorite:Boolean:false"),
      asset.getIntrospectionData().fields.map { "${it.name}:${it.type}:${it.nullable}" })
    assertEquals(AlbumMetadata("a", "Camera"), host.record(AlbumMetadata::class, mapOf("id" to "a", "title" to "Camera")))
    val load = host.record(ImageLoadOptions::class, mapOf("maxWidth" to 300)) as ImageLoadOptions
    assertEquals(300, load.maxWidth); assertEquals(null, load.maxHeight)
    assertEquals(listOf(FieldData("maxWidth", "Int", true), FieldData("maxHeight", "Int", true)), load.getIntrospectionData().fields)
    // A record with no fields, filled from an empty map, reports an empty list.
    assertEquals(listOf<FieldData>(), (host.record(AssetUriOptions::class, mapOf<String, Any>()) as AssetUriOptions).getIntrospectionData().fields)
  }

  @Test fun cacheSkipFromItsValue() {
    // Goes through the host's converter with the target type and an argument name, as a module
    // argument would.
    val skip = { v: String -> host.convert(v, typeOf<ImageTransitionCacheSkip>(), "skip") as ImageTransitionCacheSkip }
    // none skips memory, memory skips memory but not disk, and all skips disk.
    assertFalse(skip("none").skips(CacheType.MEMORY))
    assertTrue(skip("memory").skips(CacheType.MEMORY)); assertFalse(skip("memory").skips(CacheType.DISK))
    assertTrue(skip("all").skips(CacheType.DISK))
  }
}
