package com.norridor.data.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** One onboarding page: "image" (title, picture, in [layoutRes]) or "advertisement_1/2". */
@Parcelize
data class OnboardingItem(
    val type: String,
    @StringRes val titleRes: Int? = null,
    @DrawableRes val imageRes: Int? = null,
    @LayoutRes val layoutRes: Int = 0,
    val style: Int? = null
) : Parcelable
