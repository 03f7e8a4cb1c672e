// Stand-in for the pen scanner client library's callback interface: the events the pen service
// reports to the app that registered it.
package com.pen.service;

public interface IPenCallback
{
	void onStatusChanged(int status);

	void onScanStarted();

	void onTextScanned(String text, String separator);

	void onScanEnded();

	void onPenConnected();

	void onPenDisconnected();

	void onPenReady();

	void onPenError();
}
