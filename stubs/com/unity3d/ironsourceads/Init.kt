// Stand-ins for Unity/LevelPlay init types (not served) named by the library-copy code.
package com.unity3d.ironsourceads

class InitRequest

interface InitListener
