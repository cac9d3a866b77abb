/*
 * Inverts A = 4 * PI * r^2 from the area field, stores and shows the radius, then calls
 * computeVolume only, so the typed area stays as entered.
 */
package com.ralvovex;

/**
 * Computes the sphere's other values from the entered area.
 */
class SphereAreaRunnable implements Runnable
{
	final SphereActivity activity;

	SphereAreaRunnable(final SphereActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double area = Double.parseDouble(this.activity.areaInput
							.getText().toString());
		// For example, an area of 50.265 gives 50.265 / (4 * PI), about 4, so the radius is about
		// 2.
		this.activity.radius = Math.sqrt(area / (Math.PI * 4));
		this.activity.radiusInput.setText(this.activity
							.formatNumber(String.valueOf(this.activity.radius)));

		this.activity.computeVolume();

	}

}
