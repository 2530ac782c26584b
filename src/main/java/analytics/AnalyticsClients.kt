package analytics

/** The screens' other names for the one event logger (AnalyticsBuilder). */
typealias AnalyticsClient = AnalyticsBuilder
typealias AnalyticsFactory = AnalyticsBuilder
