/*
 * Parses the edge field straight into the shared edge and calls all four compute methods, each
 * reading that edge. The edge field keeps the text as typed.
 */
package com.ralvovex;

/**
 * Computes the tetrahedron's other values from the entered edge length.
 */
class TetrahedronLengthRunnable implements Runnable
{
	final TetrahedronActivity activity;

	TetrahedronLengthRunnable(final TetrahedronActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.edge = Double.parseDouble(this.activity.lengthInput
							.getText().toString());

		this.activity.computeBaseArea();

		this.activity.computeSurfaceArea();

		this.activity.computeHeight();

		this.activity.computeVolume();

	}

}
