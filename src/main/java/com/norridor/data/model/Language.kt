package com.norridor.data.model

import androidx.annotation.DrawableRes
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** The languages offered on first run; [countryCode] is the code stored as pref_language_code. */
enum class Language(val countryCode: String, val countryName: String, @DrawableRes val imageRes: Int) {
    ENGLISH("en", "English", R.drawable.ic_flag_en),
    SPANISH("es", "Español", R.drawable.ic_flag_es),
    FRENCH("fr", "Français", R.drawable.ic_flag_fr),
    RUSSIA("ru", "Русский", R.drawable.ic_flag_ru),
    GERMAN("de", "Deutsch", R.drawable.ic_flag_de),
    PORTUGUESE("pt", "Português", R.drawable.ic_flag_pt),
    HINDI("hi", "हिन्दी", R.drawable.ic_flag_hi),
    INDONESIAN("in", "Indonesia", R.drawable.ic_flag_in);

    // The settings' language list names the same fields so.
    val code get() = countryCode
    val flag get() = imageRes
    val displayName get() = countryName

    companion object {
        /** Every language in order, the one at [selectedIndex] checked. */
        fun buildSelectorList(selectedIndex: Int) = entries.mapIndexed { i, language ->
            com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector(language, i == selectedIndex)
        }
    }
}
