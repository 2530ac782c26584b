/*
 * Holds five untyped fields whose meaning depends on how the object is built, and reuses them for
 * unrelated jobs: native ad loading and display, mediation network parsing, DRM manager creation,
 * crash-report assembly, type resolution getters and definition module registration. Each method
 * casts the fields to the types it needs, so a method works only on an instance set up with
 * matching values. For example, create() supplies what parseNetworks and reportError cast to, and
 * the kind 13 constructor supplies what registerFactories casts to. In the native ad path,
 * loadNative checks config and placement, and loadNativeInternal picks a loader and marks the unit
 * in progress. showNative then binds a ready ad from registry, removes it and requests the next
 * one, optionally scheduling a timed refresh through scheduleAutoRelease.
 */
package app.ads

import ads.config.AdConfigRepository
import ads.config.AdUnitConfig
import adconfig.PlacementConfig
import admob.AdMobLoader
import ads.AdErrorCode
import ads.AdEventReport
import ads.AdEventSink
import ads.AdLoaderHost
import ads.AdPlacement
import ads.AdRequestCallback
import ads.AdSettings
import ads.BannerAdFactory
import ads.MediationNetwork
import ads.core.AdMobConfig
import ads2.AdNetwork
import ads2.CallbackAdapter
import ads2.NativeAdCallback
import ads2.NativeLoadListener
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.fragment.app.Fragment
import nativead.EmojiRatingHost
import com.braly.ads.NativeAdView
import com.braly.ads.ads.interf.AutoReleaseHandlerObserver
import crashreport.ExceptionDetails
import crashreport.ExecutionDetails
import crashreport.ExitDetails
import crashreport.SignalDetails
import datasource.DataSourceFactory
import datasource.HttpDataSourceFactory
import descriptors.ModuleDescriptor
import ads2.NativeDispatchCallback
import erasure.TypeParameterEraser
import errors.RegistrationException
import extensions.ExtensionManager
import factories.InstanceFactory
import instances.InstanceRegistry
import lazyvalue.LazyValue
import loaderror.LoadErrorPolicy
import app.ads3.NativeAdLoader
import logging.Logger
import media.DrmSettings
import media.MediaConstants
import media.MediaEntry
import mediation.MediationConfig
import modules.DefinitionModule
import org.json.JSONObject
import platform.DeviceInfo
import projection.TypeProjectionComputer
import properties.PropertyRegistry
import resolve.ResolverComponents
import resolve.TypeParameterResolver
import scopes.ScopeRegistry
import silentlog.SilentLogger
import stats.NetworkStatsParser
import storage.StorageManager
import types.TypeResolver
import com.google.common.primitives.Ints
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

/**
 * Manager for native ads; its fields are also shared by the mediation, DRM,
 * crash report, type resolver and definition registry helpers below.
 */
class NativeAdManager : AdLoaderHost, AdEventSink {

    /**
     * The cast depends on the method. It is a BannerAdFactory in parseNetworks, ResolverComponents
     * in the module and storage getters, and ScopeRegistry in registerFactories. It is a Context
     * in showNative and hasNativeAd, a list in buildConfig, and the lock object in
     * getOrCreateDrmSession.
     */
    @JvmField
    var source: Any? = null

    /**
     * It is AdSettings for reportError and parseNetworks, an AdConfigRepository in loadNative, and
     * the InstanceRegistry in registerFactories. It is the last applied DrmSettings in
     * getOrCreateDrmSession and the ExceptionDetails in buildConfig.
     */
    @JvmField
    var settings: Any? = null

    /**
     * It is the AdPlacement for error reports and PropertyRegistry under kind 13. In the native
     * path it is a map from unit id to a loaded EmojiRatingHost, which showNative binds and
     * removes. It also holds the cached DrmManager, and the ExitDetails in buildConfig.
     */
    @JvmField
    var registry: Any? = null

    /**
     * It is the Android Context for error reports and banner parsing. In the native path it is the
     * set of unit keys currently loading, checked by loadNative and filled by loadNativeInternal.
     * It is the SignalDetails in buildConfig and the optional DataSourceFactory in
     * buildDrmSession.
     */
    @JvmField
    var context: Any? = null

