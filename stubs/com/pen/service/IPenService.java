// Stand-in for the pen scanner client library's service interface: what the app asks of the
// bound pen service.
package com.pen.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPenService extends IInterface
{
	void registerCallback(IPenCallback callback) throws RemoteException;

	void unregisterCallback(IPenCallback callback) throws RemoteException;

	void setLanguages(String[] languages) throws RemoteException;
}
