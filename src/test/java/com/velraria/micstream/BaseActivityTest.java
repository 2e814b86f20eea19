/*
 * Tests the orientation lock and integer preference helpers that MainActivity inherits, each on an
 * activity started past the licence.
 */
package com.velraria.micstream;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void lockPinsTheCurrentOrientationAndReleaseHandsItToTheSensor() {
        MainActivity portrait = MainActivityTest.agreeAndStart();
        portrait.lockScreenRotation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        portrait.unlockScreenRotation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, portrait.getRequestedOrientation());

        // Qualifiers apply to activities built afterwards, so a new one is started; start is
        // enough because the agreement stored above persists in this test.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity landscape = MainActivityTest.start();
        landscape.lockScreenRotation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
    }

    @Test
    public void velrariaPreferenceIntKeepsValuesInUserPrefs() {
        MainActivity main = MainActivityTest.agreeAndStart();
        // An unset key reads as 0.
        assertEquals(0, main.getVelrariaPreferenceInt("sessions"));
        main.setVelrariaPreferenceInt("sessions", 7);
        assertEquals(7, main.getVelrariaPreferenceInt("sessions"));
        // The helper writes to the private UserPrefs file, mode 0, not to the default shared
        // preferences.
        assertEquals(7, main.getSharedPreferences("UserPrefs", 0).getInt("sessions", 0));
    }
}
