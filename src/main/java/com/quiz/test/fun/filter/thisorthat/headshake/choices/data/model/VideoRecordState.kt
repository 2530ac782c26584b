/*
 * Declares a memberless marker interface that @Keep shields from code shrinking.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
interface VideoRecordState
