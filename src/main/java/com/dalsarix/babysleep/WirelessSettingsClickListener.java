/*
 * Opens the system wireless settings screen from a button click, started for a result under
 * request code 0.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WirelessSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;
    WirelessSettingsClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),0);
    }
}
