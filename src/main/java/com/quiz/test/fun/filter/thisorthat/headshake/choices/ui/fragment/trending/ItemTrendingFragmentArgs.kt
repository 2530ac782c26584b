/*
 * Carries the trending page's category through a Bundle: toBundle writes it as a Parcelable under
 * "category", and fromBundle reads it back and fails when it is absent.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category

/** A trending page's argument: the category whose videos it lists (key "category"). */
data class ItemTrendingFragmentArgs(val category: Category) : NavArgs {
    fun toBundle() = Bundle().apply { putParcelable("category", category) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemTrendingFragmentArgs {
            // Set before reading so that Category's class can be resolved while the Parcelable is
            // unpacked.
            bundle.classLoader = ItemTrendingFragmentArgs::class.java.classLoader
            // A missing or null entry throws IllegalArgumentException instead of producing args
            // without a category.
            val category = bundle.getParcelable<Category>("category")
                ?: throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            return ItemTrendingFragmentArgs(category)
        }
    }
}
