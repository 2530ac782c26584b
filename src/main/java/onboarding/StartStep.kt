package onboarding

/** The first screen of the first-run flow. */
enum class StartStep { LANGUAGE, ONBOARDING, NO_CONFIG }
