package com.ralvovex;

/**
 * Computes the sphere's other values from the entered radius.
 */
class SphereRadiusRunnable implements Runnable
{
	final SphereActivity activity;

	SphereRadiusRunnable(final SphereActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Stored first because computeArea and computeVolume both read this.radius.
		this.activity.radius = Double
								.parseDouble(this.activity.radiusInput
									.getText().toString());
		this.activity.computeArea();
		this.activity.computeVolume();

	}

}
