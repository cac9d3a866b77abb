/*
 * Recovers the edge from the surface area field, shows it, and recomputes base area, height and
 * volume, leaving the typed surface area as entered.
 */
package com.ralvovex;

/**
 * Computes the tetrahedron's other values from the entered surface area.
 */
class TetrahedronSurfaceAreaRunnable implements Runnable
{
	final TetrahedronActivity activity;

	TetrahedronSurfaceAreaRunnable(final TetrahedronActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double surfaceArea = Double
								.parseDouble(this.activity.surfaceAreaInput
									.getText().toString());

		// Inverts S = sqrt(3) * a^2. For example, a surface area of 6.928203 gives 4, so the edge
		// is 2. A negative area yields NaN, which fails later in formatNumber.
		final double edgeSquare = surfaceArea / Math.sqrt(3);

		this.activity.edge = Math.sqrt(edgeSquare);

		this.activity.lengthInput.setText(this.activity
							.formatNumber(String.valueOf(this.activity.edge)));

		this.activity.computeBaseArea();

		this.activity.computeHeight();

		this.activity.computeVolume();

	}

}
