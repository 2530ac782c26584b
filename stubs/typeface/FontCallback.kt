// Stand-in for androidx.core's ResourcesCompat.FontCallback under an invented name.
package typeface

import android.graphics.Typeface

interface FontCallback {
    fun onTypefaceRetrieved(typeface: Typeface?)
}
