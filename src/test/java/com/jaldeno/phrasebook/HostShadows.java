package com.jaldeno.phrasebook;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host behaviour for PhrasesTabs: Robolectric's own TabActivity, TabHost and TabSpec shadows are
 * fakes, so these let the framework's code run, and LocalActivityManager builds each tab's
 * activity as Android does.
 */
public final class HostShadows
{
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup
	{
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow
	{
	}

	@Implements(LocalActivityManager.class)
	public static class LocalActivityManagerShadow
	{
		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException
		{
			Class<? extends android.app.Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(android.app.Activity.class);
			return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get().getWindow();
		}
	}
}
