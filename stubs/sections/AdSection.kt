// Stand-in for myTarget's ad section (not served).
package sections

class AdSection {
    var isActive = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }
}
