/*
 * Robolectric tests that drive the settings screen through real clicks and check what lands in the
 * default shared preferences. Each test first agrees to the licence and opens settings from the
 * main screen's button. It then taps list rows by position, so the row order of the preference
 * screen matters: 0 is the audio category, 1 the sample rate list, 2 the help overlay toggle and 3
 * the address field. Dialog work runs on the main looper, so steps idle it before reading results.
 */
package com.velraria.dictomate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.velraria.dictomate.prefs.SampleRatePreference;
import com.velraria.dictomate.prefs.SaveToPreference;
import com.velraria.micstream.MainActivity;
import com.velraria.micstream.MainActivityTest;
import com.velraria.micstream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private Prefs openSettings() {
        MainActivity main = MainActivityTest.agreeAndStart();
        main.findViewById(R.id.settings_button).performClick();
        // The click only records an intent; building Prefs from that recorded intent and calling
        // setup runs it through create, start and resume.
        return Robolectric.buildActivity(Prefs.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the row at the given position, as a user does, and gives the dialog it opens, if any. */
    private AlertDialog tap(Prefs prefs, int position) {
        // Idling before runs any pending main-thread work from earlier steps; idling after lets
        // the click's dialog or value change complete.
        shadowOf(Looper.getMainLooper()).idle();
        prefs.getListView().performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the latest dialog shown in the test, so a tap that opens none returns an earlier
        // one; the help overlay tap ignores it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void typeAndConfirm(AlertDialog dialog, EditTextPreference pref, String text) {
        // The text goes into the edit field before confirming, as EditTextPreference saves that
        // field's contents when the positive button is pressed.
        pref.getEditText().setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsScreenStoresWhatTheUserPicks() {
        Prefs prefs = openSettings();
        PreferenceScreen screen = prefs.getPreferenceScreen();
        assertEquals("Audio settings", screen.getPreference(0).getTitle());
        assertTrue(screen.getPreference(1) instanceof SampleRatePreference);
        // The first visit stores the help overlay's default.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("dispHelpOverlay", false));

        // Item 2 of the rate list is "16000" (8000, 11025, 16000), so that is the value stored.
        tap(prefs, 1).getListView().performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16000", Prefs.getSampleRate(prefs));

        // The overlay default was stored as true on the first visit, so one tap turns it off.
        tap(prefs, 2);
        assertFalse(Prefs.getHelpOverlaySelection(prefs));

        EditTextPreference address = (EditTextPreference) screen.getPreference(3);
        typeAndConfirm(tap(prefs, 3), address, "device.local");
        assertEquals("device.local", Prefs.getLastConnectedDevice(prefs));
    }

    @Test
    public void gettersGiveDefaultsThenStoredValues() {
        Prefs prefs = openSettings();
        assertEquals("11025", Prefs.getSampleRate(prefs));
        assertEquals("Mic", Prefs.getMicSelection(prefs));
        assertEquals("", Prefs.getLastConnectedDevice(prefs));
        assertEquals(2, Prefs.getBookmarkRewind(prefs));
        assertEquals(2, Prefs.getAutoBackspace(prefs));
        assertEquals(10, Prefs.getSeekSkip(prefs));
        assertEquals(2, Prefs.getChannelSelection(prefs));
        assertFalse(Prefs.getInstantRecordSelection(prefs));
        assertFalse(Prefs.getScreenLockSelection(prefs));
        assertFalse(Prefs.getAutoBookmark(prefs));
        assertFalse(Prefs.getNoiseSuppressor(prefs));
        assertTrue(Prefs.getAutoWildcardSearch(prefs));
        assertEquals("NO", Prefs.getReviewed(prefs));
        assertEquals("NO", Prefs.getLiked(prefs));

        // Values written straight to storage, bypassing the screen, check that each getter reads
        // the same key.
        PreferenceManager.getDefaultSharedPreferences(prefs).edit()
                .putInt("bookmarkRewind", 5).putInt("autoBackspace", 6).putInt("seekSkip", 30)
                .putInt("channelSelection", 1).putBoolean("instantRecord", true)
                .putBoolean("screenLock", true).putBoolean("autoBookmark", true)
                .putBoolean("noiseSuppressor", true).putBoolean("autoWildcardSearch", false).commit();
        Prefs.setStringPref("micSelection", "Camcorder", prefs);
        Prefs.setStringPref("reviewed", "YES", prefs);
        Prefs.setStringPref("liked", "YES", prefs);
        Prefs.setLastConnectedDevice(prefs, "device.local");
        assertEquals("Camcorder", Prefs.getMicSelection(prefs));
        assertEquals("device.local", Prefs.getLastConnectedDevice(prefs));
        assertEquals(5, Prefs.getBookmarkRewind(prefs));
        assertEquals(6, Prefs.getAutoBackspace(prefs));
        assertEquals(30, Prefs.getSeekSkip(prefs));
        assertEquals(1, Prefs.getChannelSelection(prefs));
        assertTrue(Prefs.getInstantRecordSelection(prefs));
        assertTrue(Prefs.getScreenLockSelection(prefs));
        assertTrue(Prefs.getAutoBookmark(prefs));
        assertTrue(Prefs.getNoiseSuppressor(prefs));
        assertFalse(Prefs.getAutoWildcardSearch(prefs));
        assertEquals("YES", Prefs.getReviewed(prefs));
        assertEquals("YES", Prefs.getLiked(prefs));
    }

    @Test
    public void saveToPreferenceDialogLeavesItsTextUnsaved() {
        Prefs prefs = openSettings();
        // Added to the end of the built screen, this row sits at position 4, after the address
        // field.
        SaveToPreference pref = new SaveToPreference(prefs, null);
        pref.setKey("savedText");
        prefs.getPreferenceScreen().addPreference(pref);
        typeAndConfirm(tap(prefs, 4), pref, "typed");
        // Confirming the dialog leaves the preference's text null and its key absent from storage,
        // unlike the address field above.
        assertNull(pref.getText());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(prefs).contains("savedText"));
    }
}
