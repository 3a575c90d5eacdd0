/*
 * A media item's type, with the string each constant stands for.
 */
package expo.modules.medialibrary.next.objects.wrappers

import expo.modules.kotlin.types.Enumerable

enum class MediaType(val value: String) : Enumerable {
  AUDIO("audio"), PHOTO("photo"), VIDEO("video"), UNKNOWN("unknown")
}