    /**
     * It is the NetworkStatsParser after create() and the TypeResolver from the resolver
     * constructor. registerFactories reaches it through InstanceRegistry.owner as a Logger. It is
     * the backup placement key in showNative, the user agent in buildDrmSession, and the binaries
     * list in buildConfig.
     */
    @JvmField
    var extras: Any? = null

    // Kind 13 sets up the definition registries, kinds 4 to 7 leave every field empty
    constructor(kind: Int) {
        // Any kind other than 4 to 7 and 13 gets only a plain object in source, which is enough
        // for getOrCreateDrmSession to synchronize on.
        if (kind != 4 && kind != 5 && kind != 6 && kind != 7) {
            if (kind != 13) {
                source = Any()
            } else {
                // Each helper receives this instance, so they all share its fields.
                // InstanceRegistry gets a concurrent map for definitions keyed by string and a
                // HashMap for eager instances keyed by hash code, both filled later by
                // registerFactories.
                source = ScopeRegistry(this)
                val instanceRegistry = InstanceRegistry()
                instanceRegistry.owner = this
                instanceRegistry.instances = ConcurrentHashMap<String, Any>()
                instanceRegistry.eagerInstances = HashMap<Int, Any>()
                settings = instanceRegistry
                registry = PropertyRegistry(this)
                context = ExtensionManager(this)
                extras = SilentLogger()
            }
        }
    }

    /**
     * registry and context both point at the same LazyValue. The TypeResolver stored in extras
     * points back at this object and shares one TypeProjectionComputer with its
     * TypeParameterEraser.
     */
    constructor(
        components: ResolverComponents,
        typeParameterResolver: TypeParameterResolver,
        delegateForDefaultTypeQualifiers: LazyValue
    ) {
        source = components
        settings = typeParameterResolver
        registry = delegateForDefaultTypeQualifiers
        context = delegateForDefaultTypeQualifiers
        val typeResolver = TypeResolver()
        typeResolver.context = this
        typeResolver.typeParameterResolver = typeParameterResolver
        val projectionComputer = TypeProjectionComputer()
        typeResolver.projectionComputer = projectionComputer
        typeResolver.eraser = TypeParameterEraser(projectionComputer)
        extras = typeResolver
    }

    /**
     * Leaves every field null, and create() fills them afterwards.
     */
    constructor()

    /**
     * Sends one event to the Context held in context, with the slot taken from the AdPlacement in
     * registry. The banner id falls back to defaultSourceId when sourceId is null. This needs an
     * instance from create().
     */
    fun reportError(type: String, message: String) {
        val adSettings = settings
        val sourceId = (adSettings as AdSettings).sourceId
        val event = AdEventReport(type)
        event.message = message
        event.slot = (registry as AdPlacement).slotId
        event.bannerId = sourceId ?: adSettings.defaultSourceId
        event.send(context as Context)
    }

