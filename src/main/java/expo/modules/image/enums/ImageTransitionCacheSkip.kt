/*
 * String-valued levels that decide which cache types an image transition bypasses, checked through
 * skips.
 */
package expo.modules.image.enums

import expo.modules.kotlin.types.Enumerable
import unnamed.CacheType

enum class ImageTransitionCacheSkip(val value: String) : Enumerable {
  None("none"),
  Memory("memory"),
  All("all");

  fun skips(cacheType: CacheType): Boolean {
    return when (this) {
      None -> false
      Memory -> cacheType == CacheType.MEMORY
      // All covers only MEMORY and DISK; any other CacheType value is not skipped.
      All -> cacheType == CacheType.MEMORY || cacheType == CacheType.DISK
    }
  }
}
