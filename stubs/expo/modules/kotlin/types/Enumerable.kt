// Stand-in for the Expo modules runtime's Enumerable: an enum passed to and from JS as its `value`.
package expo.modules.kotlin.types

interface Enumerable
