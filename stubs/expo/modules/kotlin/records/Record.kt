// Stand-in for the Expo modules runtime's records: a Record is filled from a JS map through its @Field properties.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field
