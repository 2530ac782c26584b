package com.quiz.test.`2fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep
import enums.Language

/**
 * Only isCheck is mutable, and it starts false unless given.
 */
@Keep
data class LanguageSelector(
    val language: Language,
    var isCheck: Boolean = false
)
