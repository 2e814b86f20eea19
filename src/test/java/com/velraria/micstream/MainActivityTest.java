/*
 * Tests the start-up path through the licence agreement and supplies the shared helpers other
 * tests use to reach the main screen. Each step takes the intent the previous activity recorded
 * and builds its target, so the chain follows what the system would launch.
 */
package com.velraria.micstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velraria.dictomate.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Checking the target class first makes a redirect to the wrong screen fail here instead
        // of building an activity the intent never named.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher intent, as a user does. */
    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        return launch(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app and answers the licence screen with the given button. */
    static MainActivity answerLicense(int button) {
        MainActivity first = start();
        // With no stored agreement, the launch finishes at once after starting the licence screen.
        assertTrue(first.isFinishing());
        LicenseAgreementActivity license = launch(LicenseAgreementActivity.class,
                shadowOf(first).getNextStartedActivity());
        license.findViewById(button).performClick();
        assertTrue(license.isFinishing());
        // Either button stores an answer and starts MainActivity, which then decides whether to
        // stay open.
        return launch(MainActivity.class, shadowOf(license).getNextStartedActivity());
    }

    /** The way every job past the agreement begins: the user agrees. */
    public static MainActivity agreeAndStart() {
        return answerLicense(R.id.agree_button);
    }

    @Test
    public void agreeingStoresTheVersionAndKeepsTheAppOpen() {
        MainActivity main = agreeAndStart();
        // Agreeing stores "1.0:YES", whose ":YES" suffix lets MainActivity show its layout.
        assertEquals("1.0:YES", Prefs.getLicenseAgreement(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() {
        MainActivity main = answerLicense(R.id.decline_button);
        // It closes at once, without showing the licence screen again.
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("1.00:NO", Prefs.getLicenseAgreement(main));
    }

    @Test
    public void settingsButtonOpensPrefs() {
        MainActivity main = agreeAndStart();
        // The button calls openSettings, so the recorded intent names the Prefs activity.
        main.findViewById(R.id.settings_button).performClick();
        assertEquals(Prefs.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
