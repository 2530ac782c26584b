// Stand-in for Google Mobile Ads' older native media view (not served).
package com.google.android.gms.ads.formats

import android.content.Context
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)
