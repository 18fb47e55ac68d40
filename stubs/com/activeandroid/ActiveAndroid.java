package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for ActiveAndroid, which no registry serves: it opens the app's database and closes it.
 */
public final class ActiveAndroid {
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        if (database == null) {
            // Unlike ActiveAndroid, this creates no model tables.
            database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        }
    }

    public static synchronized void dispose() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
