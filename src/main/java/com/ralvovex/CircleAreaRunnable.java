/*
 * Derives the radius from the activity's area field, stores it on the shared activity, shows it
 * formatted in the radius field, then calls computeCircumference.
 */
package com.ralvovex;

/**
 * Computes the circle's other values from the entered area.
 */
class CircleAreaRunnable implements Runnable
{
	final CircleActivity activity;

	CircleAreaRunnable(final CircleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double area = Double.parseDouble(this.activity.areaInput
							.getText().toString());
		// Inverts A = PI * r^2. For example, an area of 12.566 gives 12.566 / PI, about 4, so the
		// radius is 2.
		this.activity.radius = Math.sqrt(area / Math.PI);
		this.activity.radiusInput
							.setText(this.activity
								.formatValue(String.valueOf(this.activity.radius)));
		this.activity.computeCircumference();

	}

}
