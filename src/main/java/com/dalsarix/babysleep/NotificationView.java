/*
 * Opens when the notification's stop image is tapped. It shows the notification layout, fills the
 * title and text from intent extras, and at once clicks its own stop icon so that
 * NotificationStopClickListener runs during creation.
 */
package com.dalsarix.babysleep;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationView extends Activity {
	
	String title;
	String text;
	TextView titleView;
	TextView textView;
	ImageView  rightIcon;
	NotificationManager notificationManager;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_notifiaction);
		
		rightIcon = findViewById(R.id.imagenotiright);
		notificationManager = 
		        (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE); 
		Intent i = getIntent();
		// Receiving the Data
		title = i.getStringExtra("title");
		text = i.getStringExtra("text");
		
		titleView = findViewById(R.id.title);
		textView = findViewById(R.id.text);
		titleView.setText(title);
		textView.setText(text);
		
		rightIcon.setBackgroundResource(R.drawable.stop);
		
		rightIcon.setOnClickListener(new  NotificationStopClickListener(this) );  
		
		// The click runs synchronously inside onCreate, with no user input.
		rightIcon.performClick();

	}

	 
	 
}
