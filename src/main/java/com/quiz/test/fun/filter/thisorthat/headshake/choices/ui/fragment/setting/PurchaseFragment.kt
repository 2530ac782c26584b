package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting

import ads2.AdManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import utils.setupToolbar

/**
 * Settings' "My purchase" (destination purchaseFragment): what the user bought. Nothing is sold
 * here, so it only tells that there is no purchase while the premium check answers unpaid.
 */
class PurchaseFragment : Fragment(R.layout.fragment_purchase) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(null)
        if (!AdManager.getInstance(requireContext()).premiumManager.isPremium()) {
            view.findViewById<TextView>(R.id.tvPurchase).setText(R.string.purchase_none)
        }
    }
}
