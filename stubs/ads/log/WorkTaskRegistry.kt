// Stand-in for WorkManager's Processor under an invented name (restricted API): starts nothing.
package ads.log

import app.core.PrivacyStandardStore
import work.WorkToken

class WorkTaskRegistry {
    fun startWork(token: WorkToken?, extras: PrivacyStandardStore?): Boolean = false
}
