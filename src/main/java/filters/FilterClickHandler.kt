package filters

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter

/** What the filter picker does with a tapped filter. */
typealias FilterClickHandler = (Filter) -> Unit
