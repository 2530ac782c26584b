package app.reels

import app.media.selection.CategoryViewModel
import app.media.selection.loadCategories
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/** The trending categories the reels page through, loaded on first collection. */
fun CategoryViewModel.reelCategories(): Flow<List<Category>> =
    categoriesState.onStart { if (categoriesState.value.isEmpty()) loadCategories(this@reelCategories) }
