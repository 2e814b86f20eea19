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
		agreeButton = (Button) findViewById(R.id.agree_button);
		declineButton = (Button) findViewById(R.id.decline_button);

	}

	/** Called when the user taps one of the buttons */
	public void agree(View view) 
	{
		try
		{
			switch (view.getId()) 
			{
			case R.id.agree_button: 
			{
				PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
				String versionName = packageInfo.versionName;

				// Same key and format that Prefs.getLicenseAgreement reads: the version name
				// followed by ":YES".
				Prefs.setStringPref("licenseAgree", versionName + ":YES", this);
				Intent aboutAct = new Intent(getApplicationContext(), MainActivity.class);
				// CLEAR_TOP reuses an existing MainActivity and drops any activities above it.
				aboutAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(aboutAct);
				finish();
				break;
			}
			case R.id.decline_button: 
			{
				Intent aboutAct = new Intent(getApplicationContext(), MainActivity.class);
				aboutAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Declining also returns to MainActivity, with the EXIT extra set to true.
				aboutAct.putExtra("EXIT", true);
				startActivity(aboutAct);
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
