/*
 * Defers one of many calls as a Runnable: a kind code picks the branch, and three untyped
 * arguments are cast to that branch's types only when run executes. Most kinds pass the arguments
 * straight to static helpers of bundled ad SDKs. Kinds 20 to 25 do the work inline. They show an
 * onboarding ad, send a tracking URL, start an ad load, deliver a stored failure, collect
 * location, Wi-Fi and cell data into a provider cache, and post a compressed JSON description of a
 * native ad. A caller must pair each kind with arguments of the types its branch casts to, or run
 * throws ClassCastException.
 */
package ads.tracking

import listeners.AdListenerHolder
import ads.AdActionHandler
import ads.AdConfig2
import ads.AdContextRequest
import ads.AdErrorCode
import ads.AdRequestSettings
import ads.CellInfo
import ads.CellInfoReader
import ads.EnvironmentParamsDataProvider
import ads.EventTracker
import ads.MediationAdapter
import ads.SdkHolder
import ads.UrlSender
import core.PermissionChecker
import ads.log.Logger
import ads2.AdManager
import app.ads2.AdsInitializer
import app.onboarding.OnboardingAdFragment
import util.ResultCompat
import errors.ErrorLogger
import nativeads.NativeAdInfo
import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Base64OutputStream
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.recyclerview.widget.i_2
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Ac_2
import com.inmobi.media.C9_2
import com.inmobi.media.D7_2
import com.inmobi.media.Kb_2
import com.inmobi.media.N1_2
import com.inmobi.media.Nb_2
import com.inmobi.media.S5_2
import com.inmobi.media.S9_2
import com.inmobi.media.T1_2
import com.inmobi.media.eb_2
import com.inmobi.media.i5_2
import com.inmobi.media.jb_2
import com.inmobi.media.w0_2
import com.inmobi.media.x7_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.ck
import com.ironsource.j4_2
import com.ironsource.jf
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mi
import com.ironsource.nk
import com.ironsource.pi
import com.ironsource.q5_2
import com.ironsource.w4_2
import com.ironsource.w6_2
import com.ironsource.wl
import com.my.tracker.campaign.CampaignService
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.DeflaterOutputStream
import org.json.JSONException
import org.json.JSONObject

