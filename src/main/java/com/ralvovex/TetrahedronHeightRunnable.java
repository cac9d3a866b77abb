/*
 * Recovers the edge from the height field, shows it, and recomputes base area, surface area and
 * volume, leaving the typed height alone.
 */
package com.ralvovex;

/**
 * Computes the tetrahedron's other values from the entered height.
 */
class TetrahedronHeightRunnable implements Runnable
{
	final TetrahedronActivity activity;

	TetrahedronHeightRunnable(final TetrahedronActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double height = Double.parseDouble(this.activity.heightInput
							.getText().toString());

		// Inverts h = sqrt(2/3) * a, with the cast avoiding integer 2 / 3. For example, a height
		// of 2.44949 gives an edge of about 3.
		this.activity.edge = height / Math.sqrt((double) 2 / 3);

		this.activity.lengthInput.setText(this.activity
							.formatNumber(String.valueOf(this.activity.edge)));

		this.activity.computeBaseArea();

		this.activity.computeSurfaceArea();

		this.activity.computeVolume();

	}

}
