package com.jaldeno.phrasebook;

import java.io.IOException;
import java.net.URL;

/**
 * Sends the unlock address off the UI thread, where Android refuses network access; failures are
 * only logged.
 */
final class EmailSendTask implements Runnable
{
	private URL url;

	EmailSendTask(URL url)
	{
		this.url = url;
	}

	public final void run()
	{
		try
		{
			// Opening and closing the stream is what sends the request; the reply is never read.
			url.openConnection().getInputStream().close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
