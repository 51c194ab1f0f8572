/*
 * Creates and writes a local SQLite table named contacts, with one row per AddModel. addContact
 * opens a writable database, inserts one row and then closes that connection.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;

public class ContactsDbHelper extends SQLiteOpenHelper {

    public ContactsDbHelper(Context context) {
        super(context, "contactsManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE contacts(id INTEGER PRIMARY KEY," + "name TEXT,phone_number TEXT,coin TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version upgrade discards every stored row, then recreates the same four-column
        // schema.
        database.execSQL("DROP TABLE IF EXISTS contacts");
        database.execSQL("CREATE TABLE contacts(id INTEGER PRIMARY KEY,name TEXT,phone_number TEXT" + ",coin TEXT)");
    }

    public void addContact(AddModel addModel) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();

        values.put("name", addModel._name); // Contact Name
        // The phone_number column receives the model's time value, and coin is stored as TEXT. The
        // id column is not set here, so SQLite assigns it as the integer primary key.
        values.put("phone_number", addModel.time);
        values.put("coin", addModel.coin);

        // Inserting Row
        db.insert("contacts", null, values);
        db.close(); // Closing database connection
    }
}
