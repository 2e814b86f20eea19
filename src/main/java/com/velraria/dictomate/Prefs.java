/*
 * Builds the settings screen in code and offers static helpers that read and write the default
 * shared preferences, so other classes can fetch each setting with a fallback without opening the
 * screen. The screen holds an audio category header, a sample rate picker, a help-overlay checkbox
 * and a text field for the connect address. Building it also writes the checkbox state and the
 * address text back to storage. Each getter opens the default preferences from the given context
 * and returns the stored value or a fixed default, and the setters commit synchronously.
 */
package com.velraria.dictomate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.util.Xml;

import com.velraria.dictomate.prefs.SampleRatePreference;
import com.velraria.micstream.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Prefs extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The hierarchy is built in code, not inflated from XML, and building it writes to
		// preferences, so each creation of this activity commits the values it shows.
		setPreferenceScreen(createPreferenceHierarchy());
	}

	/**
	 * Every preference is added straight to the root; the category gets no children and only shows
	 * as a header above the items that follow it.
	 */
	private PreferenceScreen createPreferenceHierarchy ()
	{
		// Root
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);

		// Inline preferences
		PreferenceCategory inlinePrefCat = new PreferenceCategory(this);
		inlinePrefCat.setTitle (R.string.audio_settings);
		root.addPreference(inlinePrefCat);

		// The key sampleRate ties this picker to the value getSampleRate reads, which falls back
		// to 11025 when nothing is stored.
		SampleRatePreference sampleRatePref = new SampleRatePreference (this, null);
		sampleRatePref.setTitle (R.string.sample_rate_title);
		sampleRatePref.setSummary(R.string.sample_rate_summary);
		sampleRatePref.setKey("sampleRate");
		root.addPreference(sampleRatePref);

		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(Prefs.this);
		// One editor is shared by the setup writes below and by the address listener, which still
		// holds it after this method returns; each use ends in commit.
		final SharedPreferences.Editor prefsEditor = myPrefs.edit();

		CheckBoxPreference displayHelpOverlay = new CheckBoxPreference (this, null);
		// Starts from the stored flag, which reads as true on a fresh install because
		// getHelpOverlaySelection defaults to true.
		displayHelpOverlay.setChecked(Prefs.getHelpOverlaySelection(Prefs.this));
		displayHelpOverlay.setTitle (R.string.help_overlay_title);
		displayHelpOverlay.setSummary(R.string.help_overlay_summary);
		displayHelpOverlay.setKey("dispHelpOverlay");
		// Accepting every change lets the framework store the new value under dispHelpOverlay,
		// since the checkbox has that key.
		displayHelpOverlay.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) 
			{
				return true;
			}
		});
		// Writes the shown state back under the same key, so a fresh install ends with
		// dispHelpOverlay stored as true rather than absent.
		prefsEditor.putBoolean("dispHelpOverlay", displayHelpOverlay.isChecked());
		prefsEditor.commit();
		root.addPreference(displayHelpOverlay);

		// This field gets no key, so the framework does not persist it; the listener below is what
		// saves the address.
		EditTextPreference iPConnectAddress = new EditTextPreference(this);
		iPConnectAddress.setText(Prefs.getLastConnectedDevice(this));
		iPConnectAddress.setTitle ("IP Connect Address");
		iPConnectAddress.setSummary("The IP Address of the device to connect to");
		iPConnectAddress.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{
				// Stores the entered text under lastConnectedDevice, the same key that
				// getLastConnectedDevice and setLastConnectedDevice use.
				prefsEditor.putString("lastConnectedDevice", (String)newValue);
				prefsEditor.commit();
				return true;
			}
		});
		// Echoes the loaded text back to storage; when no address was saved, this stores the empty
		// string that getLastConnectedDevice returned as its default.
		prefsEditor.putString("lastConnectedDevice", iPConnectAddress.getText());
		prefsEditor.commit();
		root.addPreference(iPConnectAddress);

		// return root
		return root;
	}

	/**
	 * Walks the XML resource one event at a time and returns the attributes of the first start tag
	 * named attributeTag, or null if the document ends without one. Parse errors are printed and
	 * the loop goes on with the previous event type.
	 */
	private AttributeSet getXmlAttributes (int resource, String attributeTag)
	{
		Resources r = this.getResources();
		AttributeSet attributes = null;
		XmlPullParser parser = r.getXml(resource);
		int eventType = 0;

		do 
		{
			try {
				eventType = parser.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (eventType == XmlPullParser.START_TAG && (parser.getName().equals(attributeTag))) 
			{
				// Stops at the first match, so later tags with the same name are never looked at.
				attributes = Xml.asAttributeSet(parser);	
				break;
			}
		} while (eventType != XmlPullParser.END_DOCUMENT);	

		return attributes;
	}

	public static String getSampleRate (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The sample rate is kept as a string, so callers must parse it; a missing key yields
		// "11025".
		String sampleRate = audioPrefs.getString ("sampleRate", "11025");
		return sampleRate;
	}

	public static String getMicSelection (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns Mic when no recording source has been stored.
		String recordSource = audioPrefs.getString ("micSelection", "Mic");
		return recordSource;
	}

	public static String getLastConnectedDevice (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty string means no device address has been saved yet.
		String lastConnectedDeviceIP = audioPrefs.getString ("lastConnectedDevice", "");
		return lastConnectedDeviceIP;
	}

	public static void setLastConnectedDevice (Context context, String deviceIP)
	{
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("lastConnectedDevice", deviceIP);
		// commit writes synchronously and returns whether it succeeded; that result is not used
		// here.
		prefsEditor.commit();
	}

	public static int getBookmarkRewind (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// getInt needs the value to have been stored as an int; a value of another type under this
		// key makes SharedPreferences throw ClassCastException.
		int bookmarkRewind = audioPrefs.getInt ("bookmarkRewind", 2);
		return bookmarkRewind;
	}

	public static int getAutoBackspace (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		int autoBackspace = audioPrefs.getInt ("autoBackspace", 2);
		return autoBackspace;
	}

	public static int getSeekSkip (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 10 when no skip length is stored.
		int seekSkip = audioPrefs.getInt ("seekSkip", 10);
		return seekSkip;
	}

	public static int getChannelSelection (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Same int rule as the other int getters, with a default of 2.
		int channelSelection = audioPrefs.getInt ("channelSelection", 2);
		return channelSelection;
	}

	public static boolean getInstantRecordSelection (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean instantRecordSel = audioPrefs.getBoolean("instantRecord", false);
		return instantRecordSel;
	}

	public static boolean getHelpOverlaySelection (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so the help overlay is on until the user turns it off.
		boolean helpOverlaySel = audioPrefs.getBoolean("dispHelpOverlay", true);
		return helpOverlaySel;
	}

	public static boolean getScreenLockSelection (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean screenLockSel = audioPrefs.getBoolean("screenLock", false);
		return screenLockSel;
	}

	public static boolean getAutoBookmark (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean autoBookmarkSel = audioPrefs.getBoolean("autoBookmark", false);
		return autoBookmarkSel;
	}

	public static boolean getNoiseSuppressor (Context context)
	{
		// Below API level 16 the stored choice is ignored and false is returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			boolean noiseSuppressorSel = audioPrefs.getBoolean("noiseSuppressor", false);
			return noiseSuppressorSel;
		}
		else
			return false;
	}

	public static boolean getAutoWildcardSearch (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean autoWildcardSearch = audioPrefs.getBoolean("autoWildcardSearch", true);
		return autoWildcardSearch;
	}

	public static String getLicenseAgreement (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The value has the form version:answer; it reads 1.00:NO until LicenseAgreementActivity
		// stores the installed version name followed by :YES, for example 2.3:YES.
		String licenseAgree = audioPrefs.getString("licenseAgree", "1.00:NO");
		return licenseAgree;
	}

	public static String getReviewed (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns NO until a value is written, for example through setStringPref.
		String reviewed = audioPrefs.getString("reviewed", "NO");
		return reviewed;
	}

	public static String getLiked (Context context)
	{
		SharedPreferences audioPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String liked = audioPrefs.getString("liked", "NO");
		return liked;
	}

	/**
	 * Writes any string to the default preferences; note the key comes first and the context last.
	 */
	public static void setStringPref (String key, String value, Context context)
	{
		SharedPreferences prefMgr = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEdit = prefMgr.edit();
		prefEdit.putString(key, value);
		prefEdit.commit();
	}
}
