package ads;

/**
 * Declares the controls for a promo video player: source, play, pause, stop, seek, mute, looping
 * and autoplay, along with a media event listener and access to its PromoMediaView.
 */
public interface PromoVideoPlayer extends VideoPlayerBase
{
    void seekTo(int position);

    void setSource(PlayerSource source);

    void setMuted(boolean muted);

    void stop();

    void setAutoPlay(boolean autoPlay);

    void setLooping(boolean looping);

    boolean isMuted();

    void destroy();

    void resume();

    void play();

    PromoMediaView getPromoMediaView();

    boolean isPlaying();

    void pause();

    void setMediaListener(MediaEventListener listener);

    void setTimeChanged(float time);
}
