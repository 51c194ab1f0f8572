package app.videolist.network;

/**
 * Marker type. LangCallback casts it to VideoSplashActivity.
 */
public interface SplashTarget {
}
