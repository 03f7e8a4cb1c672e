/*
 * Shows a popup screen and, as soon as it is created, stores NEXT_SHOW_DATE 45 days ahead in the
 * "preferences" file. It sets up fully transparent website and close buttons, and sets them up
 * again when the activity handles a configuration change itself.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;

import java.util.Calendar;

public class Popup extends Activity
{
	/**
	 * Returns milliseconds since the epoch for 45 days after now; Calendar rolls the day over into
	 * later months as needed.
	 */
	public static	long getNextShowDate()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 45);
		
		return calendar.getTime().getTime();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
	    setContentView(Layouts.popup);
	    setNextShowDate(getNextShowDate());

	    setupButtons();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		setupButtons();
	}
	
	final void setNextShowDate(long time)
	{
		// commit() writes the preference synchronously before returning.
		getSharedPreferences("preferences", MODE_PRIVATE).edit().putLong("NEXT_SHOW_DATE", time).commit();
	}

    private void setupButtons() 
    {
      ImageButton button = (ImageButton)findViewById(ViewIds.websiteButton);
       	// Each button is skipped if the current layout lacks it.
       	if (button != null)
       	{
       		// Alpha 0 makes the image fully transparent, but the button still takes clicks.
       		button.setAlpha(0);
       		button.setOnClickListener(new WebsiteLinkListener(this));
       	}
       	
      button = (ImageButton)findViewById(ViewIds.closeButton);
      	if (button != null)
      	{
      		button.setAlpha(0);
      		button.setOnClickListener(new PopupCloseListener(this));
      	}
    }
}
