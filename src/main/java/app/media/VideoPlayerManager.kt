/*
 * Owns one ExoPlayer and builds looping progressive media sources for it from URL strings.
 * initPlayer must run first: it creates the player once, picks the upstream data source factory,
 * and stores the useCache flag that decides which branch prepareMedia takes. prepareMedia wraps
 * the URL in a MediaItem with a DRM session manager, hands the source to the player, starts
 * playback and attaches a MediaPreparedListener. playVideo seeks to the default position and
 * plays, or loads the URL when the player holds no media.
 */
package app.media

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainApplication
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import java.util.Collections
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util as PlatformUtil
import secrets.SecretStore
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy as LoadErrorPolicy

class VideoPlayerManager(val context: Context) {
    /**
     * initPlayer builds this only while it is null; the other methods skip each player call while
     * it is null.
     */
    var player: ExoPlayer? = null
    var isUsingCache: Boolean = false
    /**
     * Set by the first initPlayer call that creates the player; prepareMedia's non-cache branch
     * returns early while it is null.
     */
    var upstreamFactory: DataSource.Factory? = null
    /**
     * Cleared by playVideo and not otherwise read in this class.
     */
    var needsReset: Boolean = false
    var listener: (() -> Any?)? = null
    var analyticsListener: ((Boolean, Long, Boolean) -> Unit)? = null

    /** The first-frame callback under the names the screens give it. */
    var onFirstFrameRendered: (() -> Any?)?
        get() = listener
        set(value) { listener = value }
    /**
     * Delegates to listener, so onFirstFrameRendered, playerListener and listener all read and
     * write the same slot.
     */
    var playerListener: (() -> Any?)? by ::listener
    var onPlayingChanged: ((Boolean) -> Unit)? = null

    /**
     * preparePlayer, loadAndPlayVideo and resume forward to initPlayer, prepareMedia and
     * playVideo.
     */
    fun preparePlayer(useCache: Boolean): Player? = initPlayer(useCache)

    fun loadAndPlayVideo(url: String) = prepareMedia(url)

    fun resume(url: String) = playVideo(url)

    fun initPlayer(useCache: Boolean): Player? {
        // Updated on every call, even when the player exists, so a later call can change
        // prepareMedia's branch while upstreamFactory keeps its first value.
        isUsingCache = useCache
        if (player == null) {
            player = ExoPlayer.Builder(context).build()
            // useCache true gives a plain DefaultDataSourceFactory with the app's user agent;
            // false gives a CacheDataSource over MainApplication.simpleCache that fetches misses
            // over HTTP.
            upstreamFactory = if (isUsingCache) {
                DefaultDataSourceFactory(
                    context,
                    PlatformUtil.getUserAgent(context, context.getString(2132017238))
                )
            } else {
                CacheDataSource.Factory().also { factory ->
                    factory.setCache(MainApplication.simpleCache)
                    // Every HTTP request from this factory carries DEFAULT_HEADERS, including the
                    // authorization token.
                    factory.setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().apply {
                        setUserAgent(PlatformUtil.getUserAgent(context, context.getString(2132017238)))
                        // Replace the default request properties with the auth headers
                        setDefaultRequestProperties(DEFAULT_HEADERS)
                    })
                }
            }
        }
        return player
    }

    fun prepareMedia(url: String) {
        val parse = Uri.parse(url)
        var drmManager: DrmSessionManager? = null
        // With isUsingCache true the source reads through a fresh
        // DefaultDataSourceFactory(context) and ignores upstreamFactory.
        val mediaSource: MediaSource = if (isUsingCache) {
            val dataSourceFactory = DefaultDataSourceFactory(context)
            val extractorsFactory = DefaultExtractorsFactory()
            val lock = Any()
            val loadErrorPolicy = LoadErrorPolicy()
            val mediaItem = MediaItem.fromUri(parse)
            // Resolve the DRM session manager for the media item
            val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
            // DRM_UNSUPPORTED is used when the item has no DRM configuration or the SDK is below
            // 18.
            val drmSessionManager: DrmSessionManager =
                if (drmConfiguration != null && PlatformUtil.SDK_INT >= 18) {
                    synchronized(lock) {
                        if (!PlatformUtil.areEqual(drmConfiguration, null)) {
                            drmManager = DefaultDrmSessionManagerProvider().get(mediaItem)
                        }
                        drmManager!!
                    }
                } else {
                    DrmSessionManager.DRM_UNSUPPORTED
                }
            // Loading is rechecked every 1048576 bytes (1 MiB), and load errors follow
            // DefaultLoadErrorHandlingPolicy.
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setDrmSessionManagerProvider { drmSessionManager }
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        } else {
            // Before initPlayer has set upstreamFactory, the method returns here and nothing is
            // played.
            val dataSourceFactory = upstreamFactory ?: return
            val extractorsFactory = DefaultExtractorsFactory()
            val lock = Any()
            val loadErrorPolicy = LoadErrorPolicy()
            val mediaItem = MediaItem.fromUri(parse)
            // Resolve the DRM session manager for the media item
            val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
            val drmSessionManager: DrmSessionManager =
                if (drmConfiguration != null && PlatformUtil.SDK_INT >= 18) {
                    synchronized(lock) {
                        if (!PlatformUtil.areEqual(drmConfiguration, null)) {
                            drmManager = DefaultDrmSessionManagerProvider().get(mediaItem)
                        }
                        drmManager!!
                    }
                } else {
                    DrmSessionManager.DRM_UNSUPPORTED
                }
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setDrmSessionManagerProvider { drmSessionManager }
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        }
        player?.let {
            it.setRepeatMode(1)
        }
        // The true argument to setMediaSources resets the position to the new source's default.
        player?.let {
            it.prepare()
            it.setMediaSources(Collections.singletonList(mediaSource), true)
        }
        player?.play()
        player?.let {
            // A new MediaPreparedListener is added on every call, so repeated loads add more
            // listeners to the same player.
            it.addListener(MediaPreparedListener(this, url))
        }
    }

    /**
     * A player that already holds media restarts from the item's default position; an empty one
     * gets url loaded by prepareMedia, which also starts playback.
     */
    fun playVideo(url: String) {
        needsReset = false
        val currentPlayer = player
        // C.TIME_UNSET seeks to the item's default position.
        currentPlayer?.seekTo(currentPlayer.getCurrentMediaItemIndex(), C.TIME_UNSET)
        player?.setPlayWhenReady(true)
        // A player with nothing loaded yet (the share screen's first resume) loads url here.
        if (player?.mediaItemCount == 0) {
            prepareMedia(url)
            return
        }

        // Only reached when the player holds media; this repeats the seek and play done above.
        val loadedPlayer = player
        loadedPlayer?.seekTo(loadedPlayer.getCurrentMediaItemIndex(), C.TIME_UNSET)
        player?.setPlayWhenReady(true)
    }

    companion object {
        /**
         * Built once, when the companion is first used, so the token is read from SecretStore at
         * that moment.
         */
        @JvmField
        val DEFAULT_HEADERS: HashMap<String, String> = hashMapOf(
            "Accept" to "application/vnd.github.v3.raw",
            "Authorization" to ("token " + SecretStore(12).read("github_token")),
        )
    }
}
