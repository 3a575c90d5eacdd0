package unnamed

/** The image cache a load was served from. */
enum class CacheType { MEMORY, DISK }
