package geometry

/** A node's place in the bracket layout, in pixels. */
class Position(var x: Float = 0f, var y: Float = 0f)
