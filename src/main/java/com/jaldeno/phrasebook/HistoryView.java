/*
 * Shows the history list. setupHistoryList attaches the adapter, the item click handler and the
 * close button. It runs after the layout is set and again on every configuration change.
 */
package com.jaldeno.phrasebook;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

public class HistoryView extends Activity
{
	private void setupHistoryList()
	{
        ListView historyList = (ListView) findViewById(ViewIds.historyList);
        if (historyList != null)
        {
            historyList.setAdapter(new HistoryAdapter(this));
            historyList.setOnItemClickListener(new HistoryItemClickListener(this));
            // The close button is bound only when the list view exists in the current layout.
            AppUtils.setImageButtonListener(this, ViewIds.historyClose, new HistoryCloseListener(this));
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		setupHistoryList();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // The lock screen may still engage while this activity keeps the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
	    setContentView(Layouts.historyLayout);
	    setupHistoryList();
	}
}
