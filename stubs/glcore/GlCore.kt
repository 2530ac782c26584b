// Stand-in for egloo's EGL core as the unused library copy graphics/egl names it: the display and
// context a surface draws with (private in egloo's EglCore).
package glcore

import egltypes.EglContext
import egltypes.EglDisplay

class EglCore(val display: EglDisplay, val context: EglContext)
