/*
 * Options record for an edit form; it declares no fields and only returns EditFormIntrospection's
 * data when introspected.
 */
package expo.modules.contacts.next.records.form

import expo.modules.kotlin.records.Record
import unnamed.EditFormIntrospection
import unnamed.Introspectable
import unnamed.IntrospectionData

/**
 * Represents options for configuring an edit form.
 */
class EditFormOptions : Record, Introspectable {
  override fun getIntrospectionData(): IntrospectionData {
    return EditFormIntrospection.data
  }
}
