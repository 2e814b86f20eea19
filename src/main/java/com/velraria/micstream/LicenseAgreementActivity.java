/*
 * Shows the license screen and handles both of its buttons through one click handler. Agreeing
 * records the installed version name with :YES under licenseAgree and returns to MainActivity.
 * Declining returns to MainActivity with an EXIT extra set to true. Either way this screen
 * finishes.
 */
package com.velraria.micstream;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velraria.dictomate.Prefs;

public class LicenseAgreementActivity extends Activity 
{
	private Button agreeButton = null;
	private Button declineButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.license);
		agreeButton = findViewById(R.id.agree_button);
		declineButton = findViewById(R.id.decline_button);

	}

	/** Called when the user taps one of the buttons */
	public void agree(View view) 
	{
		try
		{
			// Branches on the tapped view's id; views other than the two buttons do nothing.
			switch (view.getId()) 
			{
			case R.id.agree_button: 
			{
				// getPackageInfo throws NameNotFoundException if the package cannot be found; the
				// catch below then prints it, and nothing is stored or started.
				PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
				String versionName = packageInfo.versionName;

				Prefs.setStringPref("licenseAgree", versionName + ":YES", this);
				Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
				// CLEAR_TOP drops the activities above an existing MainActivity in the task, this
				// one included.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
				break;
			}
			case R.id.decline_button: 
			{
				Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Only the decline intent carries EXIT set to true; apart from the stored
				// preference, that is the sole difference from the agree path.
				mainIntent.putExtra("EXIT", true);
				startActivity(mainIntent);
				finish();
				break;
			}
			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
