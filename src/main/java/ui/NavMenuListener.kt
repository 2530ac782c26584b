/*
 * Keeps a navigation bar's checked item in step with the NavController's current destination. The
 * bar is held weakly; once it has been collected, the listener unregisters itself on the next
 * change. Each menu item is checked when its id matches the destination or any of its parent
 * graphs.
 */
package ui

import android.os.Bundle
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavController.OnDestinationChangedListener

internal class NavMenuListener(
    private val menuRef: WeakReference<NavigationBarView>,
    hostController: NavHostController
) : OnDestinationChangedListener {

    private val navController: NavController = hostController

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val menuView = menuRef.get() ?: run {
            navController.removeOnDestinationChangedListener(this)
            return
        }

        // Graph destinations leave the menu untouched.
        if (destination is NavGraph) return

        val menu = menuView.menu
        val menuSize = menu.size()

        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            val menuItemId = menuItem.itemId
            // Regenerated for every item. An item matches if its id equals any node in the
            // sequence built from destination through its parents.
            val descendants = generateSequence(destination) { it.parent }
            var found = false

            for (descendant in descendants) {
                // Example: destination 5 inside graph 9 gives the sequence 5, 9, so items with id
                // 5 and id 9 both match.
                if (descendant.id == menuItemId) {
                    found = true
                    break
                }
            }

            if (found) {
                menuItem.isChecked = true
            }
        }
    }
}
