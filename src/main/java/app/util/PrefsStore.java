/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed getters and
 * a few setters for ad settings and counters. String getters return "" and int getters return 0
 * when a key is absent, so callers such as BannerAdLoader treat an empty string as not configured.
 * Most keys have only a getter here.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Public so that callers can read keys that have no getter, as BannerAdLoader does for
     * "isbanner", "fb_bnr" and "Bannerads_code".
     */
    public SharedPreferences preferences = null;

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getBackQureka() {
        return preferences.getString("backqureka", "");
    }

    public String getNativeAd() {
        return preferences.getString("nativead", "");
    }

    public String getVideoAd() {
        return preferences.getString("videoad", "");
    }

    public String getDisplayAdType() {
        return preferences.getString("display_ad_type", "");
    }

    public String getFbInr(){
        return preferences.getString("fb_inr","");
    }

    public String getFbVdo(){
        return preferences.getString("fb_vdo","");
    }

    public String getFbNtv(){
        return preferences.getString("fb_ntv","");
    }

    public String getInterstitialAdsId(){
        return preferences.getString("Interstialads_id","");
    }

    public String getFbNtvBnr(){
        return preferences.getString("fb_ntvbnr","");
    }

    public String getQureUrl(){
        return preferences.getString("Qureurl","");
    }

    public String getIsNativeBanner(){
        return preferences.getString("isnativebanner","");
    }

    public int getTotalScratchCard() {
        return preferences.getInt("totalscratchcard", 0);
    }

    public int getTotalSpin() {
        return preferences.getInt("totalspin", 0);
    }

    public int getVideoCount() {
        return preferences.getInt("videocount", 0);
    }

    public void setCustomVideoCount(int custom_video_count) {
        // commit writes synchronously and blocks the calling thread until the value is stored; its
        // boolean result is discarded here.
        preferences.edit().putInt("custmvideocount", custom_video_count).commit();
    }

    public void setCustomScratch(int customScratch) {
        // setCustomScratch and getCustomScratch share this exact key string. Changing one without
        // the other makes the stored value unreadable.
        preferences.edit().putInt("customscratc", customScratch).commit();
    }

    public void setCustomTotalSpin(int customTotalSpin) {
        preferences.edit().putInt("customtotalspin", customTotalSpin).commit();
    }

    /**
     * Reads the custmvideocount key that setCustomVideoCount writes. getVideoCount reads the
     * separate videocount key instead.
     */
    public int getCustomVideoCount() {
        return preferences.getInt("custmvideocount", 0);
    }


    public int getFullNextCount(){
        return preferences.getInt("fullnextcount",0);
    }

    public int getCustomTotalSpin(){
        return preferences.getInt("customtotalspin",0);
    }
    public int getCustomScratch(){
        return preferences.getInt("customscratc",0);
    }
}
