/*
 * Recovers the edge from the volume field with a cube root, shows it, and recomputes base area,
 * surface area and height, leaving the typed volume unchanged.
 */
package com.ralvovex;

/**
 * Computes the tetrahedron's other values from the entered volume.
 */
class TetrahedronVolumeRunnable implements Runnable
{
	final TetrahedronActivity activity;

	TetrahedronVolumeRunnable(final TetrahedronActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final double volume = Double
								.parseDouble(this.activity.volumeInput
									.getText().toString());

		final double twelveTimesVolume = 12 * volume;

		final double oneThird = (double) 1 / 3;
		// Inverts V = sqrt(2) / 12 * a^3. For example, a volume of 0.942809 gives 11.3137 /
		// 1.41421 = 8, so the edge is 2. A negative volume makes Math.pow return NaN.
		this.activity.edge = Math.pow(twelveTimesVolume / Math.sqrt(2),
			oneThird);

		this.activity.lengthInput.setText(this.activity
							.formatNumber(String.valueOf(this.activity.edge)));

		this.activity.computeBaseArea();

		this.activity.computeSurfaceArea();

		this.activity.computeHeight();

	}

}
