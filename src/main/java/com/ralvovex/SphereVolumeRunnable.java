/*
 * Recovers the radius from the volume field by a cube root, stores and shows it, then calls
 * computeArea, leaving the typed volume unchanged.
 */
package com.ralvovex;

/**
 * Computes the sphere's other values from the entered volume.
 */
class SphereVolumeRunnable implements Runnable
{
	final SphereActivity activity;

	SphereVolumeRunnable(final SphereActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double volume = Double
								.parseDouble(this.activity.volumeInput
									.getText().toString());
		// Inverts V = 4/3 * PI * r^3. For example, a volume of 4.18879 gives r^3 of about 1.
		final double radiusCubed = 3 * volume / (Math.PI * 4);
		// The cast keeps 1/3 from being integer division, which would give 0. A negative volume
		// makes Math.pow return NaN, which later fails in formatNumber.
		final double oneThird = (double) (1) / 3;
		this.activity.radius = Math.pow(radiusCubed, oneThird);
		this.activity.radiusInput.setText(this.activity
							.formatNumber(String.valueOf(this.activity.radius)));
		this.activity.computeArea();

	}

}
