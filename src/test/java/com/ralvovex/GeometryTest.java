/*
 * Checks the geometry calculators under Robolectric by filling inputs, pressing calculate and
 * reading the other fields back. The focused field is taken as the given value and the rest are
 * derived from it. Bad or unreal input ends in an "Input error" toast or, for the cuboid, that
 * text in its outputs.
 */
package com.ralvovex;

import static com.calcthree.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

	/** Focuses and fills each (id, text) field as a user would, then presses the button. */
	private static <T extends Activity> T calc(T a, int button, Object... fields) {
		// fields alternates view ids and texts. An odd count or a wrong type in either place
		// throws before the button is pressed.
		for (int i = 0; i < fields.length; i += 2) {
			EditText field = a.findViewById((Integer) fields[i]);
			// Focus comes before setText because the calculators take the focused field as the one
			// given.
			field.requestFocus();
			field.setText((String) fields[i + 1]);
		}
		a.findViewById(button).performClick();
		return a;
	}

	private static void expect(Activity a, Object... outputs) {
		for (int i = 0; i < outputs.length; i += 2) {
			// Input fields can be read too, since EditText is a TextView. Expected texts carry
			// each screen's own rounding.
			assertEquals(outputs[i + 1], ((TextView) a.findViewById((Integer) outputs[i])).getText().toString());
		}
	}

	private static <T extends Activity> T build(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	@Test
	public void oneValueGivesTheOthers() {
		// Radius 1 gives area π and circumference 2π. Area 12.566371 = 4π then gives radius 2 and
		// circumference 4π, shown to five decimals.
		CircleActivity circle = calc(build(CircleActivity.class), ciclecalculatebutton, geometryradiusinput, "1");
		expect(circle, geometryareainput, "3.14159", geometrycircumferenceinput, "6.28319");
		calc(circle, ciclecalculatebutton, geometryareainput, "12.566371");
		expect(circle, geometryradiusinput, "2.0", geometrycircumferenceinput, "12.56637");

		// Radius 1 gives volume 4π/3 = 4.18879 and surface 4π.
		SphereActivity sphere = calc(build(SphereActivity.class), spherecalculatebutton, sphere_radius, "1");
		expect(sphere, sphere_volume, "4.18879", sphere_area, "12.566371");

		// Edge 1 gives base √3/4, surface √3, height √(2/3) and volume 1/(6√2). Volume 0.942809 is
		// eight times that, so the edge becomes 2 and the height doubles.
		TetrahedronActivity tetra = calc(build(TetrahedronActivity.class), geometrycalculate, tetrahedron_length, "1");
		expect(tetra, tetrahedron_bp_area, "0.433013", tetrahedron_s_area, "1.732051",
				tetrahedron_height, "0.816497", tetrahedron_volume, "0.117851");
		calc(tetra, geometrycalculate, tetrahedron_volume, "0.942809");
		expect(tetra, tetrahedron_length, "2.0", tetrahedron_height, "1.632993");

		// The 2×3×4 cuboid gives volume 24 and surface 2(6+8+12) = 52. The cylinder with r 1 and h
		// 2 gives volume 2π, total surface 2π·1·3 = 6π and side area 4π.
		expect(calc(build(CuboidActivity.class), geometrycalculate, geometrylength, "2", geometrywidth, "3",
				geometryheight, "4"), volumeoutput, "24.0", surfaceareaoutput, "52.0");
		expect(calc(build(CylinderActivity.class), geometrycalculate, geometryradius, "1", geometryheight, "2"),
				volumeoutput, "6.283185", surfaceareaoutput, "18.849556", areaoutput, "12.566371");
	}

	@Test
	public void badInputGivesInputError() {
		// untouched, the first field holds focus and its empty value is reported
		calc(build(CircleActivity.class), ciclecalculatebutton);
		assertEquals("Input error", ShadowToast.getTextOfLatestToast());
		// Resetting between cases keeps an earlier toast from satisfying the next assertion.
		ShadowToast.reset();
		calc(build(SphereActivity.class), spherecalculatebutton);
		assertEquals("Input error", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		calc(build(TetrahedronActivity.class), geometrycalculate);
		assertEquals("Input error", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		calc(build(CircleActivity.class), ciclecalculatebutton, geometrycircumferenceinput, "abc");
		assertEquals("Input error", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// a negative area has no real radius: NaN is reported, not shown
		calc(build(SphereActivity.class), spherecalculatebutton, sphere_area, "-4");
		assertEquals("Input error", ShadowToast.getTextOfLatestToast());

		expect(calc(build(CuboidActivity.class), geometrycalculate, geometrylength, "2", geometrywidth, "-3",
				geometryheight, "4"), volumeoutput, "Input error", surfaceareaoutput, "Input error");
	}
}
