// Stand-in for a myTracker SDK internal (not served): a campaign call; it does nothing.
package com.my.tracker.campaign

class CampaignService {
    companion object {
        @JvmStatic fun a(service: CampaignService, campaign: String, then: Runnable) {}
    }
}
