package appopen

/** How long an ad may take to load before the flow goes on without it. */
class AdLoadOptions(init: AdLoadOptions.() -> Unit) {
    var timeoutMillis: Long = 8000L

    init {
        init()
    }

    constructor(other: AdLoadOptions) : this({ timeoutMillis = other.timeoutMillis })
}
