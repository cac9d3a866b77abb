/*
 * Recovers the edge from the base area field, shows it, and recomputes surface area, height and
 * volume; computeBaseArea is not called, so the typed value stays.
 */
package com.ralvovex;

/**
 * Computes the tetrahedron's other values from the entered base area.
 */
class TetrahedronBaseAreaRunnable implements Runnable
{
	final TetrahedronActivity activity;

	TetrahedronBaseAreaRunnable(final TetrahedronActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double baseArea = Double
								.parseDouble(this.activity.baseAreaInput
									.getText().toString());

		final double fourTimesBaseArea = 4 * baseArea;

		// Inverts A = sqrt(3) / 4 * a^2. For example, an area of 1.732051 gives 6.928204 /
		// 1.732051 = 4, so the edge is 2.
		final double edgeSquare = fourTimesBaseArea / Math.sqrt(3);

		this.activity.edge = Math.sqrt(edgeSquare);

		this.activity.lengthInput.setText(this.activity
							.formatNumber(String.valueOf(this.activity.edge)));

		this.activity.computeSurfaceArea();

		this.activity.computeHeight();

		this.activity.computeVolume();

	}

}
