package com.syneno.photoeffects.sticker.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syneno.photoeffects.sticker.commonclasses.Appdata;

import java.util.Calendar;

/**
 * Keeps how many times the app was opened, and the day of the month it was last opened, in
 * the app's preferences.
 */
public class PhotoEditorApplication extends Application {

    private static final String LAST_OPENED_DATE = "last_opened_date";
    private static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences(Appdata.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    public static int getAppLaunchCount() {
        return sharedPreferences.getInt(Appdata.NUM_OF_TIMES_APP_OPENED, 0);
    }

    /**
     * Stores the count, and today's day of the month as the day the app was last opened.
     */
    public static void setAppLaunchCount(int count) {
        sharedPreferences.edit().putInt(Appdata.NUM_OF_TIMES_APP_OPENED, count)
                .putInt(LAST_OPENED_DATE, Calendar.getInstance().get(Calendar.DATE)).apply();
    }

    /**
     * The day of the month (1 to 31) the app was last opened, 0 before the first launch.
     */
    public static int getDate() {
        return sharedPreferences.getInt(LAST_OPENED_DATE, 0);
    }
}
