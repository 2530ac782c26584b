package core

/** One event parameter: its name and value. */
typealias EventParam = Pair<String, Any?>
