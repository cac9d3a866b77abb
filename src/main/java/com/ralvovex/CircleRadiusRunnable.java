package com.ralvovex;

/**
 * Computes the circle's other values from the entered radius.
 */
class CircleRadiusRunnable implements Runnable
{
	final CircleActivity activity;

	CircleRadiusRunnable(final CircleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Empty or non-numeric text makes parseDouble throw NumberFormatException before radius
		// changes.
		this.activity.radius = Double
								.parseDouble(this.activity.radiusInput
									.getText().toString());
		this.activity.computeArea();
		this.activity.computeCircumference();
	}

}
