/*
 * Routes ad events for several controllers through one class, where the int kind chosen at
 * construction decides how the untyped target and payload are cast and used. perform sends clicks
 * to banner click listeners, closes or reports native ad-choices actions, and for any other kind
 * stores this handler in a static field of MyTargetActivity and starts that activity. The
 * activity-event methods build an in-app browser around a WebAdView kept in target, load the
 * payload URL into it, step back through its history and tear it down. The other callbacks serve
 * mediation adapters, native video errors, native clicks and page readiness, each reading target
 * and payload as the types its caller supplied.
 */
package ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import adapters.InterstitialAdapter;
import adapters.NativeAdapter;
import adapters.RewardedAdapter;
import adapters.StandardAdapter;
import banners.NativeBanner;
import callbacks.AdActionCallback;
import errors.LoadError;
import layout.LayoutParamsFactory;
import ads.log.Logger;
import nativeads.AdChoicesListener;
import nativeads.NativeAdLoadListener;
import nativeads.NativeAdUnit;
import permissions.Permissions;
import references.ViewRef;
import sections.AdSection;
import sorting.OrderComparator;
import ads.tracking.TaskRunnable;
import views.MediaContainerView;
import web.WebClient;

import com.my.target.common.MyTargetActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AdActionHandler implements OptionsListener, ActivityEvents, AdActionCallback {

	/**
	 * Untyped data for the chosen kind: a Banner for click kinds, a URL String for the browser, a
	 * NetworkConfig for mediation callbacks, a NativeAdController for native callbacks, or wifi
	 * connection info for kind 7.
	 */
	public final Object payload;
	/**
	 * Not final because buildLayout replaces it with the WebAdView it creates and onDestroy clears
	 * it; every method casts it to the type its kind expects.
	 */
	public Object target;

	/**
	 * Selects the branch in perform; 2, 3, 6 and 8 have their own cases and every other value,
	 * including 7 and 11, falls to the activity launch.
	 */
	public final int kind;

	/**
	 * Same as the (payload, target, kind) constructor; only the parameter order differs.
	 */
	public AdActionHandler(final int kind, final Object target, final Object payload) {
		this.kind = kind;

		this.target = target;
		this.payload = payload;
	}

	/**
	 * Browser handler: buildLayout later casts payload to String and loads it, and target stays
	 * null until buildLayout sets it.
	 */
	public AdActionHandler(final String url) {
		this.kind = 11;

		this.payload = url;
	}

	public AdActionHandler(final Object payload, final Object target, final int kind) {
		this.kind = kind;

		this.payload = payload;
		this.target = target;
	}

	/**
	 * Collects wifi state: payload gets the connection info and target the scan results, but scan
	 * results are read only when a location permission is granted.
	 */
	public AdActionHandler(final Context context) {
		this.kind = 7;

		this.target = null;

		Object connectionInfo = null;
		try {
			WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null && wifiManager.isWifiEnabled()) {
				connectionInfo = wifiManager.getConnectionInfo();
				if (Permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, context) || Permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
					target = wifiManager.getScanResults();
				}
				// Scan results stay null without permission or when wifi is off, so sorting is
				// skipped in those cases.
				if (target != null) {
					Collections.sort((List)target, new OrderComparator(24));
				}
			}
		} catch (Throwable t) {
			Logger.debug(null, "EnvironmentParamsDataProvider$WiFiEnvironment: No permissions for access to wifi state");
		}
		this.payload = connectionInfo;
	}


	@Override
	public final void perform(Context context) {
		switch (kind) {
			// Banner click kinds 6 and 2 read the click listener from their controller and do
			// nothing when none is set.
			case 6:
				BannerClickListener b1Listener = ((AdController)target).clickListener;
				if (b1Listener == null) {
					break;
				}

				b1Listener.onClick((Banner) payload, context);
				break;

			case 2:
				BannerClickListener b2Listener = ((BannerController)target).clickListener;
				if (b2Listener == null) {
					break;
				}

				b2Listener.onClick((Banner) payload, context);
				break;

			case 3:
				((ClickController)target).clickListener.onClick((Banner) payload, context);
				break;

			// Native ad-choices action: with no listener the ad closes; with one, the listener
			// decides between closing and then notifying, or only notifying that the user must
			// close it.
			case 8:
				AdChoicesListener navigationListener = ((NativeAdUnit)target).adChoicesListener;
				if (navigationListener == null) {
					// If there are not listener then close ad
					((NativeAdController) payload).close(context);
					Logger.debug(null, "NativeAdEngine: there is no NativeAdChoicesOptionListener, default behaviour for closing the ad.");
				} else {
					if (navigationListener.shouldCloseAutomatically()) {
						((NativeAdController) payload).close(context);

						navigationListener.onCloseAutomatically((NativeAdUnit)target);
						Logger.debug(null, "NativeAdEngine: Ad should close automatically.");
					} else {
						navigationListener.onCloseManually((NativeAdUnit)target);
						Logger.debug(null, "NativeAdEngine: Ad shouldn't close automatically.");
					}
				}
				break;

			// Kinds without a case open MyTargetActivity; this handler is placed in a static field
			// first, before the activity starts.
			default:
				MyTargetActivity.d = this;
				Intent intent = new Intent(context, MyTargetActivity.class);
				// a context that is not an activity needs a new task to start one
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				break;
		}
	}

	@Override
	public final boolean back() {
		final WebAdView webAdView = (WebAdView) this.target;
		if (webAdView == null) {
			return true;
		}

		try {
			WebView webView = webAdView.webView.webView;
			if (webView == null) {
				return true;
			}

			if (!webView.canGoBack()) {
				return true;
			}
		} catch (Throwable t) {
			WebViewContainer.logError(t);
			return true;
		}

		// The inner WebView is read again here rather than reusing the one checked inside the try
		// block.
		WebView webView = ((WebAdView) this.target).webView.webView;
		if (webView != null) {
			try {
				webView.goBack();
			} catch (Throwable t) {
				WebViewContainer.logError(t);
			}
		}
		return false;
	}

	@Override
	public final void onDestroy() {
		final WebAdView webAdView = (WebAdView) this.target;
		if (webAdView == null) {
			return;
		}

		final WebViewContainer webView = webAdView.webView;
		webView.setWebChromeClient(null);
		webView.destroy(0);

		target = null;
	}

	@Override
	public final void onResume() { }

	@Override
	public final void onPause() { }

	@Override
	public final void onStart() { }

	@Override
	public final void onCreate(final MyTargetActivity myTargetActivity) { }

	@Override
	public final void buildLayout(MyTargetActivity activity, Intent intent, FrameLayout layout) {
		activity.setTheme(android.R.style.Theme_Light_NoTitleBar);

		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		window.setStatusBarColor(0xFF455A64);

		{
			WebAdView webAdView;

			// If the view cannot be created the activity is finished and nothing further is built.
			try {
				webAdView = new WebAdView(activity);
				target = webAdView;

			} catch (Throwable t) {
				Logger.error(null, "ClickHandler: Error - " + t.getMessage());
				activity.finish();
				return;
			}

			layout.addView(webAdView);
		}

		// Re-read from target so the rest of the method uses the view stored above.
		final WebAdView webAdView = (WebAdView) target;
		final WebViewContainer webView = webAdView.webView;

		WebSettings webSettings = webView.getSettings();
		if (webSettings != null) {
			// JavaScript and DOM storage are enabled while file URLs are denied access to other
			// file or universal origins.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setDomStorageEnabled(true);
		}

		webView.setWebViewClient(new WebClient(webAdView, 2));
		webView.setWebChromeClient(new ChromeClient(webAdView, 0));

		webAdView.setOrientation(LinearLayout.VERTICAL);
		webAdView.setGravity(Gravity.CENTER_VERTICAL);

		View.OnClickListener clickListener = new ButtonClickListener(webAdView, 0);
		webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TypedValue typedValue = new TypedValue();

		Dimensions dimens = webAdView.dimens;

		// Toolbar height p is the theme's actionBarSize in pixels when the attribute resolves,
		// else 50dp; both buttons are p by p squares.
		int p = dimens.dp(50);
		p = webAdView.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
				? TypedValue.complexToDimensionPixelSize(typedValue.data, webAdView.getResources().getDisplayMetrics())
				: p;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, p);

		webAdView.rootLayout.setLayoutParams(layoutParams);
		layoutParams = new LinearLayout.LayoutParams(p, p);
		webAdView.closeContainer.setLayoutParams(layoutParams);
		// The ids must be set before the text container's RIGHT_OF and LEFT_OF rules, which refer
		// to these containers by id.
		webAdView.closeContainer.setId(WebAdView.closeContainerId);
		FrameLayout.LayoutParams cbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		cbParams.gravity = Gravity.CENTER;
		webAdView.closeButton.setLayoutParams(cbParams);

		// The close cross is a quarter of the toolbar height; for p = 168 px the bitmap is 42 by
		// 42 px, with two diagonal lines drawn corner to corner with a 2dp stroke.
		int i = p / 4;
		float k = 2;
		int ii = dimens.dp(k);

		// draws a grey cross for the close button
		Bitmap closeBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(closeBitmap);
		Paint paint = new Paint();
		paint.setStrokeWidth(ii);
		paint.setAntiAlias(true);
		paint.setColor(0xFF888888);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStyle(Paint.Style.STROKE);
		float size = i;
		canvas.drawLine(0.0F, 0.0F, size, size, paint);
		canvas.drawLine(0.0F, size, size, 0.0F, paint);

		webAdView.closeButton.setImageBitmap(closeBitmap);
		webAdView.closeButton.setContentDescription("Close");
		webAdView.closeButton.setOnClickListener(clickListener);
		RelativeLayout.LayoutParams openParams = LayoutParamsFactory.create(p, p, RelativeLayout.ALIGN_PARENT_END);
		webAdView.openContainer.setLayoutParams(openParams);
		webAdView.openContainer.setId(WebAdView.openContainerId);
		cbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		cbParams.gravity = Gravity.CENTER;
		webAdView.openButton.setLayoutParams(cbParams);
		webAdView.getContext();
		// icon of the button that opens the page outside
		byte[] iconBytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAQAAABIkb+zAAAAAmJLR0QAAKqNIzIAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAHdElNRQfgAR0KGztQKbC4AAAA8UlEQVR42u2aQQ6EMAzE6IhH8wR+DfeVoCAySRfs82plQ0FNxTQBAAAAAMBXab0frFut4NIeBFTLX4lo4+ufJ+i1z8BI1//sHvz9HSCAAAIIIIAAAiqZo/bl0Vzdi7GECCCAAAJGDlg392wtr77/eEBufXeC/PreBGXoOxOUo+9LUJa+K0F5+p4EZeo7EpSrH5+gbP3oBOXrxyaoQj8yQTX6cQmq0o9KUJ1+TML89A+Ozot+1VznSkxkBBBAAAEEEEAAAQQQ4J8HeqPH3f3+UDMxS4iAgDXt5cVf7iruvVJx/Tuv0aWN//k9AAAAAAB8lx0xVUXCRDTw+wAAAABJRU5ErkJggg==",
				0);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Declaring the icon as 640 dpi scales it by densityDpi / 640 when decoded, so on a 320
		// dpi screen it comes out at half its pixel size.
		options.inDensity = 640;
		options.inTargetDensity = DisplayInfo.densityDpi;
		webAdView.openButton.setImageBitmap(BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length, options));
		webAdView.openButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		webAdView.openButton.setContentDescription("Open outside");
		webAdView.openButton.setOnClickListener(clickListener);
		Dimensions.setPressedColor(webAdView.closeButton, 0, 0xFFCCCCCC);
		Dimensions.setPressedColor(webAdView.openButton, 0, 0xFFCCCCCC);

		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, centering the text vertically in the toolbar between the
		// close and open containers.
		rlParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		rlParams.addRule(RelativeLayout.RIGHT_OF, WebAdView.closeContainerId);
		rlParams.addRule(RelativeLayout.LEFT_OF, WebAdView.openContainerId);
		webAdView.textContainer.setLayoutParams(rlParams);
		webAdView.textContainer.setOrientation(LinearLayout.VERTICAL);
		float padding = 4;
		webAdView.textContainer.setPadding(dimens.dp(padding), dimens.dp(padding), dimens.dp(padding), dimens.dp(padding));

		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The title starts hidden and long titles and hosts are shortened in the middle so both
		// ends stay visible.
		webAdView.titleView.setVisibility(View.GONE);
		webAdView.titleView.setLayoutParams(layoutParams);

		webAdView.titleView.setTextColor(0xff000000);

		webAdView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		webAdView.titleView.setSingleLine();
		webAdView.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		webAdView.urlView.setLayoutParams(layoutParams);
		webAdView.urlView.setSingleLine();
		webAdView.urlView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		webAdView.urlView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

		ColorDrawable progressDrawable = new ColorDrawable(0xff03a9f4);
		ClipDrawable clipProgressDrawable = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
		ColorDrawable bgProgressDrawable = new ColorDrawable(0xffe1f5fe);
		// Replaces the default progress layers with a light background and a blue fill clipped
		// from the start edge, so the fill width follows the progress value.
		LayerDrawable progressLayerDrawable = (LayerDrawable) webAdView.progressBar.getProgressDrawable();
		progressLayerDrawable.setDrawableByLayerId(android.R.id.background, bgProgressDrawable);
		progressLayerDrawable.setDrawableByLayerId(android.R.id.progress, clipProgressDrawable);
		webAdView.progressBar.setProgressDrawable(progressLayerDrawable);
		// The progress bar shares the 2dp height used for the close cross stroke.
		webAdView.progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webAdView.dimens.dp(k)));
		webAdView.progressBar.setProgress(0);

		webAdView.textContainer.addView(webAdView.titleView);
		webAdView.textContainer.addView(webAdView.urlView);
		webAdView.closeContainer.addView(webAdView.closeButton);
		webAdView.openContainer.addView(webAdView.openButton);
		webAdView.rootLayout.addView(webAdView.closeContainer);
		webAdView.rootLayout.addView(webAdView.textContainer);
		webAdView.rootLayout.addView(webAdView.openContainer);

		webAdView.addView(webAdView.rootLayout);

		webAdView.divider.setBackgroundColor(0xFFAAAAAA);
		RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		// The divider starts hidden; it is a one-pixel line under the progress bar.
		webAdView.divider.setVisibility(View.GONE);
		webAdView.divider.setLayoutParams(viewParams);

		webAdView.addView(webAdView.progressBar);
		webAdView.addView(webAdView.divider);
		webAdView.addView(webView);

		((WebAdView) target).setUrl((String) payload);

		((WebAdView) target).setListener(new ActivityCloser(activity, 0));
	}

	/**
	 * Adapter success callback: target is the native mediation controller and payload the
	 * NetworkConfig of the network that answered.
	 */
	public final void onMediationDataLoaded(final NativeBanner mediationNativeAdData, final NativeAdapter adapterNativeAd) {
		final MediationNativeController mediationNativeAdEngine = (MediationNativeController) target;
		// A result from an adapter other than the controller's current one is ignored.
		if (mediationNativeAdEngine.adapter != adapterNativeAd) {
			return;
		}

		final String network = ((NetworkConfig) payload).name;
		Logger.debug(null, "MediationNativeAdEngine: Data from " + network + " ad network loaded successfully");

		final Context context = mediationNativeAdEngine.getContext();

		// The tracking task runs only for networks not named myTarget whose params do not map lg
		// to "0", and only when a context is available.
		if (!"myTarget".equals(((NetworkConfig) payload).name) && !"0".equals((new HashMap<>(((NetworkConfig) payload).params)).get("lg"))) {
			if (context != null) {
				TaskExecutor.execute(new TaskRunnable(network, mediationNativeAdData, context, 25));
			}
		}

		// The result is reported before the banner is stored and the load listener is called.
		mediationNativeAdEngine.onAdapterResult((NetworkConfig) payload, true);

		mediationNativeAdEngine.banner = mediationNativeAdData;
		NativeAdUnit nativeAdEngine = mediationNativeAdEngine.nativeAd;
		NativeAdLoadListener networkListener = nativeAdEngine.listener;
		if (networkListener != null) {
			networkListener.onLoad(nativeAdEngine, mediationNativeAdData);
		}
	}

	/**
	 * The four no-data callbacks share one rule: ignore adapters that are no longer current, log
	 * the network name and error, and report a failed result for the payload network.
	 */
	public final void onStandardNoData(final LoadError error, final StandardAdapter adapterListener) {
		if (((MediationController) target).adapter != adapterListener) {
			return;
		}
		Logger.debug(null, "MediationStandardAdEngine: No data from " + ((NetworkConfig) payload).name + " ad network - " + error);
		((MediationController) target).onAdapterResult((NetworkConfig) payload, false);
	}

	public final void onInterstitialNoData(final LoadError error, final InterstitialAdapter adapterListener) {
		if (((MediationController) target).adapter != adapterListener) {
			return;
		}
		Logger.debug(null, "MediationInterstitialAdEngine$AdapterListener: No data from " + ((NetworkConfig) payload).name + " ad network - " + error);
		((MediationController) target).onAdapterResult((NetworkConfig) payload, false);
	}

	public final void onNativeNoData(final LoadError error, final NativeAdapter adapterListener) {
		if (((MediationNativeController) target).adapter != adapterListener) {
			return;
		}
		Logger.debug(null, "MediationNativeAdEngine: No data from " + ((NetworkConfig) payload).name + " ad network - " + error);
		((MediationNativeController) target).onAdapterResult((NetworkConfig) payload, false);
	}

	public final void onRewardedNoData(final LoadError error, final RewardedAdapter adapterListener) {
		if (((MediationController) target).adapter != adapterListener) {
			return;
		}
		Logger.debug(null, "MediationRewardedAdEngine$AdapterListener: No data from " + ((NetworkConfig) payload).name + " ad network - " + error);
		((MediationController) target).onAdapterResult((NetworkConfig) payload, false);
	}

	/**
	 * Resets playback to stopped at position 0, then, if the media view still exists, swaps the
	 * video for the preview image.
	 */
	public final void onVideoError() {
		NativeAdController viewController = (NativeAdController) payload;

		Logger.debug(null, "NativeAdEngine: Video error");

		VideoController videoController = viewController.videoController;
		videoController.playing = false;
		videoController.position = 0;

		VideoPlayer videoPlayer = videoController.player;
		if (videoPlayer != null) {
			videoPlayer.stop();
		}

		ViewRef appNode = videoController.viewRef;
		// Without a view reference or a live view only the playback state is reset.
		if (appNode == null) {
			return;
		}


		MediaContainerView imageView = appNode.get();
		if (imageView != null) {
			imageView.setBackgroundColor(0xffeeeeee);
		} else {
			return;
		}

		VideoPlayerView videoView = videoController.findVideoView(imageView);
		if (videoView != null) {
			// The player state is saved before release so it can be read after the video view is
			// gone.
			videoController.videoState = videoView.getState();

			videoView.release();
			((View) videoView).setVisibility(View.GONE);
		}

		videoController.setPreview(imageView, videoController.banner.preview);
		imageView.getImageView().setVisibility(View.VISIBLE);
		imageView.getProgressBarView().setVisibility(View.GONE);
		imageView.getPlayButtonView().setVisibility(View.GONE);

		// The preview only gets a click handler when the video controller is clickable.
		if (videoController.clickable) {
			imageView.setOnClickListener(new ClickAction(videoController, 2));
		}
	}

	@Override
	public final void onNativeClick(final int action, final View clicker) {
		NativeAdController viewController = ((NativeAdController) payload);

		Logger.debug(null, "NativeAdEngine: Click received by native ad");

		if (clicker == null) {
			return;
		}

		Context context = clicker.getContext();
		viewController.handleClick(viewController.banner, null, action, context);
	}

	@Override
	public final void onAdReady(final boolean isPageLoaded) {
		NativeAdUnit adEngine = (NativeAdUnit) target;
		AdSection htmlSection = adEngine.section;
		if (htmlSection == null) {
			return;
		}

		if (!isPageLoaded) {
			htmlSection.setActive(false);
			return;
		}

		BannerSource staticSpot = adEngine.bannerSource;

		NativeBanner nativeAdData = null;
		if (staticSpot != null) {
			nativeAdData = staticSpot.getBanner();
		}

		if (nativeAdData == null) {
			htmlSection.setActive(false);
			return;
		}

		if (nativeAdData.media == null) {
			htmlSection.setActive(false);
			return;
		}

		htmlSection.setActive(true);
	}
}
