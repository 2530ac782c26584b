package app.media

import android.content.Context
import android.net.Uri
import cache.CacheDataSourceFactory
import callbacks.AnalyticsCallback
import callbacks.NoArgFunction
import com.google.android.exoplayer2.drm.b_2
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainApplication
import drmsession.DefaultDrmSessionManagerProvider
import drmsession.DrmSessionManager
import extractor.DefaultExtractorProvider
import java.util.Collections
import player.ExoPlayer
import player.ExoPlayerBuilder
import player.ExtractorsFactory
import player.MediaItem
import player.Player
import playerutil.PlatformUtil
import secrets.SecretStore
import shared.CheckUtils
import source.ProgressiveMediaSource
import upstream.DataSourceFactory
import upstream.DefaultDataSourceFactory
import upstream.HttpDataSourceFactory
import upstream.LoadErrorPolicy

/**
 * Holds at most one ExoPlayer; the factory chosen in initPlayer is reused by prepareMedia when
 * caching is off.
 */
class VideoPlayerManager(val context: Context) {
    var player: ExoPlayer? = null
    var isUsingCache: Boolean = false
    var upstreamFactory: DataSourceFactory? = null
    var needsReset: Boolean = false
    var listener: NoArgFunction? = null
    var analyticsListener: AnalyticsCallback? = null

    /**
     * Only the first call builds the player and upstream factory; later calls just update
     * isUsingCache, so upstreamFactory keeps whichever branch was chosen first.
     */
    fun initPlayer(useCache: Boolean): Player? {
        isUsingCache = useCache
        if (player == null) {
            val builder = ExoPlayerBuilder(context)
            // ExoPlayer is constructed directly from the builder, so the single-build guard is
            // checked and set here by hand.
            CheckUtils.checkState(!builder.buildCalled)
            builder.buildCalled = true
            player = ExoPlayer(builder)
            // When useCache is true a plain DefaultDataSourceFactory is used; otherwise HTTP reads
            // go through CacheDataSourceFactory over MainApplication.simpleCache.
            upstreamFactory = if (isUsingCache) {
                DefaultDataSourceFactory(
                    context,
                    PlatformUtil.getUserAgent(context, context.getString(2132017238))
                )
            } else {
                CacheDataSourceFactory().also { factory ->
                    factory.cache = MainApplication.simpleCache
                    factory.upstreamFactory = HttpDataSourceFactory().apply {
                        userAgent = PlatformUtil.getUserAgent(context, context.getString(2132017238))
                        // Replace the default request properties with the auth headers
                        synchronized(requestProperties) {
                            // Done under the requestProperties lock so the snapshot and the map
                            // change together; afterwards the map holds only DEFAULT_HEADERS.
                            requestProperties.snapshot = null
                            (requestProperties.map as MutableMap<String, String>).clear()
                            (requestProperties.map as MutableMap<String, String>).putAll(DEFAULT_HEADERS)
                        }
                    }
                }
            }
        }
        return player
    }

    /**
     * If caching is off and initPlayer has not run, upstreamFactory is null and this returns
     * before touching the player.
     */
    fun prepareMedia(url: String) {
        val parse = Uri.parse(url)
        var drmManager: b_2? = null
        val mediaSource: ProgressiveMediaSource = if (isUsingCache) {
            val dataSourceFactory = DefaultDataSourceFactory(context)
            val extractorsFactory = ExtractorsFactory(DefaultExtractorProvider(), 9)
            val lock = Any()
            val loadErrorPolicy = LoadErrorPolicy()
            val mediaItem = MediaItem.fromUri(parse)
            // Resolve the DRM session manager for the media item
            val drmConfiguration = mediaItem.localConfiguration.drmConfiguration
            // A DRM session manager is created only when the item carries a DRM configuration and
            // the SDK is 18 or higher; otherwise DRM_UNSUPPORTED is passed.
            val drmSessionManager: DrmSessionManager =
                if (drmConfiguration != null && PlatformUtil.sdkInt >= 18) {
                    synchronized(lock) {
                        if (!PlatformUtil.areEqual(drmConfiguration, null)) {
                            drmManager = DefaultDrmSessionManagerProvider.createManager(drmConfiguration)
                        }
                        drmManager!!
                    }
                } else {
                    DrmSessionManager.DRM_UNSUPPORTED
                }
            ProgressiveMediaSource(
                mediaItem,
                dataSourceFactory,
                extractorsFactory,
                drmSessionManager,
                loadErrorPolicy,
                1048576
            )
        } else {
            val dataSourceFactory = upstreamFactory ?: return
            val extractorsFactory = ExtractorsFactory(DefaultExtractorProvider(), 9)
            val lock = Any()
            val loadErrorPolicy = LoadErrorPolicy()
            val mediaItem = MediaItem.fromUri(parse)
            // Resolve the DRM session manager for the media item
            val drmConfiguration = mediaItem.localConfiguration.drmConfiguration
            val drmSessionManager: DrmSessionManager =
                if (drmConfiguration != null && PlatformUtil.sdkInt >= 18) {
                    synchronized(lock) {
                        if (!PlatformUtil.areEqual(drmConfiguration, null)) {
                            drmManager = DefaultDrmSessionManagerProvider.createManager(drmConfiguration)
                        }
                        drmManager!!
                    }
                } else {
                    DrmSessionManager.DRM_UNSUPPORTED
                }
            ProgressiveMediaSource(
                mediaItem,
                dataSourceFactory,
                extractorsFactory,
                drmSessionManager,
                loadErrorPolicy,
                1048576
            )
        }
        player?.let {
            it.setRepeatMode(1)
        }
        player?.let {
            it.prepare()
            // With resetPosition true, this list replaces any earlier sources and playback starts
            // from the default position.
            it.setMediaSources(Collections.singletonList(mediaSource), true)
        }
        player?.play()
        player?.let {
            // Every call adds another MediaPreparedListener, so repeated calls accumulate
            // listeners.
            it.listeners.add(MediaPreparedListener(this, url))
        }
    }

    fun playVideo(url: String) {
        needsReset = false
        val analyticsCallback = player
        // -9223372036854775807L equals Long.MIN_VALUE + 1, ExoPlayer's C.TIME_UNSET, which seeks
        // to the item's default position.
        analyticsCallback?.seekTo(analyticsCallback.getCurrentMediaItemIndex(), -9223372036854775807L, false)
        player?.setPlayWhenReady(true)
        // With no player, the seek and play calls above do nothing, and prepareMedia can only
        // build the source until initPlayer has run.
        if (player == null) {
            prepareMedia(url)
            return
        }

        val analyticsCallback2 = player
        analyticsCallback2?.seekTo(analyticsCallback2.getCurrentMediaItemIndex(), -9223372036854775807L, false)
        player?.setPlayWhenReady(true)
    }

    companion object {
        /**
         * Built once, when the companion is first initialised, so the token is read a single time
         * and later changes in the store are not reflected.
         */
        @JvmField
        val DEFAULT_HEADERS: HashMap<String, String> = hashMapOf(
            "Accept" to "application/vnd.github.v3.raw",
            "Authorization" to ("token " + SecretStore(12).read("github_token")),
        )
    }
}
