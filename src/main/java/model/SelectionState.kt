package model

/**
 * Where a filter game stands on the current tilt: UNSELECT waits for a tilt past the threshold,
 * SELECT holds the choice made on it, LEFT/RIGHT name the side a finished pick went to.
 */
enum class SelectionState {
    UNSELECT, SELECT, LEFT, RIGHT
}
