package args

/** Navigation's lazy arguments (NavArgsLazy) under the name the screens give it. */
typealias ArgumentsLazy<Args> = androidx.navigation.NavArgsLazy<Args>
