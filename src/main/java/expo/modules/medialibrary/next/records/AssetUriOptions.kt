/*
 * Record with no fields of its own that only supplies AssetUriIntrospection's data.
 */
package expo.modules.medialibrary.next.records

import expo.modules.kotlin.records.Record
import unnamed.AssetUriIntrospection
import unnamed.Introspectable
import unnamed.IntrospectionData

class AssetUriOptions : Record, Introspectable {
  override fun getIntrospectionData(): IntrospectionData =
    AssetUriIntrospection.data
}
