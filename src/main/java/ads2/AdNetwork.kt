package ads2

/** The ad network a unit is served by, as the config names it ("admob", "braly"). */
enum class AdNetwork {
    ADMOB,
    BRALY,
    UNKNOWN
}

/** The rewarded loaders name the same enum AdProvider. */
typealias AdProvider = AdNetwork