    /**
     * A missing or empty "networks" array fails the callback with NO_NETWORKS at once. Entries
     * that are not objects are skipped silently. Entries lacking name, placementId or adapter are
     * reported through reportError and dropped. If none survive, the callback gets NO_NETWORKS and
     * null is returned.
     */
    fun parseNetworks(obj: JSONObject, callback: AdRequestCallback?): MediationConfig? {
        val array = obj.optJSONArray("networks")
        if (array == null || array.length() <= 0) {
            callback!!.onFailure(AdErrorCode.NO_NETWORKS)
            return null
        }
        val result = MediationConfig(13)
        val optInt = obj.optInt("refreshTimeout", result.refreshTimeout)
        // A negative refreshTimeout is reported and the default from MediationConfig is kept,
        // while zero is accepted.
        if (optInt >= 0) {
            result.refreshTimeout = optInt
        } else {
            reportError("Bad value", "refreshTimeout < 0")
        }
        val length = array.length()
        for (index in 0 until length) {
            val item = array.optJSONObject(index) ?: continue
            val name = item.optString("name")
            var network: MediationNetwork?
            if (TextUtils.isEmpty(name)) {
                reportError("Required field", "no name in mediationAdNetwork")
                network = null
            } else {
                val placementId = item.optString("placementId")
                if (TextUtils.isEmpty(placementId)) {
                    reportError("Required field", "no placementId for $name mediationAdNetwork")
                    network = null
                } else {
                    val adapter = item.optString("adapter")
                    if (!TextUtils.isEmpty(adapter)) {
                        network = MediationNetwork(name, placementId, adapter)
                        // Only this network name gets a nested banner, parsed by the
                        // BannerAdFactory in source with the same settings, placement, callback
                        // and context.
                        if ("myTarget" == name) {
                            val banner = item.optJSONObject("banner")
                            if (banner != null) {
                                network.bannerConfig = (source as BannerAdFactory).parseBanner(banner, settings as AdSettings, registry as AdPlacement, callback, context as Context)
                            }
                        }
                        val payload = item.optString("payload")
                        if (!TextUtils.isEmpty(payload)) {
                            network.payload = payload
                        }
                        // The network's default timeout stays when the value is missing or not
                        // positive, and a non-positive value is also reported.
                        val timeout = item.optInt("timeout", network.timeout)
                        if (timeout > 0) {
                            network.timeout = timeout
                        } else {
                            reportError("Bad value", "timeout <= 0 for $name mediationAdNetwork")
                        }
                        network.priority = item.optDouble("priority", network.priority.toDouble()).toFloat()
                        // Params with an empty key or empty value are skipped, and the rest are
                        // copied into the network's params map.
                        val params = item.optJSONObject("params")
                        if (params != null) {
                            val keys = params.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                if (TextUtils.isEmpty(key)) {
                                    continue
                                }
                                val value = params.optString(key)
                                if (TextUtils.isEmpty(value)) {
                                    continue
                                }
                                val map = network.params
                                if (value == null) {
                                    map.remove(key)
                                    continue
                                }
                                map[key] = value
                            }
                        }
                        (extras as NetworkStatsParser).parse(network.statistics, item, name, -1.0f)
                    } else {
                        reportError("Required field", "no adapter for $name mediationAdNetwork")
                        network = null
                    }
                }
            }
            if (network != null) {
                // Keep the networks ordered by descending priority
                val list = result.networks as ArrayList<MediationNetwork>
                // Inserting before the first strictly lower priority keeps equal priorities in
                // input order. For example, with [2.0, 1.0], a new 1.5 goes to index 1 and a new
                // 1.0 goes to the end, after the existing 1.0.
                val size = list.size
                var position = 0
                while (true) {
                    if (position >= size) {
                        list.add(network)
                        break
                    }
                    if (network.priority > list[position].priority) {
                        list.add(position, network)
                        break
                    }
                    position++
                }
            }
        }
        if (!(result.networks as ArrayList<*>).isEmpty()) {
            return result
        }
        callback!!.onFailure(AdErrorCode.NO_NETWORKS)
        return null
    }

    /**
     * Builds ExecutionDetails only when both signal (from context) and binaries (from extras) are
     * set, while source, settings and registry may be null. Otherwise the exception names each
     * missing part; with both absent the message is "Missing required properties: signal
     * binaries".
     */
    fun buildConfig(): ExecutionDetails {
        val signal = this.context as SignalDetails?
        if (signal != null) {
            val binaries = this.extras as List<*>?
            if (binaries != null) {
                return ExecutionDetails(source as List<*>?, settings as ExceptionDetails?, registry as ExitDetails?, signal, binaries)
            }
        }
        val builder = StringBuilder()
        if (this.context as SignalDetails? == null) {
            builder.append(" signal")
        }
        if (this.extras as List<*>? == null) {
            builder.append(" binaries")
        }
        throw IllegalStateException("Missing required properties:$builder")
    }

    /**
     * When context holds no DataSourceFactory, license requests use a new HttpDataSourceFactory
     * whose user agent is taken from extras. Every request header in the settings is copied onto
     * the HttpDrmCallback.
     */
    fun buildDrmSession(drmSettings: DrmSettings): DefaultDrmManager {
        var dataSourceFactory = this.context as DataSourceFactory?
        if (dataSourceFactory == null) {
            val httpFactory = HttpDataSourceFactory()
            dataSourceFactory = httpFactory
            httpFactory.userAgent = extras as String?
        }
        val licenseUri = drmSettings.licenseUri
        val licenseUrl = licenseUri?.toString()
        val forceDefaultLicenseUri = drmSettings.forceDefaultLicenseUri
        val callback = HttpDrmCallback(licenseUrl, forceDefaultLicenseUri, dataSourceFactory)
        for (entry in drmSettings.requestHeaders.entries) {
            callback.setRequestHeader(entry.key as String, entry.value as String)
        }
        val keyRequestParameters = HashMap<String, String>()
        val defaultScheme = MediaConstants.DEFAULT_DRM_SCHEME
        val drmProvider = PlatformDrm.DEFAULT_PROVIDER
        val errorPolicy = LoadErrorPolicy()
        // scheme must be set, or the !! throws before any manager is built.
        val scheme = drmSettings.scheme!!
        // Each session track type is checked before the manager is created, so a single
        // unsupported value throws from checkArgument and no manager is returned.
        val trackTypes = Ints.toArray(drmSettings.sessionTrackTypes)
        for (trackType in trackTypes) {
            var supported = true
            // Only video and audio track types are accepted. Any other value fails the argument check.
            if (trackType != C.TRACK_TYPE_VIDEO && trackType != C.TRACK_TYPE_AUDIO) {
                supported = false
            }
            Assertions.checkArgument(supported)
        }
        // The manager gets a clone, so it does not hold the array checked above.
        val trackTypesCopy = trackTypes.clone()
        val playClearContentWithoutKey = drmSettings.playClearContentWithoutKey
        val multiSession = drmSettings.multiSession
        val manager = DefaultDrmManager(scheme, drmProvider, callback, keyRequestParameters, multiSession, trackTypesCopy, playClearContentWithoutKey, errorPolicy, 300000L)
        val keySetId = drmSettings.keySetId
        // keySetId is copied so the manager does not share the settings' array.
        val keySetIdCopy = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
        // mode and offlineKeySetId are set while the new manager has no sessions, and checkState
        // throws otherwise.
        Assertions.checkState(manager.sessions.isEmpty())
        manager.mode = 0
        manager.offlineKeySetId = keySetIdCopy
        return manager
    }

    /**
     * localConfig must be non-null. Entries without DRM settings, or devices below SDK 18, get
     * DrmManager.UNSUPPORTED. Otherwise the manager cached in registry is returned while
     * drmSettings equals the settings stored last, and a new one is built and cached on any
     * change. The compare-and-replace runs under the lock on source.
     */
    fun getOrCreateDrmSession(mediaEntry: MediaEntry): DrmManager {
        val localConfig = mediaEntry.localConfig!!
        val drmSettings = localConfig.drmSettings
        if (drmSettings != null && DeviceInfo.SDK_INT >= 18) {
            // Reuse the cached manager while the DRM settings stay the same
            return synchronized(source!!) {
                if (!DeviceInfo.areEqual(drmSettings, settings as DrmSettings?)) {
                    settings = drmSettings
                    registry = buildDrmSession(drmSettings)
                }
                registry as DrmManager
            }
        }
        return DrmManager.UNSUPPORTED
    }

    /**
     * Both getters need source to be the ResolverComponents set by the resolver constructor.
     */
    fun getModuleDescriptor(): ModuleDescriptor = (source as ResolverComponents).moduleDescriptor

    fun getStorageManager(): StorageManager = (source as ResolverComponents).storageManager

    /**
     * Returns true when registry holds an entry for the placement's unit id. A missing placement
     * or unit id looks up the empty string instead.
     */
    fun hasNativeAd(placementKey: String): Boolean {
        val config = androidx.work.a_2.d(source as Context).getConfig()
        val placements = config?.placements
        val placement = placements?.get(placementKey) as PlacementConfig?
        val unit = placement?.unitId ?: ""
        Log.d("TAG::", "getNative: " + (registry as Map<*, *>) + " ")
        return (registry as Map<*, *>).containsKey(unit)
    }

    /**
     * This needs the kind 13 wiring. Modules are flattened breadth-first into an insertion-ordered
     * set, so a module included twice is registered once. For [A, B] where A includes C, the order
     * is A, B, C. A key mapped by both A and C then ends with C's factory when allowOverride is
     * true.
     */
    fun registerFactories(list: List<DefinitionModule>, allowOverride: Boolean) {
        // Collect each module together with all modules it includes
        var flattened: Set<DefinitionModule> = emptySet()
        var remaining = list
        while (remaining.isNotEmpty()) {
            val module = remaining.firstOrNull()
                ?: throw IllegalStateException("Flatten - No head element in list")
            remaining = remaining.subList(1, remaining.size)
            val included = module.includedModules
            if (included.isEmpty()) {
                flattened = flattened + module
                continue
            }
            remaining = remaining + included
            flattened = flattened + module
        }
        val instanceRegistry = settings as InstanceRegistry
        for (module in flattened) {
            for ((key, factory) in module.mappings) {
                val definition = factory.definition
                // A key already present, from this call or an earlier one, throws
                // RegistrationException unless allowOverride is set. With it, the override is
                // logged and the new factory replaces the old one.
                if ((instanceRegistry.instances as Map<*, *>).containsKey(key)) {
                    if (!allowOverride) {
                        throw RegistrationException("Already existing definition for $definition at $key", 2)
                    }
                    val logger = (instanceRegistry.owner as NativeAdManager).extras as Logger
                    val message = "(+) override index '$key' -> '$definition'"
                    if (logger.isAt(3)) {
                        logger.log(3, message)
                    }
                }
                // Every registration, overrides included, is also logged, but only when the Logger
                // in the owner's extras reports level 1 as active.
                val logger = (instanceRegistry.owner as NativeAdManager).extras as Logger
                val message = "(+) index '$key' -> '$definition'"
                if (logger.isAt(1)) {
                    logger.log(1, message)
                }
                (instanceRegistry.instances as MutableMap<String, InstanceFactory>).put(key, factory)
            }
            // Eager instances are keyed by the hash code of their definition, so two definitions
            // with equal hash codes leave only the later factory.
            for (factory in module.eagerInstances) {
                (instanceRegistry.eagerInstances as HashMap<Int, InstanceFactory>).put(factory.definition.hashCode(), factory)
            }
        }
        // Scopes of all flattened modules are added only after every definition has been indexed.
        val scopeRegistry = source as ScopeRegistry
        for (module in flattened) {
            scopeRegistry.scopeDefinitions.addAll(module.scopes)
        }
    }

    /**
     * Load a native ad for the specified placement key
     */
    fun loadNative(context: Context, placementKey: String, listener: NativeAdCallback?) {
        // This needs settings to be an AdConfigRepository and context a set of in-progress unit
        // keys. Each rejection is passed to the listener as a NullPointerException instance rather
        // than thrown, and with a null listener it is only logged.
        Log.d("TAG::", "loadNative: ".plus(placementKey))
        val config = (settings as AdConfigRepository).getConfig()
        // The ad-wide config must exist and ads must be enabled; otherwise control falls through
        // to the disabled report at the end.
        if (config != null && (settings as AdConfigRepository).isAdEnabled()) {
            val placementConfig = androidx.work.a_2.d(context).getConfig()
            var list: List<*>? = null
            val map = placementConfig?.placements
            val adUnit = map?.get(placementKey) as PlacementConfig?
            val enabled = adUnit?.enabled ?: false
            var unit: String? = adUnit?.unitId
            if (unit == null) {
                unit = ""
            }
            // A missing placement counts as disabled.
            if (!enabled) {
                listener?.onFailure(NullPointerException("Load native on no ad config"))
                Log.d("TAG::", "loadNative: $placementKey Load native on no ad config")
                return
            }
            // The placement's unit id selects a list of AdUnitConfig candidates from
            // config.adUnits. An empty id, an unknown id or an empty list all give the same
            // no-config failure.
            if (unit.isNotEmpty()) {
                val units = config.adUnits
                if (units != null && units.containsKey(unit)) {
                    list = units[unit] as List<*>?
                }
            }
            if (list == null) {
                listener?.onFailure(NullPointerException("Load native on no ad config"))
                Log.d("TAG::", "loadNative: $placementKey Load native on no ad config")
                return
            }
            val unitList = ArrayList(list)
            if (unitList.isEmpty()) {
                listener?.onFailure(NullPointerException("Load native on no ad config"))
                Log.d("TAG::", "loadNative: $placementKey Load native on no ad config")
                return
            }
            // A unit already in the in-progress set is refused, so two placements sharing one unit
            // id cannot start overlapping loads.
            if ((this.context as Set<*>).contains(unit)) {
                Log.d("TAG::", "load: $placementKey has unit $unit - Reject loading already in progress ")
                listener?.onFailure(NullPointerException("Reject loading already in progress "))
                return
            }
            // NativeDispatchCallback wraps the caller's listener together with this manager and
            // the unit id.
            loadNativeInternal(context, unit, unitList, NativeDispatchCallback(this, unit, listener))
            return
        }
        listener?.onFailure(NullPointerException("Load native on ad disabled"))
        Log.d("TAG::", "loadNative: $placementKey Load native on ad disabled")
    }

    /**
     * Load a native ad and run the given callback when done
     */
    fun loadNativeWithCallback(activity: Context, placementKey: String, runnable: Runnable?) {
        // CallbackAdapter wraps the runnable as the listener, and a null runnable is passed to it
        // unchanged.
        loadNative(activity, placementKey, CallbackAdapter(runnable))
    }

    /**
     * Internal method to load a native ad
     */
    fun loadNativeInternal(context: Context, unitKey: String, list: List<*>?, listener: NativeAdCallback?) {
        // Takes the first enabled AdUnitConfig in list order. A null list, or one with no enabled
        // entry, fails with "Ads unit is null".
        var unit: AdUnitConfig? = null
        if (list != null) {
            for (item in list) {
                val candidate = item as AdUnitConfig
                if (candidate.enabled) {
                    unit = candidate
                    break
                }
            }
        }
        if (unit == null) {
            listener?.onFailure(NullPointerException("Ads unit is null"))
            Log.d("TAG::", "loadNativeInternal: $unitKey Ads unit is null")
            return
        }
        // Only ADMOB and one other AdNetwork value produce a loader, and any other network fails
        // like a missing unit. The ADMOB branch requires AdMobConfig.instance to be set, or the !!
        // throws.
        val network = androidx.work.d_2.l(unit.network)
        val unitId = unit.unitId
        var loader: EmojiRatingHost? = null
        if (network == AdNetwork.ADMOB) {
            AdMobConfig.instance!!
            loader = AdMobLoader(unitId)
        } else if (network == AdNetwork.BRALY) {
            loader = NativeAdLoader(unitId, false)
        }
        if (loader == null) {
            listener?.onFailure(NullPointerException("Ads unit is null"))
            Log.d("TAG::", "loadNativeInternal: $unitKey Ads unit is null")
            return
        }
        // The unit key is marked in progress before load starts, which is what makes loadNative
        // refuse a second request for it. NativeLoadListener gets this manager, the key, the
        // candidate list and the chosen unit.
        if (!(this.context as Set<String>).contains(unitKey)) {
            (this.context as MutableSet<String>).add(unitKey)
            Log.d("TAG::", "loadNativeInternal: add $unitKey to loading queue")
        }
        loader.load(context, NativeLoadListener(listener, unitKey, context, this, list, unit))
    }

    /**
     * Schedule a delayed refresh of the native ad; the handler is released with the fragment's lifecycle
     */
    fun scheduleAutoRelease(fragment: Fragment, handler: Handler?, config: PlacementConfig, placementKey: String, view: NativeAdView) {
        // A null or non-positive refreshSeconds schedules nothing. A value of 30 posts the refresh
        // after 30 * 1000 = 30000 ms.
        val nativeSettings = config.nativeSettings
        val refresh = nativeSettings?.refreshSeconds
        var delaySeconds = 0
        if (refresh != null) {
            delaySeconds = refresh
        }
        if (delaySeconds > 0) {
            // Handler() with no argument binds to the calling thread's looper, so a null handler
            // requires calling from a thread that has one.
            val activeHandler = handler ?: Handler()
            // The delayed call passes scheduleRefresh false, so one scheduling gives exactly one
            // refresh. A new lifecycle observer is added on every call.
            activeHandler.postDelayed({ showNative(fragment, activeHandler, placementKey, view, false) }, delaySeconds * 1000L)
            fragment.lifecycle.addObserver(AutoReleaseHandlerObserver(activeHandler))
        }
    }

    /**
     * Show native ad
     */
    fun showNative(fragment: Fragment, handler: Handler?, placementKey: String, view: NativeAdView, scheduleRefresh: Boolean) {
        // This needs source to be a Context, registry the map of loaded ads, and extras the backup
        // placement key. Visibility 8 is GONE and 0 is VISIBLE.
        Log.d("TAGZ::", "showNativeInternal: $placementKey")
        val config = androidx.work.a_2.d(source as Context).getConfig()
        val map = config?.placements
        val placement = map?.get(placementKey) as PlacementConfig?
        val backupEnabled = (map?.get(extras as String) as PlacementConfig?)?.enabled ?: false
        val enabled = placement?.enabled ?: false
        var unitId: String? = placement?.unitId
        var backupUnitId = ""
        if (unitId == null) {
            unitId = ""
        }
        // The backup placement key skips setUpNativeConfig.
        if (placementKey != "native_backup") {
            view.setUpNativeConfig(placement)
        }
        // Without an attached context, nothing further happens.
        val context = fragment.context ?: return
        if (!androidx.work.a_2.d(context).isAdEnabled()) {
            view.visibility = 8
        } else if (!enabled) {
            view.visibility = 8
        } else if ((registry as Map<String, Any>).containsKey(unitId)) {
            val loader = (registry as Map<String, EmojiRatingHost>)[unitId]
            if (loader != null) {
                view.visibility = 0
                loader.bind(view)
                (registry as MutableMap<String, Any>).remove(unitId)
            }
            val currentContext = fragment.context ?: return
            loadNative(currentContext, placementKey, null)
            if (scheduleRefresh) {
                if (placement == null) return
                scheduleAutoRelease(fragment, handler, placement, placementKey, view)
            }
        } else {
            // With no ready primary ad, the backup placement named by extras is tried when
            // enabled. It follows the same enable, bind, remove and reload steps with its own unit
            // id.
            if (backupEnabled) {
                view.visibility = 0
                if ((extras as String).length > 0) {
                    Log.d("TAGZ::", "showNativeBackupInternal: ${extras as String}")
                    val backupConfig = androidx.work.a_2.d(source as Context).getConfig()
                    val backupMap = backupConfig?.placements
                    val backupPlacement = backupMap?.get(extras as String) as PlacementConfig?
                    val backupUnitEnabled = backupPlacement?.enabled ?: false
                    val backupUnit: String? = backupPlacement?.unitId
                    if (backupUnit != null) {
                        backupUnitId = backupUnit
                    }
                    val backupContext = fragment.context
                    if (backupContext != null) {
                        if (!androidx.work.a_2.d(backupContext).isAdEnabled()) {
                            view.visibility = 8
                        } else if (!backupUnitEnabled) {
                            view.visibility = 8
                        } else if ((registry as Map<String, Any>).containsKey(backupUnitId)) {
                            val loader = (registry as Map<String, EmojiRatingHost>)[backupUnitId]
                            if (loader != null) {
                                view.visibility = 0
                                loader.bind(view)
                                (registry as MutableMap<String, Any>).remove(backupUnitId)
                            }
                            val reloadContext = fragment.context
                            if (reloadContext != null) {
                                loadNative(reloadContext, extras as String, null)
                                if (scheduleRefresh) {
                                    // The refresh is scheduled under the primary placementKey, so
                                    // the next timed show tries the primary ad first again.
                                    val refreshPlacement = backupMap?.get(placementKey) as PlacementConfig?
                                    if (refreshPlacement != null) {
                                        scheduleAutoRelease(fragment, handler, refreshPlacement, placementKey, view)
                                    }
                                }
                            }
                        } else {
                            // With no ready backup ad, the view is hidden and a load is requested
                            // for the backup placement.
                            view.visibility = 8
                            val reloadContext = fragment.context
                            if (reloadContext != null) {
                                loadNative(reloadContext, extras as String, null)
                            }
                        }
                    }
                }
            } else {
                view.visibility = 8
            }
            // Whatever the backup outcome, a load for the primary placement is requested while the
            // fragment still has a context.
            val currentContext = fragment.context ?: return
            loadNative(currentContext, placementKey, null)
        }
    }

    companion object {
        @JvmStatic
        fun create(bannerFactory: BannerAdFactory, settings: AdSettings, placement: AdPlacement, context: Context): NativeAdManager {
            // Fills the fields with the types reportError and parseNetworks cast to, and the
            // NetworkStatsParser gets the same settings, placement and context.
            val manager = NativeAdManager()
            manager.source = bannerFactory
            manager.settings = settings
            manager.registry = placement
            manager.context = context
            manager.extras = NetworkStatsParser(settings, placement, context)
            return manager
        }
    }
}
