package com.norridor.data.model

import android.os.Parcelable
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import kotlinx.parcelize.Parcelize

/** What the first-run flow shows: the language list, the onboarding pages and their ads. */
@Parcelize
data class OnboardingConfig(
    val languages: List<Language>,
    @LayoutRes val onboardingLayout: Int,
    @LayoutRes val languageItemLayout: Int,
    val items: List<OnboardingItem>,
    val adTemplateType: Int? = null,
    val adStyle: Int? = null,
    @FontRes val fontRes: Int = 0,
    val edgeToEdge: Boolean = false
) : Parcelable
