/*
 * Launch activity that routes the user through the licence screen until an agreement is stored,
 * then shows the main layout, whose settings button opens the preferences screen.
 */
package com.velraria.micstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velraria.dictomate.Prefs;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LicenseAgreementActivity sends EXIT=true when the user declines.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }

        // Nothing in the app is reached before the licence agreement ends in ":YES".
        if (!Prefs.getLicenseAgreement(this).endsWith(":YES")) {
            startActivity(new Intent(this, LicenseAgreementActivity.class));
            // Finishing here removes this instance; the licence screen starts a fresh one once
            // answered, and that one runs these checks again.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
    }

    /** Called when the user taps the Settings button */
    public void openSettings(View view) {
        startActivity(new Intent(this, Prefs.class));
    }
}
