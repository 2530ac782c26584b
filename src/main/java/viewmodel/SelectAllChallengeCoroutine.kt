package viewmodel

import kotlinx.coroutines.CoroutineScope

/** Marks on the activity's view model that Home is to show all the challenges ([show]). */
@Suppress("UNUSED_PARAMETER")
fun SelectAllChallengeCoroutine(viewModel: MainViewModel, show: Boolean, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.showAllChallenges.value = show
}
