package geometry

/** A node's width and height in the bracket layout, in pixels. */
class Size(var width: Int, var height: Int)
