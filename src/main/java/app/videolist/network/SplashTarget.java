package app.videolist.network;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangData;

/**
 * LangCallback casts it to VideoSplashActivity.
 */
public interface SplashTarget {
    void onLanguageDataLoaded(LangData langData);
}
