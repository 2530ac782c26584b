package callbacks

import androidx.viewpager2.widget.ViewPager2

/** Hands each selected page of a ViewPager2 to [onPageSelected]. */
class OnPageChangeCallbackAdapter(private val onPageSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }
}
