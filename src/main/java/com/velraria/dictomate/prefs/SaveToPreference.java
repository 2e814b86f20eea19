/*
 * Extends EditTextPreference but empties both dialog hooks, so the dialog builder gets no extra
 * setup and closing the dialog never saves the entered text.
 */
package com.velraria.dictomate.prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class SaveToPreference extends EditTextPreference 
{
	public SaveToPreference(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {}

	@Override
	protected void onDialogClosed(boolean positiveResult) {}
}
