// Stand-in for androidx.core's TypefaceCompat StyleExtractor under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package selection

interface EntryReader {
    fun getSelectedFlag(option: Any): Boolean
    fun getSize(option: Any): Int
}
