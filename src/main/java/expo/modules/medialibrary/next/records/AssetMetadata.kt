package expo.modules.medialibrary.next.records

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.medialibrary.next.objects.wrappers.MediaType
import unnamed.AssetIntrospection
import unnamed.Introspectable

/**
 * Represents a media asset with its associated metadata.
 *
 * @property id A unique identifier for this asset.
 * @property creationTime The time this asset was created.
 * @property duration The duration of the asset.
 * @property filename The name of the asset file.
 * @property height The height of the asset.
 * @property width The width of the asset.
 * @property mediaType The type of the asset.
 * @property modificationTime The time this asset was last modified.
 * @property isFavorite Whether the asset is marked as a favorite.
 */
data class AssetMetadata(
  @Field
  var id: Uri,

  @Field
  var creationTime: Long?,

  @Field
  var duration: Long?,

  @Field
  var filename: String?,

  @Field
  var height: Int?,

  @Field
  var width: Int?,

  @Field
  var mediaType: MediaType,

  @Field
  var modificationTime: Long?,

  @Field
  var isFavorite: Boolean
) : Record, Introspectable {
  /**
   * Only id, mediaType and isFavorite are non-null. Times, duration, filename and size may each be
   * null, so readers must handle a missing value.
   */
  override fun getIntrospectionData() =
    AssetIntrospection.data
}
