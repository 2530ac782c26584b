/*
 * Shows a grid of filters from an activity-scoped FilterViewModel, lets the user tap one and
 * applies it only when Done is pressed. On each observeState call, the fragment asks the view
 * model to select the filter id it was navigated with. It then mirrors the first component of
 * listFilter into the adapter. Taps update the selection and confirm state. Done reads the
 * selected item from the view model's current value and passes it to loadFilterById before popping
 * back.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import ads.core.Analytics
import common.isTablet
import ads.core.launchInScope
import common.loadNativeAd
import common.onBackPressed
import common.onFragmentResult
import common.popBackStack
import databinding.FilterFragmentBinding
import filterscreen.FilterFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.media.adapters.FilterAdapter
import analytics.AnalyticsBuilder
import app.media.selection.FilterViewModel

class FilterFragment : BaseFragment<FilterFragmentBinding>(), View.OnClickListener {
    companion object {
        private const val initialIndex = 0
    }

    /**
     * Lazy so the click handler can reach viewModel, which is declared below. Every tap logs the
     * generic event, adds a per-type event only when typeFilter is set, enables confirm and marks the
     * tapped filter selected (applied only by Done).
     */
    private val adapter by lazy { FilterAdapter { filter ->
        Analytics.logEvent(this, "click_item_other_filter", null)
        filter.typeFilter?.let {
            Analytics.logEvent(this, "click_item_other_filter_${it.typeName}", null)
        }
        viewModel.setConfirmState(true)
        viewModel.selectFilterCopyCoroutine(false, filter.id)
    } }
    /**
     * Scoped to the activity, so the selection and confirm state set here outlive this fragment
     * after it pops.
     */
    private val viewModel by activityViewModel<FilterViewModel>()
    private val args by navArgs<FilterFragmentArgs>()

    /**
     * Id received through navigation, handed to selectFilterCopyCoroutine each time observeState
     * runs.
     */
    private val filterId by lazy {
        args.filterId
    }




    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FilterFragmentBinding {
        return FilterFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun setupListeners() {
        onFragmentResult { }
        // Back pops without calling loadFilterById, so a tapped but unconfirmed filter is not
        // applied.
        onBackPressed {
            popBackStack()
        }
        binding.btnDone.setOnClickListener(this)
    }

    override fun setupContent() {
        binding.recycler.adapter = adapter
        // Column count is 4 on tablets and 3 otherwise, so 7 filters on a phone fill two full rows
        // plus one item.
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), if(isTablet) 4 else 3)
        binding.recycler.itemAnimator = DefaultItemAnimator()
        Analytics.logEvent(this, "osv_add_other_filter", null)
        loadNativeAd(binding.nativeAdView, "native_add_filter")
    }

    override fun observeState() {
        // true while no filters have been loaded yet
        if (viewModel.listFilter.value.first.isEmpty())
            viewModel.selectFilterCopyCoroutine( true, filterId)
        else viewModel.selectFilterCopyCoroutine( false, filterId)
        // Every emission replaces the adapter's list with the state's first component; collection
        // is bound to viewLifecycleOwner.
        viewModel.listFilter.launchInScope(viewLifecycleOwner){ state->
            adapter.submitList(state.first)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDone -> {
                // Reads the view model's current list, not the adapter, taking the first item
                // whose selected flag is set; when none is selected this is null and is still
                // passed to loadFilterById.
                val filterSelected = viewModel.listFilter.value.first.firstOrNull { it.selected }
                viewModel.setConfirmState(false)
                viewModel.loadFilterById(filterSelected)
                // filter_types falls back to an empty string when nothing is selected or the
                // filter has no type.
                Analytics.logEvent(this, "click_done_other_filter", hashMapOf("filter_types" to (filterSelected?.typeFilter?.typeName?:"")))
                popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Logged on every resume, so coming back to this screen records another screen_view.
        AnalyticsBuilder(context).build().tracker.logEvent(
            bundleOf(
                "screen_name" to "DetailVideo_OtherFilter",
                "screen_class" to "DetailVideo_OtherFilter"
            ),
            "screen_view"
        )
    }


}
