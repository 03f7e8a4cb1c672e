package com.jaldeno.phrasebook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteLinkListener implements View.OnClickListener {
	private Popup popup;

	WebsiteLinkListener (Popup popup) {
		this.popup = popup;
	}

	/**
	 * Stores the popup's next date, then tries to open the site. The popup is finished whether or not a
	 * browser exists.
	 */
	public final void onClick (View v) {
		popup.setNextShowDate (Popup.getNextShowDate ());
		Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse ("http://www.phrasebook-vendor.example"));
		try {
			popup.startActivity (intent);
		} catch (ActivityNotFoundException e) {
			// no browser available; the popup is closed anyway
		}
		popup.finish ();
	}
}
