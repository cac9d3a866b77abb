/*
 * Callback whose three methods each open the calculator unless LicenseCheck is finishing; b first
 * shows dialog 0, and c first shows a toast with the received code.
 */
package com.lordavel;

class LicenseCallback implements com.c.a.a.a.m {
final LicenseCheck outerClass;
	
	LicenseCallback(LicenseCheck licenseCheck) {
		outerClass = licenseCheck;
	}

	@Override
	public void a(int p1) {
		if(!outerClass.isFinishing())
			outerClass.openCalculator();
		
	}

	@Override
	public void b(int p1) {
		if(!outerClass.isFinishing())
		{
			outerClass.showDialog(0);
			outerClass.openCalculator();
		}
		
	}

	@Override
	public void c(int p1) {
		if(!outerClass.isFinishing())
		{
			outerClass.showToast("Error: " + p1);
			outerClass.openCalculator();
		}
		
	}
}
