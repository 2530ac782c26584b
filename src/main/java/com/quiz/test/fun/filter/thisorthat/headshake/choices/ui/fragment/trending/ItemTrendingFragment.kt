/*
 * Shows one category's videos in a grid and keeps them in step with the shared category list. The
 * category comes from the navigation arguments. setupViews attaches the grid adapter, then
 * collects the activity-scoped CategoryViewModel's category state and picks out the matching
 * category's videos. It stores them in items, then launches ItemTrendingFragmentUpdateCoroutine to
 * apply them, so each update coroutine starts after items already holds the newest list.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending

import adapters.VideoEmptyAdapter
import app.media.adapters.VideoGridAdapter
import adapters.VideoLoadingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import base.BaseFragment
import databinding.ItemTrendingBinding
import kotlinx.coroutines.launch
import app.trending.ItemTrendingFragmentUpdateCoroutine
import app.trending.TrendingFragmentLambda
import kotlinx.coroutines.flow.MutableStateFlow
import app.media.selection.CategoryViewModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video

class ItemTrendingFragment : BaseFragment<ItemTrendingBinding>() {

    private val args by navArgs<ItemTrendingFragmentArgs>()

    val loadingAdapter: Lazy<VideoLoadingAdapter> = lazy { VideoLoadingAdapter() }
    private val emptyAdapter = lazy { VideoEmptyAdapter() }
    /**
     * Created on first access in setupViews; whatever TrendingFragmentLambda(this, 1) returns is
     * cast to VideoGridAdapter, and the cast throws if it is anything else.
     */
    val trendingAdapter = lazy { TrendingFragmentLambda(this, 1)() as VideoGridAdapter }

    /** This page's argument: its category (TrendingFragmentLambda 0). */
    val viewModel: Lazy<ItemTrendingFragmentArgs> = navArgs()

    /** The videos the grid shows. */
    val items = MutableStateFlow<List<Video>>(emptyList())

    /** The trending categories (the activity's). */
    fun viewModel(): CategoryViewModel = sharedViewModel()

    /** This page's category's videos, as the trending data updates them. */
    private suspend fun CategoryViewModel.getOrderedVideosFlow(block: (List<Video>) -> Unit): Unit =
        categoryItemsState.collect { list -> block(list.firstOrNull { it.id == args.category.id }?.videos ?: args.category.videos) }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ItemTrendingBinding {
        return ItemTrendingBinding.inflate(layoutInflater, container, false)
    }

    override fun setupViews() {
        val adapter = trendingAdapter.value
        with(binding.recyclerView) {
            this.adapter = adapter
            itemAnimator = DefaultItemAnimator()
        }
        // Collection is tied to the fragment's lifecycle, while each update launched below is tied
        // to the view's.
        lifecycleScope.launch {
            // Each emission is searched for the category whose id equals args.category.id; if none
            // matches, for example while the list is still empty, the navigation argument's own
            // videos are used instead.
            viewModel().getOrderedVideosFlow {
                items.value = it
                viewLifecycleOwner.lifecycleScope.launch(block = ItemTrendingFragmentUpdateCoroutine(this@ItemTrendingFragment))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
