package model

/** The recorded video's length bucket (seconds) that the preview reports; longer ones are "More than 3m". */
enum class VideoLength(val range: LongRange, val label: String) {
    UNDER_30S(0L..29L, "Less than 30s"),
    UNDER_1M(30L..59L, "30s - 1m"),
    UNDER_2M(60L..119L, "1m - 2m"),
    UNDER_3M(120L..180L, "2m - 3m"),
}
