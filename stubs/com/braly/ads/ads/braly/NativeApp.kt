// Stand-in for the Braly ad library's house-ad model (com.braly.*, not served): one app of the
// remote config list "recommendations", read with Gson.
package com.braly.ads.ads.braly

class NativeApp(
    private val iconUrl: String? = null,
    private val title: String? = null,
    private val description: String? = null,
    private val coverUrl: String? = null,
    private val rate: Float = 0f,
    private val packageName: String = ""
) {
    fun getIconUrl(): String? = iconUrl
    fun getTitle(): String? = title
    fun getDescription(): String? = description
    fun getCoverUrl(): String? = coverUrl
    fun getRate(): Float = rate
    fun getPackageName(): String = packageName
}
