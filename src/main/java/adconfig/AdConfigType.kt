package adconfig

/** Which full-screen ad a return to the app shows (remote config "resume_ad_type"). */
enum class AdConfigType {
    APP_OPEN,
    INTERSTITIAL
}