// Runs the deferred call selected by kind with the captured arguments.
class TaskRunnable private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?
) : Runnable {
    /**
     * Fixes kind 14, and the parameters land in the fields of the same name, so run's kind 14
     * branch reads them back in the same order.
     */
    constructor(
        firstArg: Context?,
        secondArg: LevelPlayInitRequest?,
        thirdArg: LevelPlayInitListener?
    ) : this(14, firstArg, secondArg, thirdArg)

    /**
     * Fixes kind 15; the request comes first in the parameter list but is stored as secondArg,
     * matching how the kind 15 branch casts it.
     */
    constructor(
        secondArg: InitRequest?,
        firstArg: Context?,
        thirdArg: InitListener?
    ) : this(15, firstArg, secondArg, thirdArg)

    /**
     * Parameters arrive as second, third, first, then kind, unlike the field order. For example,
     * TaskRunnable(tracker, url, context, 21) stores context in firstArg, and kind 21 reads
     * firstArg as the Context.
     */
    constructor(secondArg: Any?, thirdArg: Any?, firstArg: Any?, kind: Int) : this(
        kind,
        firstArg,
        secondArg,
        thirdArg
    )

    /**
     * Nothing here catches a failed cast, so a kind paired with the wrong argument types fails at
     * run time instead of at construction.
     */
    override fun run() {
        // Kinds 0 to 19 and 26 to 28 forward the casts unchanged; the else branch takes any kind
        // not listed, including negative or out-of-range codes.
        when (kind) {
            0 -> Ac_2.a(
                secondArg as AdConfig.WebAssetCacheConfig,
                thirdArg as Ac_2,
                firstArg as Context
            )

            1 -> C9_2.a(secondArg as C9_2, thirdArg as S5_2, firstArg as JSONObject)
            2 -> Kb_2.a(secondArg as w0_2, thirdArg as Kb_2, firstArg as InMobiAdRequestStatus)
            3 -> Nb_2.b(secondArg as InMobiUnifiedIdInterface, thirdArg as JSONObject, firstArg as Error)
            4 -> T1_2.a(secondArg as N1_2, thirdArg as T1_2, firstArg as Handler)
            5 -> eb_2.c(secondArg as String, thirdArg as Map<*, *>, firstArg as jb_2)
            6 -> i5_2.a(secondArg as i5_2, thirdArg as S9_2, firstArg as Context)
            // Generic types are erased at run time, so these casts only check that the objects are
            // a zero-argument and a one-argument function; wrong parameter types show up later
            // inside the callee.
            7 -> w0_2.a(secondArg as w0_2, thirdArg as () -> Any?, firstArg as (Any?) -> Any?)
            8 -> x7_2.a(secondArg as x7_2, thirdArg as D7_2, firstArg as ViewGroup)
            9 -> ck.b(secondArg as ck, thirdArg as Activity, firstArg as String)
            10 -> ck.r(secondArg as ck, thirdArg as LevelPlayAdError, firstArg as LevelPlayAdInfo)
            // Calls through the nested j4_2.c holder rather than j4_2 itself, and casts firstArg
            // to the nested type j4_2.d_2.
            11 -> j4_2.c.c(secondArg as j4_2, thirdArg as String, firstArg as j4_2.d_2)
            12 -> lk.i(secondArg as lk, thirdArg as String, firstArg as Activity)
            13 -> lk.q(secondArg as IronSourceError, thirdArg as lk, firstArg as LevelPlayAdInfo)
            14 -> nk.d(
                firstArg as Context,
                secondArg as LevelPlayInitRequest,
                thirdArg as LevelPlayInitListener
            )

            15 -> pi.c(secondArg as InitRequest, firstArg as Context, thirdArg as InitListener)
            16 -> q5_2.G(secondArg as q5_2, thirdArg as View, firstArg as FrameLayout.LayoutParams)
            17 -> w4_2.b(secondArg as w4_2, thirdArg as ImpressionDataListener, firstArg as ImpressionData)
            18 -> w6_2.b(secondArg as w6_2, thirdArg as mi, firstArg as jf)
            19 -> wl.Q(secondArg as wl, thirdArg as AdapterNativeAdData, firstArg as AdapterNativeAdViewBinder)

            20 -> {
                val ad = secondArg as OnboardingAdFragment
                val advertisement = thirdArg as AdManager
                val placementKey = firstArg as String
                val replacements = OnboardingAdFragment.INDEX
                // The ad is shown when either the requested placement or the "native_backup"
                // placement exists, but displayAd always receives the original placementKey.
                if (advertisement.hasPlacement(placementKey) || advertisement.hasPlacement("native_backup")) {
                    ad!!.displayAd(advertisement, placementKey)
                }
            }

            21 -> {
                val eventTracker = secondArg as EventTracker
                val tryUrl = thirdArg as String
                val context = firstArg as Context
                // The second argument of buildUrl is true here; a null result means no URL is sent
                // at all.
                val newPrefix = EventTracker.buildUrl(tryUrl, true)
                if (newPrefix != null) {
                    val urlSender = UrlSender()
                    // A fresh UrlSender is created per send, and both optional arguments are
                    // passed as null.
                    urlSender.send(context, newPrefix, null, null)
                }
            }

            22 -> {
                val adRequest = secondArg as AdConfig2
                val requestSettings = thirdArg as AdRequestSettings
                val context = firstArg as Context
                // The load listener is built from the same request, settings and context, so
                // callbacks can refer back to the objects that started this load.
                adRequest.load(
                    requestSettings,
                    context,
                    AdListenerHolder(adRequest, requestSettings, context, 11)
                )
            }

            23 -> {
                val adRequest = secondArg as AdConfig2
                val networkAdapter = thirdArg as MediationAdapter
                val reason = firstArg as AdErrorCode
                // The callback is read into a local, invoked, and then cleared, so a second kind
                // 23 task for the same request finds null and does nothing until adAssets is set
                // again.
                val adAssets = adRequest.adAssets
                if (adAssets != null) {
                    adAssets.onResult(networkAdapter, reason)
                    adRequest.adAssets = null
                }
            }

            // Collects environment parameters into a fresh map and stores them, with the time
            // spent collecting, as the provider's cache.
            24 -> {
                val provider = secondArg as EnvironmentParamsDataProvider
                val ad = thirdArg as AdsInitializer
                val context = firstArg as Context
                // The start time is taken before any collection, so the stored duration covers
                // permission checks, location lookups and radio queries.
                val startTime = SystemClock.uptimeMillis()
                // When the initializer is not initialized, the cache gets an empty map and an
                // elapsed time close to zero, and no data is gathered.
                if (!ad.initialized) {
                    // Cache writes happen while holding the provider's monitor, in both this
                    // branch and the one below.
                    synchronized(provider) {
                        val endTime = SystemClock.uptimeMillis()
                        provider.cache = i_2(HashMap(), endTime - startTime, 6)
                    }
                } else {
                    val params = HashMap<String?, String?>()
                    // Location is read only when fine or coarse location permission is granted;
                    // with neither, no "location" key is added.
                    if ((PermissionChecker.isGranted(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            context
                        ) || PermissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context))
                    ) {
                        val locationManager =
                            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                        if (locationManager != null) {
                            var accuracy = Float.MAX_VALUE
                            var timeMillis: Long = 0
                            // This local shadows the outer provider; the synchronized block
                            // further down runs after this scope ends, so it locks the
                            // EnvironmentParamsDataProvider.
                            var provider: String? = null
                            var location: Location? = null
                            val providers = locationManager.allProviders
                            // Keeps the newest, more accurate last known location among all providers
                            for (p in providers) {
                                try {
                                    // A provider with no last known fix skips straight to the next
                                    // provider.
                                    val lastKnown = locationManager.getLastKnownLocation(p) ?: continue
                                    try {
                                        Logger.debug(
                                            null,
                                            "EnvironmentParamsDataProvider: LocationProvider - $p"
                                        )
                                        val fixAccuracy = lastKnown.accuracy
                                        val fixTime = lastKnown.time
                                        // The first fix is always taken; later fixes replace it
                                        // only when both newer and more accurate. With fixes (time
                                        // 1000, accuracy 50), (2000, 20), (3000, 30), the second
                                        // replaces the first, but the third does not, because 30
                                        // is worse than 20.
                                        if (location == null || (fixTime > timeMillis && fixAccuracy < accuracy)) {
                                            accuracy = fixAccuracy
                                            timeMillis = fixTime
                                            location = lastKnown
                                            provider = p
                                        }
                                        // Because of this continue, the "No permissions" debug
                                        // line below runs only when one of the try blocks catches
                                        // a throw, such as a SecurityException.
                                        continue
                                    } catch (e: Throwable) {
                                    }
                                } catch (e: Throwable) {
                                }
                                Logger.debug(
                                    null,
                                    "EnvironmentParamsDataProvider: No permissions for get geo data"
                                )
                            }
                            if (location != null) {
                                // The value is "lat,lon,accuracy,speed,seconds", with milliseconds
                                // cut to whole seconds; a fix time of 12345678 ms gives 12345.
                                val loc = ("" + location.latitude + "," + location.longitude
                                        + "," + location.accuracy + "," + location.speed + "," + (timeMillis / 1000))
                                params["location"] = loc
                                Logger.debug(null, "EnvironmentParamsDataProvider: Location - $loc")
                                params["location_provider"] = provider
                            }
                        }
                    }
                    // Wi-Fi and cell data are added only while inProgress is true; otherwise the
                    // map holds at most the location keys.
                    if (ad.inProgress) {
                        var wifi: String?
                        if (PermissionChecker.isGranted(Manifest.permission.ACCESS_WIFI_STATE, context)) {
                            val adActionHandler = AdActionHandler(
                                context
                            )
                            // A null payload means no "wifi" key is added, but scan results are
                            // still read below.
                            val wifiInfo = adActionHandler.payload as WifiInfo?
                            if (wifiInfo != null) {
                                var bssid = wifiInfo.bssid
                                // Null identifiers become empty strings, so the value always has
                                // five comma-separated fields.
                                if (bssid == null) bssid = ""
                                val linkSpeed = wifiInfo.linkSpeed
                                val networkId = wifiInfo.networkId
                                val rssi = wifiInfo.rssi
                                var ssid = wifiInfo.ssid
                                if (ssid == null) ssid = ""
                                // For example, bssid "aa", ssid "net", rssi -60, network id 3 and
                                // link speed 72 give "aa,net,-60,3,72".
                                wifi = "$bssid,$ssid,$rssi,$networkId,$linkSpeed"
                                params["wifi"] = wifi
                                Logger.debug(
                                    null,
                                    "EnvironmentParamsDataProvider: ip - " + wifiInfo.ipAddress
                                )
                                Logger.debug(null, "EnvironmentParamsDataProvider: wifi - $wifi")
                            }
                            val list: MutableList<ScanResult?>? =
                                adActionHandler.target as MutableList<ScanResult?>?
                            if (list != null) {
                                var i = 0
                                // At most the first five scan results are reported, in list order.
                                val size: Int = Math.min(list.size, 5)
                                while (i < size) {
                                    val res: ScanResult? = list[i]
                                    Logger.debug(null, "" + res!!.level)
                                    var bssid: String? = res.BSSID
                                    if (bssid == null) {
                                        bssid = ""
                                    }
                                    var ssid: String? = res.SSID
                                    if (ssid == null) {
                                        ssid = ""
                                    }
                                    wifi = bssid + "," + ssid + "," + res.level
                                    // The pre-increment runs before the key is built, so the first
                                    // scan result is stored as "wifi1" and the fifth as "wifi5",
                                    // never as "wifi0".
                                    params["wifi" + ++i] = wifi
                                    Logger.debug(
                                        null,
                                        "EnvironmentParamsDataProvider: wifi$i - $wifi"
                                    )
                                }
                            }
                        }
                        // Cell data requires coarse location, and the check below may also require
                        // fine location.
                        if (PermissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
                            val tm =
                                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            var cellInfoList: ArrayList<CellInfo?>? = null
                            if (tm != null) {
                                try {
                                    // Inside this branch coarse permission is already granted, so
                                    // this is true exactly below API 29. On API 30 and later,
                                    // cells are read only with fine location granted.
                                    val needCoreLocationForCell =
                                        (Build.VERSION.SDK_INT < 29 && PermissionChecker.isGranted(
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            context
                                        ))
                                    val requireLocation =
                                        PermissionChecker.isGranted(
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            context
                                        )
                                    if (needCoreLocationForCell || requireLocation) {
                                        cellInfoList = CellInfoReader.readCells(tm)
                                        // When the full cell list is null or empty, the single
                                        // current cell is wrapped in a one-element list instead.
                                        if (cellInfoList == null || cellInfoList.isEmpty()) {
                                            val list = CellInfoReader.readCurrentCell(tm)
                                            if (list != null) {
                                                cellInfoList = ArrayList<CellInfo?>()
                                                cellInfoList.add(list)
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // Any failure is logged and swallowed; cellInfoList keeps
                                    // whatever value it held before the throw, possibly a list
                                    // from readCells.
                                    ErrorLogger.logError(
                                        e,
                                        StringBuilder(
                                            "EnvironmentParamsDataProvider\$CellEnvironment: Environment provider error - "
                                        ),
                                        null
                                    )
                                }
                            }
                            if (cellInfoList != null) {
                                var i = 0
                                val size = cellInfoList.size
                                while (i < size) {
                                    // The first cell uses the key "cell" and later cells use
                                    // "cell1", "cell2" and so on; a three-cell list gives cell,
                                    // cell1 and cell2.
                                    params["cell" + (if (i == 0) "" else i)] =
                                        cellInfoList[i]!!.toParamString()
                                    i++
                                }
                            }
                        }
                    }
                    synchronized(provider) {
                        val endTime = SystemClock.uptimeMillis()
                        // The whole cache is replaced with the new map, so keys from an earlier
                        // run that found no data this time are dropped.
                        provider.cache = i_2(params, endTime - startTime, 6)
                    }
                }
            }

            25 -> {
                val adSystemName = secondArg as String
                val data = thirdArg as NativeAdInfo
                val context = firstArg as Context
                val navigationType = data.navigationType
                val storeType = data.storeType
                val title = data.title
                val ctaText = data.ctaText
                val domain = data.domain
                val ageRestrictions = data.ageRestrictions
                val disclaimer = data.disclaimer
                val disclaimerInfo = data.disclaimerInfo
                val description = data.description
                val rating = data.rating
                val votes = data.votes
                // Any JSONException while building the object turns the whole payload into null,
                // and nothing is sent.
                val json: String? = try {
                    val jsonObject = JSONObject()
                    jsonObject.put("instance_id", SdkHolder.current.idStore.getInstanceId(context))
                    jsonObject.put("network", adSystemName)
                    jsonObject.put("navigationType", navigationType)
                    ResultCompat.putIfPresent(jsonObject, "storeType", storeType)
                    ResultCompat.putIfPresent(jsonObject, "title", title)
                    ResultCompat.putIfPresent(jsonObject, "ctaText", ctaText)
                    ResultCompat.putIfPresent(jsonObject, "domain", domain)
                    ResultCompat.putIfPresent(jsonObject, "ageRestrictions", ageRestrictions)
                    ResultCompat.putIfPresent(jsonObject, "disclaimer", disclaimer)
                    if (disclaimerInfo != null) {
                        val disclaimerJson = JSONObject()
                        disclaimerJson.put("disclaimerType", disclaimerInfo.type)
                        disclaimerJson.put("disclaimerText", disclaimerInfo.text)
                        jsonObject.put("disclaimerInfo", disclaimerJson)
                    }
                    // Rating and votes are added as strings and only when positive; a rating of
                    // 0.0 is left out, while 4.5 becomes "4.5".
                    if (rating > 0.0f) {
                        jsonObject.put("rating", rating.toString())
                    }
                    if (votes > 0) {
                        jsonObject.put("votes", votes.toString())
                    }
                    ResultCompat.putIfPresent(jsonObject, "description", description)
                    val hasVideo = data.hasVideo
                    // The hasVideo key appears only when the ad has video, always with the string
                    // value "true".
                    if (hasVideo) {
                        jsonObject.put("hasVideo", "true")
                    }
                    jsonObject.toString()
                } catch (e: JSONException) {
                    null
                }
                if (json != null) {
                    val contextRequest = AdContextRequest(0)
                    // Deflates the JSON and encodes the result as Base64 without line breaks
                    val encoded = try {
                        ByteArrayOutputStream().use { stream ->
                            DeflaterOutputStream(Base64OutputStream(stream, 2)).use { deflater ->
                                deflater.write(json.toByteArray(Charset.defaultCharset()))
                                // Closing the deflater before reading the buffer makes it finish
                                // the compressed data and lets the Base64 stream write its last
                                // characters; otherwise stream.toString would return truncated
                                // output. The use block closes it a second time afterwards.
                                deflater.close()
                                stream.toString()
                            }
                        }
                    } catch (e: Throwable) {
                        // On an encoding failure the error is logged and the request below is
                        // still sent, with this fallback value as its payload.
                        ErrorLogger.logError(e, StringBuilder("EncryptionUtils: Cannot obtain bidder token - "), null)
                        ""
                    }
                    // The request is sent only when the JSON was built, with the encoded string as
                    // its payload.
                    contextRequest.send(context, "https://ad.mail.ru/mobile/adcontext", encoded, null)
                }
            }

            // Kinds 26 to 28 forward to static helpers of the same pattern, each with its own
            // argument order.
            26 -> CampaignService.a(
                secondArg as CampaignService,
                thirdArg as String,
                firstArg as Runnable
            )

            27 -> LoadOperationState.b(
                secondArg as LoadOperationState,
                thirdArg as UnityAds.UnityAdsLoadError,
                firstArg as String
            )

            28 -> SdkProperties.a(
                secondArg as IUnityAdsInitializationListener,
                thirdArg as UnityAds.UnityAdsInitializationError,
                firstArg as String
            )

            else -> WebView.a(secondArg as WebView, thirdArg as String, firstArg as ValueCallback<*>)
        }
    }
}
