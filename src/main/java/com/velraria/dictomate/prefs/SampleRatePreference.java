/*
 * Fills a list setting from one fixed array of rate strings whenever it is built from layout
 * attributes.
 */
package com.velraria.dictomate.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * ListPreference of the sample rates to record at, stored as a string; 11025 by default.
 */
public class SampleRatePreference extends ListPreference 
{
	private static final String[] RATES = {"8000", "11025", "16000", "22050", "44100"};

	public SampleRatePreference(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		// Labels and stored values share the array, so the saved string is the label picked.
		setEntries(RATES);
		setEntryValues(RATES);
		setDefaultValue("11025");
	}
}
