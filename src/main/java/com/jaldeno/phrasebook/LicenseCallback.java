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
		Main.setLicenseState (main, true);	
	}
	
	public final void b()
	{
		Main.setLicenseState (main, false);
	}
	
	public final void c()
	{
		Main.setLicenseState (main, true);
	}
}
