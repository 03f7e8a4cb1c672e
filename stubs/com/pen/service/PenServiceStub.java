// Stand-in for the pen scanner service: the binder a run hands to bindService. It keeps the
// callback the app registers, and scan() reports scanned text to that callback as the
// pen does: scan started, the text, scan ended.
package com.pen.service;

import android.os.Binder;
import android.os.IBinder;

public class PenServiceStub extends Binder implements IPenService
{
	public static final String SEPARATOR = "\n";

	private IPenCallback callback;

	public static IPenService asInterface(IBinder obj)
	{
		return obj instanceof IPenService ? (IPenService) obj : null;
	}

	public IBinder asBinder()
	{
		return this;
	}

	public void registerCallback(IPenCallback newCallback)
	{
		callback = newCallback;
	}

	public void unregisterCallback(IPenCallback oldCallback)
	{
		if (callback == oldCallback)
			callback = null;
	}

	/** The stand-in scans text of any language. */
	public void setLanguages(String[] newLanguages)
	{
	}

	/** Reports lines of scanned text to the registered callback; false when none is registered. */
	public boolean scan(String... lines)
	{
		IPenCallback target = callback;
		if (target == null)
			return false;
		target.onScanStarted();
		target.onTextScanned(String.join(SEPARATOR, lines), SEPARATOR);
		target.onScanEnded();
		return true;
	}
}
