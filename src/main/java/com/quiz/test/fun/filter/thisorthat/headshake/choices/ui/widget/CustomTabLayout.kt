/*
 * Tab layout that sets ChildHierarchyListener(this, 1) on its first child, so that listener hears
 * views being added to or removed from that child.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget

import com.google.android.material.tabs.TabLayout
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.ChildHierarchyListener

class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, 0) {

    val collapsedVisibility = View.GONE

    init {
        (getChildAt(0) as ViewGroup).setOnHierarchyChangeListener(ChildHierarchyListener(this, 1))
    }
}
