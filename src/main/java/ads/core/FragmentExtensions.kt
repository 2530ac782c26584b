package ads.core

import adcallback.AdCallback
import ads2.AdManager
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braly.ads.NativeAdView

/** What the screens do through their fragment: back, navigation, ads, toasts. */
object FragmentExtensions {
    @JvmStatic
    fun setOnBackPressed(fragment: Fragment, action: Runnable) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment) { action.run() }
    }

    /**
     * Asks for the camera and microphone when they are not granted yet; if the user refuses,
     * [onRefused] runs (the camera screen leaves).
     */
    @JvmStatic
    fun setOnPermissionsGranted(fragment: Fragment, onRefused: Runnable) {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (permissions.all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) return
        fragment.requireActivity().activityResultRegistry.register("camera_permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { !it }) onRefused.run()
        }.launch(permissions)
    }

    /**
     * Shows the banner and native slots when ads are on; [onLaidOut] gets each shown slot once it
     * is laid out, so the screen can place its controls above it.
     */
    @JvmStatic
    fun loadBannerAndNativeAd(fragment: Fragment, bannerKey: String, nativeKey: String, banner: View, native: View, onLaidOut: (View) -> Unit) {
        val context = fragment.requireContext()
        for ((view, key) in listOf(banner to bannerKey, native to nativeKey)) {
            view.visibility = if (AdManager.isAdAvailable(context, key)) View.VISIBLE else View.GONE
            if (view.visibility == View.VISIBLE) view.doOnLayout(onLaidOut)
        }
    }

    /**
     * Navigates by [id] with the first controller, from this screen's outwards (a Home tab's inner
     * host, then Home's), whose current screen has that action or whose graph has that destination.
     */
    @JvmStatic
    fun navigate(fragment: Fragment, id: Int, args: Bundle?) {
        var host: Fragment? = fragment
        while (host != null) {
            val controller = host.findNavController()
            if (controller.currentDestination?.getAction(id) != null || controller.graph.findNode(id) != null) {
                return controller.navigate(id, args)
            }
            host = host.parentFragment
        }
    }

    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    /** Shows the full-screen ad of [key], then runs [then]. */
    @JvmStatic
    fun showFullAd(fragment: Fragment, key: String, then: Runnable) {
        val activity = fragment.requireActivity()
        AdManager.getInstance(activity).fullScreenAds().show(activity, key, true, AdCallback { then.run() })
    }

    /** Shows the native ad of [key] in [view] (AdManager loads and refreshes it). */
    @JvmStatic
    fun showNativeAd(fragment: Fragment, view: NativeAdView, key: String) =
        AdManager.getInstance(fragment.requireContext()).show(fragment, null, key, view)

    @JvmStatic
    fun showToast(fragment: Fragment, resId: Int) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    // The preview and share screens' names for the same steps.

    /** Shows the full-screen ad of [key], then runs [then] (saving the video). */
    @JvmStatic
    fun runWithAd(fragment: Fragment, key: String, then: Runnable) = showFullAd(fragment, key, then)

    @JvmStatic
    fun showFullScreenAd(fragment: Fragment, key: String, then: Runnable) = showFullAd(fragment, key, then)

    /** The list taps' name: the full-screen ad of [key], then [then]. */
    @JvmStatic
    fun launch(fragment: Fragment, key: String, then: Runnable) = showFullAd(fragment, key, then)

    @JvmStatic
    fun loadNative(fragment: Fragment, view: NativeAdView, key: String) = showNativeAd(fragment, view, key)

    @JvmStatic
    fun navigateUp(fragment: Fragment) = navigateBack(fragment)

    @JvmStatic
    fun observeNavigation(fragment: Fragment, callback: Runnable) {}

    @JvmStatic
    fun handleExit(fragment: Fragment) = navigateBack(fragment)

    @JvmStatic
    fun navigateTo(fragment: Fragment, args: Bundle?, id: Int) = navigate(fragment, id, args)

    /** Runs [callback] when the user leaves the screen with back. */
    @JvmStatic
    fun observeResult(fragment: Fragment, callback: Runnable) = setOnBackPressed(fragment, callback)

    @JvmStatic
    fun loadBanner(fragment: Fragment, bannerKey: String, nativeKey: String, banner: ViewGroup, native: NativeAdView, extra: Any?) =
        utils.loadBannerAndNative(fragment, bannerKey, nativeKey, banner, native, extra)
}
