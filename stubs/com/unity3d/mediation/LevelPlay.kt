// Stand-ins for LevelPlay mediation types (not served) named by the library-copy code.
package com.unity3d.mediation

class LevelPlayAdError

class LevelPlayInitRequest

interface LevelPlayInitListener
