/*
 * At startup, stores the application context and instance in static fields, then builds a
 * DatabaseAdapter and calls createDatabase on it.
 */
package com.braroro.threedeffects;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.braroro.threedeffects.adapter.DatabaseAdapter;

public class GlobalApplication extends Application {


    DatabaseAdapter objDb;

    /**
     * A singleton instance of the application class
     */
    private static GlobalApplication mInstance;

    /**
     * Global application context
     */
    private static Context mContext;


    private RequestQueue mRequestQueue;


    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception in these steps is printed and swallowed, so startup continues even if
        // database setup fails.
        try {
            mContext = getApplicationContext();
            mInstance = this;

            objDb = new DatabaseAdapter(getApplicationContext());
            objDb.createDatabase();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
