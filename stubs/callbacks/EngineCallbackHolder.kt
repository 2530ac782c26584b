// Stand-in for CameraView's engine callback internals (not public): the engine it serves.
package callbacks

class EngineCallbackHolder(val engine: Any?)
