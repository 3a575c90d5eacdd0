package expo.modules.localauthentication

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/** authenticateAsync's options as the JS side passes them; each stays null when not given. */
class AuthOptions : Record {
  @Field var promptMessage: String? = null
  @Field var promptSubtitle: String? = null
  @Field var cancelLabel: String? = null
  @Field var disableDeviceFallback: Boolean? = null
  @Field var requireConfirmation: Boolean? = null
}
