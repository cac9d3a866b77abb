/*
 * Derives the radius from the activity's circumference field, stores it on the shared activity,
 * shows it in the radius field and then calls computeArea.
 */
package com.ralvovex;

/**
 * Computes the circle's other values from the entered circumference.
 */
class CircleCircumferenceRunnable implements Runnable
{
	final CircleActivity activity;

	CircleCircumferenceRunnable(final CircleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Empty or non-numeric text makes parseDouble throw NumberFormatException before radius is
		// touched.
		final double circumference = Double
								.parseDouble(this.activity.circumferenceInput
									.getText().toString());
		// Inverts C = 2 * PI * r. For example, a circumference of 6.2832 gives a radius of about
		// 1.
		this.activity.radius = circumference / (Math.PI * 2);
		this.activity.radiusInput
							.setText(this.activity
								.formatValue(String.valueOf(this.activity.radius)));

		this.activity.computeArea();
	}

}
