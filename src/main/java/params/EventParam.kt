package params

/** One event parameter: name and value. */
typealias EventParam = Pair<String, Any?>
