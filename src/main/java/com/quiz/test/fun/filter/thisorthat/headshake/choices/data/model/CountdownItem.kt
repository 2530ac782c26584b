/*
 * Countdown options that each pair an icon, a message string and a duration.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

@Keep
enum class CountdownItem(val imageCountdown: Int, val displayTime: Int, val duration: Int) {
  /**
   * The off option: it has a zero duration.
   */
  _0S(R.drawable.ic_time_countdown_off, R.string.daily_timer_off, 0),
  _3S(R.drawable.ic_count_down_3s, R.string.daily_timer_message_3s, 3),
  _5S(R.drawable.ic_count_down_5s, R.string.daily_timer_message_5s, 5),
  /**
   * The duration matches the number in the entry's name.
   */
  _10S(R.drawable.ic_time_countdown_10, R.string.daily_timer_message_10s, 10),
  _15S(R.drawable.ic_time_countdown_15, R.string.daily_timer_message_15s, 15),
}
