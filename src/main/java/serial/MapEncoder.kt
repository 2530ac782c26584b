/*
 * Builds a JsonObject from a flat stream of elements that alternate key, value, key, value.
 * expectingKey flips on each putElement, and a key waits in tag until its value arrives; then both
 * go into the base content map. For example, a, 1, b, 2 yields {"a":1,"b":2}.
 */
package serial

import core.ErrorFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class MapEncoder(
    context: Json,
    encoderCallback: ((JsonElement) -> Unit)?,
    callbackMode: Int
) : SerialEncoderBase(context, encoderCallback, callbackMode) {

    private lateinit var tag: String
    private var expectingKey: Boolean = true

    override fun toElement(): JsonElement {
        return JsonObject(content)
    }

    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) {
            // Only primitive keys are accepted; object or array keys throw.
            if (element is JsonPrimitive) {
                tag = element.content
            } else {
                if (element is JsonObject) {
                    throw ErrorFactory.create(JsonObject.serializer().descriptor)
                } else if (element is JsonArray) {
                    throw ErrorFactory.create(JsonArray.serializer().descriptor)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            expectingKey = false
        } else {
            // A repeated key overwrites the earlier value.
            content[tag] = element
            expectingKey = true
        }
    }
}
