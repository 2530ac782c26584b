// Stand-in for ViewPager2's PageAwareAccessibilityProvider (private) under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package pagerui

import androidx.viewpager2.widget.ViewPager2

class PagerAccessibilityProvider(val viewPager: ViewPager2)
