package util

/** The share screen's name for the screens' event logging and image loading. */
typealias Analytics = ads.core.Analytics
