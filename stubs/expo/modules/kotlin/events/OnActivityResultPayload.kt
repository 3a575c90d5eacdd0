// Stand-in for the Expo modules runtime: an activity result as modules receive it.
package expo.modules.kotlin.events

import android.content.Intent

class OnActivityResultPayload(val requestCode: Int, val resultCode: Int, val data: Intent?)
