/*
 * Record carrying an optional maximum width and height for loading an image; each is null when not
 * supplied.
 */
package expo.modules.imagemanipulator

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.ImageLoadIntrospection
import unnamed.Introspectable

class ImageLoadOptions : Record, Introspectable {
  @Field
  var maxWidth: Int? = null

  @Field
  var maxHeight: Int? = null

  override fun getIntrospectionData() = ImageLoadIntrospection.data
}
