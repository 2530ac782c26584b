// Stand-in for a library's indexed entry under an invented name (unidentified).
package entries

class IndexedEntry(val entry: Entry) {
    class Entry(val index: Int)
}
