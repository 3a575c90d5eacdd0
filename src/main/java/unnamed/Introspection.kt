package unnamed

import expo.modules.contacts.next.records.form.CreateFormOptions
import expo.modules.contacts.next.records.form.EditFormOptions
import expo.modules.imagemanipulator.ImageLoadOptions
import expo.modules.kotlin.records.Field
import expo.modules.medialibrary.next.records.AlbumMetadata
import expo.modules.medialibrary.next.records.AssetMetadata
import expo.modules.medialibrary.next.records.AssetUriOptions
import kotlin.reflect.KClass
import kotlin.reflect.jvm.kotlinProperty

interface Introspectable {
  fun getIntrospectionData(): IntrospectionData
}

data class FieldData(val name: String, val type: String, val nullable: Boolean)

/** A record's @Field properties in declaration order: name, type and whether it may be null. */
data class IntrospectionData(val fields: List<FieldData>) {
  constructor(record: KClass<*>) : this(record.java.declaredFields.filter { it.isAnnotationPresent(Field::class.java) }.map {
    val type = it.kotlinProperty!!.returnType
    FieldData(it.name, (type.classifier as KClass<*>).simpleName!!, type.isMarkedNullable)
  })
}

object CreateFormIntrospection { val data = IntrospectionData(CreateFormOptions::class) }
object EditFormIntrospection { val data = IntrospectionData(EditFormOptions::class) }
object ImageLoadIntrospection { val data = IntrospectionData(ImageLoadOptions::class) }
object AlbumIntrospection { val data = IntrospectionData(AlbumMetadata::class) }
object AssetIntrospection { val data = IntrospectionData(AssetMetadata::class) }
object AssetUriIntrospection { val data = IntrospectionData(AssetUriOptions::class) }
