/*
 * Keeps a Context and an SQLiteDatabase in static fields; constructing an instance replaces the
 * stored context.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AppContext {

    public static Context appContext ;

    public AppContext (Context appContext){
        AppContext.appContext = appContext ;
    }

    public static SQLiteDatabase database ;
}
