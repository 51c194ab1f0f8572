/*
 * Holds the splash screen that LangCallback delivers language data to.
 */
package app.videolist.network;

public class LangManager {
    public static LangManager instance;
    public SplashTarget target;
}
