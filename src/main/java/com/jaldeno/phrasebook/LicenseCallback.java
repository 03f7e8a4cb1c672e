/*
 * Forwards license check results to Main: a and c report a pass, and b reports a failure.
 */
package com.jaldeno.phrasebook;

import com.android.vending.licensing.q;

final class LicenseCallback implements q
{
	private Main main;
	
	LicenseCallback(Main _main)
	{
		main = _main;
	}
	
	public final void a() 
	{
		Main.onLicenseChecked (main, true);	
	}
	
	public final void b()
	{
		Main.onLicenseChecked (main, false);
	}
	
	public final void c()
	{
		Main.onLicenseChecked (main, true);
	}
}
