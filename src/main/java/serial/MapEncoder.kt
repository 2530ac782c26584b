package serial

import core.ErrorFactory
import errors.HttpException
import json.JsonArray
import json.JsonElement
import json.JsonLiteral
import json.JsonNull
import json.JsonObject
import json.JsonPrimitive
import json.SerialContext

// =============================================================================
// 【代码结构】
// 类 MapEncoder    → 将键值对交替写入 Map 的编码器
// 方法             → toElement() 返回 JsonObject，putElement() 交替写入键和值
//                   利用 expectingKey 交替状态处理 key-value 成对写入
// =============================================================================
internal class MapEncoder(
    context: SerialContext,
    encoderCallback: ((JsonElement) -> Unit)?,
    callbackMode: Int
) : SerialEncoderBase(context, encoderCallback, callbackMode) {

    private lateinit var tag: String
    private var expectingKey: Boolean = true

    // === 内部方法 ===
    override fun toElement(): JsonElement {
        return JsonObject(content as Map<String, JsonElement>)
    }

    /**
     * Elements arrive as alternating key and value calls. The key argument is ignored, and the map
     * key comes from the preceding key element.
     */
    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) {
            // Only primitives can become keys. On a throw, expectingKey stays unchanged and the
            // pair is never stored.
            if (element is JsonPrimitive) {
                // 原始值（字符串、数字等）→ 提取内容作为 Map 的 key
                tag = element.content
            } else {
                // 对象或数组类型不能作为 JSON 对象的 key，抛出异常
                if (element is JsonObject) {
                    throw ErrorFactory.create(JsonNull.INSTANCE)
                } else if (element is JsonArray) {
                    throw ErrorFactory.create(JsonLiteral.INSTANCE)
                } else {
                    throw HttpException(0)
                }
            }
            expectingKey = false
        } else {
            // 已获得 key，将 key + 对应 value 存入 Map
            val contentMap: MutableMap<String, JsonElement> = content as MutableMap<String, JsonElement>
            // A repeated key overwrites the earlier value, so only the last value for that key is
            // kept.
            contentMap[tag] = element
            expectingKey = true
        }
    }
}
