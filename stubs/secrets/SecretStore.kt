// Stand-in for the app's hidden-string store (its values are not decoded here): every key reads as
// empty, so requests that would carry a token go without one.
package secrets

class SecretStore(val kind: Int) {
    fun read(key: String): String = ""
}
