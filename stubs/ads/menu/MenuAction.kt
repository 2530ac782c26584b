// Stand-in for myTarget's AdChoices menu action (not served): a title and its type (0 option, 1 close).
package ads.menu

class MenuAction(@JvmField val title: String, @JvmField val type: Int)
