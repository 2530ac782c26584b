/*
 * Runs a full-screen interstitial inside MyTargetActivity. create picks a concrete engine from the
 * banner's runtime type. show refuses a second display while one is open, notifies the listener,
 * stores this engine in the static MyTargetActivity.d and starts the activity. onCreateActivity
 * then keeps the application context and a weak activity reference and fires onDisplay, while
 * configureWindow paints the system bars black and goes fullscreen unless a display cutout is
 * found. destroy and finishActivity clear isShowing and finish the activity, which lets show run
 * again.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

import ads.log.Logger;
import jobs.PendingJob;

import java.lang.ref.WeakReference;

public abstract class InterstitialAdEngine implements Displayable, app.ads2.ActivityEngine {

	public final EngineListener engineListener;

	public boolean isCreated;
	public boolean isStarted;
	public boolean isShowing;
	public PendingJob pendingJob;

	public Context appContext;
	public WeakReference activityRef;

	public InterstitialAdEngine(EngineListener listener) {
		this.engineListener = listener;
	}

	/**
	 * Types are tested in the order PlaybackState, ContentBanner, CardSliderAd, and any other
	 * banner gives null, so callers must handle a null engine. checkLoad reaches only the playback
	 * engine, and the card slider engine gets neither it nor the mediation wrapper.
	 */
	public static InterstitialAdEngine create(InterstitialBanner ad, BlurWorker mediationEngineWrapper, boolean checkLoad, EngineListener listener) {
		if (ad instanceof PlaybackState) {
			PlaybackState wrapper = (PlaybackState) ad;
			return new PlaybackAdEngine(wrapper, mediationEngineWrapper, checkLoad, listener);
		} else if (ad instanceof ContentBanner) {
			ContentBanner controller = (ContentBanner) ad;
			return new ContentAdEngine(controller, mediationEngineWrapper, listener);
		} else if (ad instanceof CardSliderAd) {
			CardSliderAd dialog = (CardSliderAd) ad;
			return new CardSliderAdEngine(dialog, listener);
		}
		return null;
	}

	@Override
	public final boolean canShow() {
		return isReadyToShow();
	}

	@Override
	public final void configureWindow(MyTargetActivity mtrActivity) {
		Window window = mtrActivity.getWindow();
		if (window == null) {
			return;
		}
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.BLACK);

		View decorView = window.getDecorView();
		if (decorView == null) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			return;
		}

		decorView.setBackgroundColor(Color.BLACK);
		DisplayCutout displayCutout = null;
		// On API 29 and above the cutout comes from the Display, and on API 28 from the root
		// window insets. If that source is missing, the window goes fullscreen at once. Below API
		// 28 the cutout stays null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				Display display = decorView.getDisplay();
				if (display == null) {
					window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					return;
				}
				displayCutout = display.getCutout();
			} else {
				WindowInsets windowInsets = decorView.getRootWindowInsets();
				if (windowInsets == null) {
					window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					return;
				}
				displayCutout = windowInsets.getDisplayCutout();
			}
		}

		// Fullscreen is set only when no cutout is known, so on a cutout device the status bar
		// stays shown over the black background.
		if (displayCutout == null) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void onCreateActivity(MyTargetActivity activity, Intent intent, FrameLayout container) {
		activity.setTheme(android.R.style.Theme_NoTitleBar);
		this.appContext = activity.getApplicationContext();
		// The activity is held weakly so the engine does not keep it alive, and finishActivity
		// reads this reference.
		this.activityRef = new WeakReference(activity);

		engineListener.onDisplay();
	}

	@Override
	public void onPause() {
	}

	@Override
	public final void destroy() {
		finishActivity();
	}

	public final void finishActivity() {
		isShowing = false;
		// If onCreateActivity never ran or the activity was collected, only isShowing is reset.
		Activity activity = activityRef == null ? null : (MyTargetActivity) activityRef.get();
		if (activity != null) {
			activity.finish();
		}
	}

	// Public API

	@Override
	public final void show(Context context) {
		// isShowing is set before the activity starts and cleared only in finishActivity, so a
		// second show before dismissal only logs.
		if (isShowing) {
			Logger.debug(null, "InterstitialAdEngine: Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
			return;
		}
		engineListener.onBeforeShow();
		isShowing = true;
		MyTargetActivity.d = this;
		Intent intent = new Intent(context, MyTargetActivity.class);
		// A non-Activity context, such as the application context, has no task, so
		// FLAG_ACTIVITY_NEW_TASK is needed to start the activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * canShow delegates here, so each subclass alone decides readiness.
	 */
	public abstract boolean isReadyToShow();
}
