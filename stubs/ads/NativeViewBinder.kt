// Stand-in for a Google Mobile Ads internal (not served): binds a native ad's views; it does nothing.
package ads

object NativeViewBinder {
    @JvmStatic
    fun bind(root: android.view.View?, controller: Any?) {}
}
