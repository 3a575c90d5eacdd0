/*
 * Options record for a create form; it declares no fields and only supplies
 * CreateFormIntrospection's data when introspected.
 */
package expo.modules.contacts.next.records.form

import expo.modules.kotlin.records.Record
import unnamed.CreateFormIntrospection
import unnamed.Introspectable
import unnamed.IntrospectionData

/**
 * Represents options for configuring a create form.
 */
class CreateFormOptions : Record, Introspectable {
  override fun getIntrospectionData(): IntrospectionData {
    return CreateFormIntrospection.data
  }
}
