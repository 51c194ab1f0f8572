/*
 * Retrofit callback for the language request that delivers the response data to the splash screen
 * in LangManager.target. If the body is missing, onResponse prints the error and stops. Exceptions
 * from onLanguageDataLoaded are printed and swallowed. On a network failure it shows the
 * check-internet message and closes the splash.
 */
package app.videolist.network;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import work.fromhomeand.earnmoney.daily.Activity.VideoSplashActivity;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangData;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangResponse;

public class LangCallback implements Callback<LangResponse> {
    public final LangManager manager;

    public LangCallback(LangManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<LangResponse> call, Response<LangResponse> response) {
        SplashTarget target;
        LangData data;
        try {
            target = this.manager.target;
            // Retrofit gives a null body for non-2xx responses, so the resulting exception is
            // caught here and the splash receives nothing.
            data = response.body().getData();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The target must be a VideoSplashActivity; this cast is outside the try, so any other
        // SplashTarget throws ClassCastException.
        VideoSplashActivity activity = (VideoSplashActivity) target;
        try {
            activity.onLanguageDataLoaded(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<LangResponse> call, Throwable t) {
        // As offline, the splash says so and closes.
        t.printStackTrace();
        VideoSplashActivity activity = (VideoSplashActivity) this.manager.target;
        Toast.makeText(activity, R.string.check_internet, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
