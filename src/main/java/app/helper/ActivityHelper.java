package app.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.json.converter.JsonConverterFactory;
import retrofit2.Retrofit;
import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.R;

/**
 * The app's screen, colour and API client helper.
 */
public class ActivityHelper {
    public static Retrofit retrofit;

    /** Opens cls, passing flag as the "firstTimeLogin" extra that the game screens read. */
    public static void openActivity(Context context, Class<?> cls, String flag) {
        context.startActivity(new Intent(context, cls).putExtra("firstTimeLogin", flag));
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The Retrofit client on the server address setting; callbacks run on the main thread. */
    public static Retrofit getClient() {
        if (retrofit == null) {
            Context context = MainAppController.appContext;
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.server_url))
                    .addConverterFactory(new JsonConverterFactory(new Gson()))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
