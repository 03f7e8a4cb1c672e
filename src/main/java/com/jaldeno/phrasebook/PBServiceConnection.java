/*
 * When binding completes, stores the pen service interface in the static CPenService fields, and
 * clears it on disconnect. A callback or language set before the connection existed is applied as
 * soon as the service is available.
 */
package com.jaldeno.phrasebook;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pen.service.PenServiceStub;

final class PBServiceConnection implements ServiceConnection
{
	public final void onServiceConnected(ComponentName classname, IBinder obj)
    {
		CPenService.service = PenServiceStub.asInterface(obj);
		if (CPenService.callback != null)
		{
			CPenService.registerCallback (CPenService.callback);
		}
		if (CPenService.language != null)
			CPenService.selectLanguage (CPenService.language);
    }

    public final void onServiceDisconnected(ComponentName classname)
    {
    	CPenService.service = null;
    }
}
