package com.quiz.test.`2fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
interface VideoRecordState
