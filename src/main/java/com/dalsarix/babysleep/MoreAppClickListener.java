/*
 * Each click opens the store page that lists the developer's apps, using a VIEW intent whose URL
 * ends with the dev_name string and which is started through the MainActivity the listener was
 * given.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppClickListener implements View.OnClickListener {
    final MainActivity activity;
    MoreAppClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The developer's page in the store is found by the developer name.
        String url = "https://play.google.com/store/apps/developer?id=" + activity.getResources().getString(R.string.dev_name);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }
}
