// Stand-ins for the InMobi SDK's public types (not served) that the library-copy code names.
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

class InMobiAdRequestStatus

class InMobiNative {
    fun getPrimaryViewOfWidth(context: Context?, convertView: View?, parent: ViewGroup, width: Int): View? = null
}

class AdMetaInfo
