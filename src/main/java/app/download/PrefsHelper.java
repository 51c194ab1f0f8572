/*
 * Opens the app's private preferences once and keeps them in a static field shared by every
 * instance; contexts passed later are ignored.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsHelper( final Context context ) {
        if ( prefs == null ) {
            prefs = context.getSharedPreferences( "app_pref", Context.MODE_PRIVATE );
        }
    }
}
