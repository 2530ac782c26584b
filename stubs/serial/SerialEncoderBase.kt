// Stand-in for kotlinx-serialization-json's internal JsonTreeEncoder under an invented name, used only by the library copy serial.MapEncoder (kotlinx-serialization-json's JsonTreeMapEncoder; no app job reaches it):
// the tree encoder's element map and the two members a map encoder overrides.
package serial

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

abstract class SerialEncoderBase(
    val json: Json,
    val nodeConsumer: ((JsonElement) -> Unit)?,
    val mode: Int
) {
    val content: MutableMap<String, JsonElement> = LinkedHashMap()

    abstract fun toElement(): JsonElement

    abstract fun putElement(key: String, element: JsonElement)
}
