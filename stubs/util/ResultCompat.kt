// Stand-in for a myTarget SDK internal (not served): puts a value into JSON when there is one.
package util

import org.json.JSONObject

object ResultCompat {
    @JvmStatic
    fun putIfPresent(json: JSONObject, key: String, value: String?) {
        if (!value.isNullOrEmpty()) json.put(key, value)
    }
}
