/*
 * Connects a native ad banner to a host view tree. The constructor builds a media controller,
 * video settings and an action handler and hands them to a NativeAdViewBinder, which keeps the
 * per-view state. registerView first drops any earlier view. It then fills the binder's bindings,
 * the AdChoices icon, and either a card slider, video or image, and starts impression and
 * viewability tracking last. trackImpressions sends each card's show stats once, with shownAds as
 * the record. loadBanner handles a click and tells the host listener. close records the close,
 * stops tracking and sets disabledByUser, so later registrations hide the view.
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.log.Logger;
import adchoices.AdChoicesHolder;
import binding.ViewBindings;
import errors.ErrorLog;
import jobs.ContextJob;
import media.ImageData;
import media.VideoData;
import nativeads.AdHost;
import nativeads.AdHostListener;
import util.ObjectUtils;
import views.MediaAdView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class NativeAdViewController extends NativeAdController implements NativeAdEngine {
	public final AdHost host;
	public final NativeAdBanner ad;
	public final AdMediaController mediaController;
	public final ArrayList shownAds = new ArrayList();
	public final ArrayList pendingAds = new ArrayList();
	public final NativeAdViewBinder viewController;
	public final AdChoicesHolder adChoicesHolder;
	public final BannerActionHandler loader = new BannerActionHandler();
	public boolean isReady;

	public NativeAdViewController(AdHost host, NativeAdBanner ad, Context context) {
		this.host = host;
		this.ad = ad;
		this.adChoicesHolder = new AdChoicesHolder(ad);
		// A banner with a video banner gets media type 3, and an image-only banner gets 2.
		int mediaType = ad.videoBanner != null ? 3 : 2;
		VideoBanner videoData = ad.videoBanner;
		mediaController = AdMediaController.create(ad, mediaType, videoData, context);
		final VideoPlayerSettings videoPlayer = new VideoPlayerSettings(mediaController, context, 1);
		videoPlayer.videoAllowed = host.videoAllowed;
		AdActionHandler adActionHandler = new AdActionHandler(this, host, 8);
		viewController = new NativeAdViewBinder(ad, adActionHandler, videoPlayer);
	}

	@Override
	public final AdChoicesHolder getAdChoicesHolder() {
		return adChoicesHolder;
	}

	@Override
	public final void registerView(View view, List list, int adChoicesPlacement, MediaAdView mediaAdView) {
		// Unregistering first means registerView can be called again on a new view without the
		// binder or media controller still holding the old one.
		unregisterView();
		AdMediaController controller = mediaController;
		if (controller != null) {
			controller.attach(view);
		}
		NativeAdViewBinder binder = this.viewController;
		Context context = null;
		// A view that is not a ViewGroup gets only a warning, and nothing is bound or tracked.
		if (!(view instanceof ViewGroup)) {
			Logger.warn(null, "NativeAdViewController: Unable to register view for displaying NativeAd " + view
					+ ", should be instance of ViewGroup");
		} else if (binder.disabledByUser) {
			Logger.warn(null, "NativeAdViewController: Registering ad was disabled by user");
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			ViewGroup group = (ViewGroup) view;
			CardSliderListener sliderListener = binder.sliderListener;
			binder.viewBindings = new ViewBindings(group, (ArrayList) list, mediaAdView, sliderListener);
			Reference cardRecyclerRef = (WeakReference) binder.viewBindings.cardRecyclerRef;
			PromoCardRecyclerView cardRecycler;
			if (cardRecyclerRef != null) {
				cardRecycler = (PromoCardRecyclerView) cardRecyclerRef.get();
			} else {
				cardRecycler = null;
			}
			ViewBindings bindings = binder.viewBindings;
			// The whole ad counts as clickable when no clickable view list was given or
			// allClickable is set.
			binder.clickable = bindings.clickableViews == null || bindings.allClickable;
			NativeAdBanner banner = binder.ad;
			InfoLink infoLink = banner.infoLink;
			if (infoLink != null) {
				binder.infoClickListener = new InfoClickListener(infoLink, sliderListener);
			}
			Reference iconViewRef = (WeakReference) bindings.iconViewRef;
			if (iconViewRef != null) {
				ObjectUtils.consume(iconViewRef.get());
			}
			// A missing icon view is tolerated and only warned about.
			if (iconViewRef == null || iconViewRef.get() == null) {
				Logger.warn(null, "NativeAdViewController: IconAdView component not found in ad view "
						+ group.getClass().getName() + ". It will be required in future versions of sdk.");
			}
			MediaAdView mediaView = binder.viewBindings.getMediaAdView();
			if (mediaView == null) {
				Logger.warn(null, "NativeAdViewController: MediaAdView component not found in ad view "
						+ group.getClass().getName() + ". It will be required in future versions of sdk.");
			} else {
				// A present MediaAdView sets bit value 4 in the shared UsageFlags.flags.
				UsageFlags.flags |= 4;
			}
			ImpressionTracker impressionTracker = binder.impressionTracker;
			impressionTracker.listener = binder.impressionListener;
			Reference adChoicesViewRef = binder.viewBindings.adChoicesViewRef;
			AdChoicesView adChoicesView;
			if (adChoicesViewRef != null) {
				adChoicesView = (AdChoicesView) adChoicesViewRef.get();
			} else {
				adChoicesView = null;
			}
			NativeAdChoicesController adChoicesController = binder.adChoicesController;
			adChoicesController.placement = adChoicesPlacement;
			// Placement 5 is manual drawing, so no view is added, and only an existing menu gets
			// the binder as its owner.
			if (adChoicesPlacement == 5) {
				AdChoicesMenu menu = (AdChoicesMenu) adChoicesController.menu;
				if (menu != null) {
					menu.owner = binder;
				}
				Logger.debug(null,
						"NativeAdChoicesController: No need to add AdChoicesView, adChoicesPlacement is DRAWING_MANUAL");
			} else if (adChoicesController.adChoicesInfo == null) {
				if (adChoicesView != null) {
					adChoicesView.setImageBitmap(null);
					adChoicesView.setImageDrawable(null);
					adChoicesView.setVisibility(View.GONE);
					adChoicesView.setOnClickListener(null);
				}
			} else {
				// If the host gave no AdChoices view, one is created with 2dp padding on every
				// side.
				if (adChoicesView == null) {
					Context viewContext = group.getContext();
					adChoicesView = new AdChoicesView(viewContext);
					ViewUtils.setTestId(adChoicesView, "ad_choices");
					int padding = ViewUtils.dpToPx(2, viewContext);
					adChoicesView.setPadding(padding, padding, padding, padding);
				}
				// The view is added only when it has no parent, because addView throws for a child
				// that already has one. Other failures are logged, not thrown.
				if (adChoicesView.getParent() == null) {
					try {
						group.addView(adChoicesView);
					} catch (Throwable e) {
						ErrorLog.logWithMessage(e,
								new StringBuilder("NativeAdChoicesController: Unable to add AdChoices View - "), null);
					}
				}
				// Placement 4 skips the layout listener, and every other placement follows layout
				// changes of the group.
				if (adChoicesPlacement != 4) {
					group.addOnLayoutChangeListener(adChoicesController.layoutListener);
				}
				adChoicesController.bind(adChoicesView, binder);
			}
			boolean hasCards = binder.hasCards;
			// Display modes set here are 2 for an external card recycler, 3 for a slider inside
			// the media view, 1 for video and 0 for a plain image. The recycler wins whenever
			// cards exist and one was found.
			if (hasCards && cardRecycler != null) {
				binder.displayMode = 2;
				cardRecycler.setPromoCardSliderListener(sliderListener);
				Parcelable state = binder.sliderState;
				if (state != null) {
					cardRecycler.restoreState(state);
				}
			} else if (mediaView != null) {
				ImageData image = banner.image;
				if (hasCards) {
					binder.bindImage(mediaView, image);
					// When the binder is already in recycler mode 2, the in-media slider is not
					// set up.
					if (binder.displayMode != 2) {
						binder.displayMode = 3;
						Context mediaContext = mediaView.getContext();
						PromoCardSlider slider = binder.findCardSlider(mediaView);
						// An existing slider in the media view is reused, or else one is added
						// filling it (-1 is MATCH_PARENT).
						if (slider == null) {
							slider = new PromoCardSliderView(mediaContext);
							mediaView.addView(slider.getView(), new ViewGroup.LayoutParams(-1, -1));
						}
						// Restoring the saved slider state keeps the card position across
						// re-registration.
						Parcelable state = binder.sliderState;
						if (state != null) {
							slider.restoreState(state);
						}
						PromoCardSliderView sliderView = (PromoCardSliderView) slider;
						sliderView.getView().setClickable(binder.clickable);
						sliderView.setupCards(banner.getCards());
						slider.setPromoCardSliderListener(sliderListener);
						slider.setVisibility(View.VISIBLE);
						// Colour 0 is fully transparent, so the slider is not covered by a
						// background.
						mediaView.setBackgroundColor(0);
					}
				} else {
					AdImageView imageView = (AdImageView) mediaView.getImageView();
					if (image == null) {
						imageView.setImageBitmap(null);
					} else {
						Bitmap bitmap = image.getBitmap();
						// A decoded bitmap shows at once. Otherwise the view is cleared and the
						// image loads asynchronously, with the binder as callback.
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							imageView.setImageBitmap(null);
							ImageLoader.load(image, imageView, new ImageLoadCallback(binder));
						}
					}
					InfoLabelView infoLabel;
					if (binder.infoClickListener != null) {
						int childCount = mediaView.getChildCount();
						infoLabel = null;
						// reuse an info label that is already attached to the media view
						for (int i = 0; i < childCount; i++) {
							View child = mediaView.getChildAt(i);
							if (child instanceof InfoLabelView) {
								infoLabel = (InfoLabelView) child;
								break;
							}
						}
						// An info label already in the media view is reused, so repeated
						// registration does not stack labels.
						if (infoLabel == null) {
							ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
							infoLabel = new InfoLabelView(mediaView.getContext());
							mediaView.addView(infoLabel, params);
						}
						String infoText = banner.infoText;
						ImageData infoIcon = banner.infoIcon;
						TextView textView = infoLabel.textView;
						textView.setText(infoText);
						// The text margin is 0 without an icon, or else twice 4dp: 16px at density
						// 2.
						infoLabel.iconView.setImageData(infoIcon);
						((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = infoIcon == null ? 0
								: ViewUtils.dpToPx(4, infoLabel.getContext()) * 2;
						infoLabel.setOnClickListener(binder.infoClickListener);
					} else {
						infoLabel = null;
					}
					// Video mode 1 sizes the placeholder from the video banner, and playback is
					// bound only when video media data exists.
					if (binder.hasVideo) {
						boolean hasInfoLabel = infoLabel != null;
						binder.displayMode = 1;
						VideoBanner videoBanner = banner.videoBanner;
						VideoData videoData;
						if (videoBanner != null) {
							mediaView.setPlaceholderDimension(videoBanner.getWidth(), videoBanner.getHeight());
							videoData = (VideoData) videoBanner.mediaData;
						} else {
							videoData = null;
						}
						if (videoData != null) {
							// The video controller is created once and then reused on later
							// registrations.
							if (binder.videoViewController == null) {
								binder.videoViewController = new VideoViewController(banner, videoBanner, videoData,
										binder.videoSettings);
							}
							View.OnClickListener listener = binder.infoClickListener;
							// An info click listener takes priority over the media click listener.
							mediaView.setOnClickListener(listener == null ? new MediaClickListener(binder, 0) : listener);
							VideoViewController videoController = binder.videoViewController;
							videoController.playbackListener = sliderListener;
							videoController.labelShown = hasInfoLabel;
							videoController.labelVisible = hasInfoLabel;
							videoController.sliderListener = sliderListener;
							ViewBindings currentBindings = binder.viewBindings;
							if (currentBindings != null) {
								View adView = (ViewGroup) ((WeakReference) currentBindings.adViewRef).get();
								videoController.bind(mediaView, adView != null ? adView.getContext() : context);
							}
						}
					} else {
						// Plain image mode 0 shows the image, hides the play button and progress
						// bar, and sets a click listener only when the ad is clickable.
						binder.bindImage(mediaView, image);
						binder.displayMode = 0;
						mediaView.getImageView().setVisibility(View.VISIBLE);
						mediaView.getPlayButtonView().setVisibility(View.GONE);
						mediaView.getProgressBarView().setVisibility(View.GONE);
						if (binder.clickable) {
							View.OnClickListener listener = binder.infoClickListener;
							mediaView.setOnClickListener(listener == null ? new MediaClickListener(binder, 1) : listener);
						}
					}
				}
			}
			Context groupContext = group.getContext();
			BackgroundExecutor.execute(new ContextJob(groupContext, 7));
			// Tracking starts only after every view is bound, so impressions and viewability cover
			// the finished layout.
			impressionTracker.start(group);
			ViewabilityTracker viewabilityTracker = binder.viewabilityTracker;
			viewabilityTracker.attach(group);
			viewabilityTracker.start();
		}
	}

	public final void trackImpressions(int[] indices, Context context) {
		// Nothing is tracked until isReady is true.
		if (!isReady) {
			return;
		}
		ArrayList ads = ad.getCards();
		String userAgent = ViewUtils.getUserAgent(context);
		for (int index : indices) {
			// Out-of-range indices are ignored; with 3 cards, index 5 or -1 gives null.
			CardBanner trackingAd = index >= 0 && index < ads.size() ? (CardBanner) ads.get(index) : null;
			// shownAds makes each card's show stats go out once per controller, even if an index
			// repeats in one call or across calls.
			if (trackingAd != null && !shownAds.contains(trackingAd)) {
				stats.StatHolder stat = trackingAd.statHolder;
				// Extra stats need a user agent, while the plain show stats are always sent.
				if (userAgent != null) {
					EventTracker.track(context, stat.getExtraStats(userAgent));
				}
				EventTracker.track(context, stat.getStats("show"));
				shownAds.add(trackingAd);
			}
		}
	}

	@Override
	public final void unregisterView() {
		// registerView calls this, so it must also work when no view was ever registered.
		viewController.unregister();
		AdMediaController controller = mediaController;
		if (controller != null) {
			controller.detach();
		}
	}

	/**
	 * A non-null type routes through the URL handler. A null banner skips handling, but the host
	 * listener still gets onClick.
	 */
	public final void loadBanner(Banner banner, String type, int width, Context context) {
		if (banner != null) {
			BannerActionHandler loader = this.loader;
			if (type != null) {
				loader.handleWithUrl(banner, type, width, context);
			} else {
				loader.handle(banner, width, context);
			}
		}
		AdHostListener listener = host.listener;
		if (listener != null) {
			listener.onClick();
		}
	}

	/**
	 * Sends the closedByUser stats, stops both trackers and sets disabledByUser, so later
	 * registerView calls hide the view. The current ad view is hidden if it is still referenced.
	 */
	public final void close(Context appContext) {
		// close button analytics
		EventTracker.track(appContext, viewController.ad.statHolder.getStats("closedByUser"));
		// dispose ad components
		ImpressionTracker impressionTracker = viewController.impressionTracker;
		impressionTracker.stop();
		impressionTracker.listener = null;
		viewController.viewabilityTracker.stop();
		viewController.setActive(false);
		viewController.disabledByUser = true;
		ViewGroup adView = viewController.viewBindings != null
				? (ViewGroup) ((WeakReference) viewController.viewBindings.adViewRef).get() : null;
		if (adView != null) {
			adView.setVisibility(View.INVISIBLE);
		}
	}
}
