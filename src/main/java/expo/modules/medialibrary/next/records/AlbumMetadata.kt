/*
 * Data record describing an album by a required id and title, plus an optional type that defaults
 * to null.
 */
package expo.modules.medialibrary.next.records

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.AlbumIntrospection
import unnamed.Introspectable

data class AlbumMetadata(
  @Field
  var id: String,

  @Field
  var title: String,

  @Field
  var type: String? = null
) : Record, Introspectable {
  override fun getIntrospectionData() =
    AlbumIntrospection.data
}
