// Stand-in for androidx.core's FontsContractCompat.FontInfo (italic, weight) under an invented
// name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package entries

class SelectionEntry(val selected: Boolean, val size: Int)
