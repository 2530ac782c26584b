// Stand-in for Unity LevelPlay's ad info (ad SDK, not used by this app's ads).
package com.unity3d.mediation

class LevelPlayAdInfo(val adUnitId: String = "")
