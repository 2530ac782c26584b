// Stand-in for kotlinx-serialization-json's internal InvalidKeyKindException under an invented name, used only by the library copy serial.MapEncoder (kotlinx-serialization-json's JsonTreeMapEncoder; no app job reaches it).
package core

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

object ErrorFactory {
    fun create(keyDescriptor: SerialDescriptor): Throwable = SerializationException(
        "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'."
    )
}
