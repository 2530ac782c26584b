/*
 * Runs one mediation engine for three ad kinds, picked by engineType: interstitial, rewarded or
 * standard. The standard constructor ties the engine to an AdView; the other constructor ties it
 * to a FullscreenAdHost. Methods cast host according to engineType, so host and type must match.
 * requestAd builds an AdapterRequest from the network config and the placement size and starts the
 * adapter's load. A synchronous throw from load is reported as a failed result through
 * onAdapterResult. activeAdapter, which the base class holds, is what show and destroy act on, and
 * destroy sets it back to null.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import adapters.InterstitialAdapter;
import adapters.NetworkAdapter;
import adapters.RewardedAdapter;
import adapters.StandardAdapter;
import ads.log.Logger;
import app.ads.SingleThreadGuard;
import app.runner.AdUnit;
import control.AdController;
import requests.AdapterRequest;
import sdk.AdSize;
import sdk.AdView;
import sdk.FullscreenAd;

import java.util.HashMap;

public final class MediationAdEngine extends MediationEngineBase implements Displayable, StandardEngine {
    // 0 = interstitial, 1 = rewarded, otherwise standard
    public final int engineType;
    /**
     * An AdView for the standard engine, or a FullscreenAdHost for interstitial and rewarded
     * engines. Each use casts it by engineType.
     */
    public final Object host;
    /**
     * Read only by notifyFailure on the standard path. While it is null, standard load failures
     * are dropped.
     */
    public Object listener;

    /**
     * The standard constructor always sets engineType to 2, so every switch takes its default
     * branch.
     */
    public MediationAdEngine(AdView adView, AdUnit adUnit, AdPlacement placement, AdController controller) {
        super(adUnit, placement, controller);
        engineType = 2;
        host = adView;
    }

    @Override
    public final void onReady() {
    }

    /**
     * Casts host to AdView for its Context, so this is meant for engines built with the standard
     * constructor.
     */
    @Override
    public final void loadAd() {
        startLoad(((AdView) host).getContext());
    }

    @Override
    public final void destroy() {
        // Each branch logs and returns when no adapter is active. Otherwise it destroys the
        // adapter, logs any throwable instead of passing it on, and then clears activeAdapter, so
        // a second destroy only logs.
        switch (engineType) {
            case 0:
                NetworkAdapter interstitialAd = activeAdapter;
                if (interstitialAd == null) {
                    Logger.d(null,
                            "MediationInterstitialAdEngine: " +
                                    "Error - can't destroy ad, " +
                                    "adapter is not set");
                    return;
                }
                try {
                    ((InterstitialAdapter) interstitialAd).destroy();
                }
                catch (Throwable throwable) {
                    Logger.d(null,
                            "MediationInterstitialAdEngine: " +
                                    "Error - " + throwable);
                }
                activeAdapter = null;
                return;
            case 1:
                NetworkAdapter rewardedAd = activeAdapter;
                if (rewardedAd == null) {
                    Logger.d(null,
                            "MediationRewardedAdEngine: " +
                                    "Error - can't destroy ad, " +
                                    "adapter is not set");
                    return;
                }
                try {
                    ((RewardedAdapter) rewardedAd).destroy();
                }
                catch (Throwable throwable) {
                    Logger.d(null,
                            "MediationRewardedAdEngine: " +
                                    "Error - " + throwable);
                }
                activeAdapter = null;
                return;
            default:
                NetworkAdapter standardAd = activeAdapter;
                if (standardAd == null) {
                    Logger.d(null,
                            "MediationStandardAdEngine: " +
                                    "Error - can't destroy ad, " +
                                    "adapter is not set");
                    return;
                }
                ((AdView) host).removeAllViews();
                try {
                    ((StandardAdapter) standardAd).destroy();
                }
                catch (Throwable throwable) {
                    Logger.d(null,
                            "MediationStandardAdEngine: " +
                                    "Error - " + throwable);
                }
                activeAdapter = null;
        }
    }

    @Override
    public final void setListener(ViewUtils listener) {
        this.listener = listener;
    }

    @Override
    public final void onSizeChanged(AdSize size) {
    }

    @Override
    public final void requestAd(NetworkAdapter ad,
                                NetworkConfig mediationAdUnit,
                                Context context) {
        String s;
        // extras must be non-null: the HashMap copy below throws on null, and that line sits
        // outside the try.
        HashMap extras = mediationAdUnit.extras;
        switch (engineType) {
            case 0:
                InterstitialAdapter interstitialAd = (InterstitialAdapter) ad;
                String s1 = mediationAdUnit.payload;
                // Each adapter gets its own shallow copy of the extras, so its changes don't reach
                // the network config's map.
                HashMap extras2 = new HashMap<>(extras);
                int adWidth = placement.params.getWidth();
                int adHeight = placement.params.getHeight();
                SingleThreadGuard singleThreadGuard = new SingleThreadGuard();
                // extraParam is pushed to the placement only when it is non-empty; an empty or
                // null value leaves the placement's current value.
                if (!TextUtils.isEmpty(extraParam)) {
                    placement.setExtraParam(extraParam);
                }
                AdapterRequest request = new AdapterRequest(mediationAdUnit.placementId,
                        s1,
                        extras2,
                        adWidth,
                        adHeight,
                        singleThreadGuard);
                if (interstitialAd instanceof InterstitialAdapter) {
                    // The network config's adapter is attached as config only when it is a
                    // BlurWorker; otherwise the adapter keeps its current config.
                    MediationAdapter mediationAdapter = mediationAdUnit.adapter;
                    if (mediationAdapter instanceof BlurWorker)
                        interstitialAd.config = (BlurWorker) mediationAdapter;
                }
                try {
                    // Errors thrown synchronously by load are logged and count as this network's
                    // failure: the next network is asked, or notifyFailure reports it.
                    interstitialAd.load(request,
                            new AdActionHandler(4, this, mediationAdUnit),
                            context);
                }
                catch (Throwable throwable) {
                    s = "MediationInterstitialAdEngine: " +
                            "Error - " + throwable;
                    Logger.d(null, s);
                    // Reports the synchronous failure so the engine moves on, the same way a
                    // failed load result does.
                    onAdapterResult(mediationAdUnit, false);
                }
                return;
            case 1:
                RewardedAdapter rewardedAd = (RewardedAdapter) ad;
                String s2 = mediationAdUnit.payload;
                HashMap extras3 = new HashMap<>(extras);
                int adWidth2 = placement.params.getWidth();
                int adHeight2 = placement.params.getHeight();
                SingleThreadGuard singleThreadGuard2 = new SingleThreadGuard();
                if (!TextUtils.isEmpty(extraParam)) {
                    placement.setExtraParam(extraParam);
                }
                AdapterRequest request2 = new AdapterRequest(mediationAdUnit.placementId,
                        s2,
                        extras3,
                        adWidth2,
                        adHeight2,
                        singleThreadGuard2);
                MediationAdapter mediationAdapter;
                if (rewardedAd instanceof RewardedAdapter) {
                    // Same config hand-off as the interstitial path, using a BlurWorker.
                    mediationAdapter = mediationAdUnit.adapter;
                    if (mediationAdapter instanceof BlurWorker) {
                        rewardedAd.config = (BlurWorker) mediationAdapter;
                    }
                }
                try {
                    rewardedAd.load(request2,
                            new AdActionHandler(9, this, mediationAdUnit),
                            context);
                }
                catch (Throwable throwable) {
                    s = "MediationRewardedAdEngine: " +
                            "Error - " + throwable;
                    Logger.d(null, s);
                    onAdapterResult(mediationAdUnit, false);
                }
                return;
            default:
                StandardAdapter standardAd = (StandardAdapter) ad;
                String s3 = mediationAdUnit.payload;
                HashMap extras4 = new HashMap<>(extras);
                int adWidth3 = placement.params.getWidth();
                int adHeight3 = placement.params.getHeight();
                // A new SingleThreadGuard is created for each request, so no guard is shared
                // between loads.
                SingleThreadGuard singleThreadGuard3 = new SingleThreadGuard();
                if (!TextUtils.isEmpty(extraParam)) {
                    placement.setExtraParam(extraParam);
                }
                AdapterRequest request3 = new AdapterRequest(mediationAdUnit.placementId,
                        s3,
                        extras4,
                        adWidth3,
                        adHeight3,
                        singleThreadGuard3);
                if (standardAd instanceof StandardAdapter) {
                    MediationAdapter standardMediationAdapter = mediationAdUnit.adapter;
                    // Standard adapters take the config only when it is an OptionalMediaHolder.
                    if (standardMediationAdapter instanceof OptionalMediaHolder)
                        standardAd.config = (OptionalMediaHolder) standardMediationAdapter;

                }
                try {
                    // Unlike the fullscreen loads, the standard load also gets the AdView's
                    // current size.
                    standardAd.load(request3,
                            ((AdView) host).getSize(),
                            new AdActionHandler(0, this, mediationAdUnit),
                            context);
                }
                catch (Throwable throwable) {
                    s = "MediationStandardAdEngine: " +
                            "Error - " + throwable;
                    Logger.d(null, s);
                    onAdapterResult(mediationAdUnit, false);
                }
        }
    }

    @Override
    public final boolean isAdType(NetworkAdapter ad) {
        switch (engineType) {
            case 0:
                return ad instanceof InterstitialAdapter;
            case 1:
                return ad instanceof RewardedAdapter;
            default:
                return ad instanceof StandardAdapter;
        }
    }

    @Override
    public final NetworkAdapter createAd() {
        switch (engineType) {
            case 0:
                return new InterstitialAdapter();
            case 1:
                return new RewardedAdapter();
            default:
                return new StandardAdapter();
        }
    }

    @Override
    public final void notifyFailure() {
        int engineType = this.engineType;
        Object localErrorListener = host;
        switch (engineType) {
            case 0:
                ((FullscreenAdHost) localErrorListener).onLoadFailed(AdErrorCode.LOAD_FAILED);
                return;
            case 1:
                ((FullscreenAdHost) localErrorListener).onLoadFailed(AdErrorCode.LOAD_FAILED);
                return;
            default:
                ViewUtils adListener = (ViewUtils) listener;
                if (adListener == null) {
                    return;
                }
                adListener.notifyLoadFailed(AdErrorCode.LOAD_FAILED);
        }
    }

    @Override
    public final void start() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void show(Context context) {
        String s;
        // Only engineType 0 takes the interstitial path. Every other value lands in default and
        // treats the adapter as a RewardedAdapter.
        switch (engineType) {
            case 0:
                NetworkAdapter adapter = activeAdapter;
                if (adapter == null) {
                    Logger.d(null,
                            "MediationInterstitialAdEngine: " +
                                    "Error - " + "can't show ad," +
                                    " adapter is not set");
                    return;
                }
                try {
                    FullscreenAd adAdapter = ((InterstitialAdapter) adapter).ad;
                    // Returns without logging when the adapter has no loaded FullscreenAd yet.
                    if (adAdapter == null) {
                        return;
                    }
                    adAdapter.show();
                }
                catch (Throwable throwable) {
                    s = "MediationInterstitialAdEngine: Error - "
                            + throwable;
                    Logger.d(null, s);
                }
                return;
            default:
                adapter = activeAdapter;
                if (adapter == null) {
                    Logger.d(null,
                            "MediationRewardedAdEngine: " +
                                    "Error - can't show ad," +
                                    " adapter is not set");
                    return;
                }
                try {
                    // The cast sits inside the try, so an adapter of another kind is logged rather
                    // than thrown.
                    FullscreenAd adAdapter = ((RewardedAdapter) adapter).ad;
                    if (adAdapter == null) {
                        return;
                    }
                    adAdapter.show();
                }
                catch (Throwable throwable) {
                    s = "MediationRewardedAdEngine: " +
                            "Error - " + throwable;
                    Logger.d(null, s);
                }
                return;
        }
    }

    /**
     * Fullscreen constructor: engineType should be 0 or 1, because other values select the
     * standard paths, which cast host to AdView.
     */
    public MediationAdEngine(AdUnit adUnit, AdPlacement placement, AdController controller, FullscreenAdHost host, int engineType) {
        super(adUnit, placement, controller);
        this.engineType = engineType;
        this.host = host;
    }
}
