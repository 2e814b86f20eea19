/*
 * Base activity with two helpers: one pins and later releases the screen orientation, the other
 * stores and reads private int values in a separate UserPrefs file.
 */
package com.velraria.micstream;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public static final String APP_PREFERENCES = "AppPrefs";

    ////////////////
    //Lock/Unlock Screen Orientation
    ////////////////

    protected void lockScreenRotation() {
        // Stop the screen orientation changing during an event
        switch (this.getResources().getConfiguration().orientation) {
            // Only portrait and landscape are handled; any other orientation value leaves the
            // requested orientation unchanged.
            case Configuration.ORIENTATION_PORTRAIT:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    /**
     * Hands orientation to the sensor, whatever orientation the activity requested before
     * lockScreenRotation.
     */
    protected void unlockScreenRotation() {
        // Release the screen orientation
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    ////////////////
    //VelrariaPreferenceInt
    // used to set and retrieve values that only need to be used by the app.
    ////////////////

    protected void setVelrariaPreferenceInt(String key, int value) {
        // Uses the UserPrefs file, not the default preferences that Prefs uses, so keys here never
        // clash with those.
        SharedPreferences sharedPref = this.getApplicationContext()
                .getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    protected int getVelrariaPreferenceInt(String key) {
        SharedPreferences sharedPref = this.getApplicationContext()
                .getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);

        // Returns 0 for a key that was never set, so callers cannot tell an unset key from a
        // stored 0.
        return sharedPref.getInt(key, 0);
    }

}
