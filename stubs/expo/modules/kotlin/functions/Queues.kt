// Stand-in for the Expo modules runtime: the queues a function can run on.
package expo.modules.kotlin.functions

enum class Queues { MAIN }
