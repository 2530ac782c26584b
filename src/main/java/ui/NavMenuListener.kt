package ui

import com.google.android.material.navigation.d_2
import sequence.SequenceHelper
import java.lang.ref.WeakReference
import navigation.HostNavController
import navigation.NavController
import navigation.NavDestination
import navigation.NavGraph
import navigation.NavTree
import navigation.OnDestinationChangedListener

// =============================================================================
// 【代码结构】
// 类 NavMenuListener  绑定导航菜单与 NavController（WeakReference 持有菜单视图）
//   弱引用失效     → 从 NavController 的监听列表中移除自身
//   跳过 NavGraph  → 遍历 menu items → 匹配 destination 层级中的 id → setChecked(true)
// =============================================================================
internal class NavMenuListener(
    private val menuRef: WeakReference<d_2>,
    hostController: HostNavController
) : OnDestinationChangedListener {

    private val navController: NavController = hostController

    override fun onDestinationChanged(controller: NavController, destination: NavDestination) {
        // Once the menu view has been collected, the listener removes itself from the
        // hostController it was built with, not from the controller argument, and does nothing
        // more.
        val menuView = menuRef.get() ?: run {
            val listeners = navController.destinationListeners
            listeners.remove(this)
            return
        }

        // Graph destinations leave the checked item unchanged.
        if (destination is NavGraph) return

        val menu = menuView.menu
        val menuSize = menu.size()

        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            val menuItemId = menuItem.itemId
            // Regenerated for every item. An item matches if its id equals any node in the
            // sequence built from destination via NavTree.PARENT.
            val descendants = SequenceHelper.generate(NavTree.PARENT, destination)
            var found = false

            for (descendant in descendants) {
                if (descendant.id == menuItemId) {
                    found = true
                    break
                }
            }

            if (found) {
                // Items that don't match are left as they are. This loop never unchecks anything.
                menuItem.isChecked = true
            }
        }
    }
}
