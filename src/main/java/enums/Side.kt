package enums

/** Which half of the battle bracket a node sits in. */
enum class Side {
    LEFT,
    RIGHT
}
