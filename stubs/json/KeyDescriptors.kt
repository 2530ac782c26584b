// Stand-ins for kotlinx-serialization-json's internal JsonObjectSerializer / JsonArraySerializer under invented names
// (JsonNull / JsonLiteral here are not JSON values), used only by the library copy serial.MapEncoder (kotlinx-serialization-json's JsonTreeMapEncoder; no app job reaches it): the descriptors a map key of that kind is reported with.
package json

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonNull {
    val INSTANCE: SerialDescriptor = kotlinx.serialization.json.JsonObject.serializer().descriptor
}

object JsonLiteral {
    val INSTANCE: SerialDescriptor = kotlinx.serialization.json.JsonArray.serializer().descriptor
}
