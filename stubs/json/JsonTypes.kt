// kotlinx-serialization-json's element classes and Json under invented names, used only by the library copy serial.MapEncoder (kotlinx-serialization-json's JsonTreeMapEncoder; no app job reaches it): the served classes.
package json

typealias JsonElement = kotlinx.serialization.json.JsonElement
typealias JsonPrimitive = kotlinx.serialization.json.JsonPrimitive
typealias JsonObject = kotlinx.serialization.json.JsonObject
typealias JsonArray = kotlinx.serialization.json.JsonArray
typealias SerialContext = kotlinx.serialization.json.Json
