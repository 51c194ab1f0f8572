package app.videolist.network;

import app.network.x;

import work.fromhomeand.earnmoney.daily.Activity.VideoSplashActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangData;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangResponse;

/**
 * Passes language data from the request to the splash activity held by LangManager.
 */
public class LangCallback implements i.d_2<LangResponse> {
    public final LangManager holder;

    public LangCallback(LangManager holder) {
        this.holder = holder;
    }

    @Override
    public void b(i.b<LangResponse> call, x<LangResponse> response) {
        SplashTarget target;
        LangData data;
        try {
            target = this.holder.target;
            data = response.b.getData();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The cast sits outside both try blocks, so a SplashTarget that is not a
        // VideoSplashActivity throws ClassCastException here.
        VideoSplashActivity activity = (VideoSplashActivity) target;
        try {
            activity.onLanguageDataLoaded(data);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void a(i.b<LangResponse> call, Throwable t) {
        // Failures are only printed, and the splash activity gets no call.
        t.printStackTrace();
    }
}
