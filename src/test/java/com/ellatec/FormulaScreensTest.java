package com.ellatec;

import static com.calcthree.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import com.calnonix.*;
import com.dralano.*;
import com.evsano.*;
import com.norladex.*;
import com.ralvovex.*;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FormulaScreensTest {

	/** The image view shows exactly this asset. */
	private static void shows(Activity a, int imageId, String asset) throws IOException {
		Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(imageId)).getDrawable()).getBitmap();
		assertTrue(asset, shown != null && shown.sameAs(BitmapFactory.decodeStream(a.getAssets().open(asset))));
	}

	/** Counts the image views under v, each of which must show a loaded bitmap. */
	private static int images(View v) {
		if (v instanceof ImageView && !(v instanceof ImageButton)) {
			assertNotNull(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap());
			return 1;
		}
		int n = 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			n += images(((ViewGroup) v).getChildAt(i));
		}
		return n;
	}

	/** Each row shows its image; the header opens nothing; row i opens screens[i-1], images loaded. */
	private static void walk(Class<? extends ListActivity> cls, Class<?>... screens) {
		ListActivity menu = Robolectric.buildActivity(cls).setup().get();
		ListView list = menu.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			assertEquals(1, images(list.getAdapter().getView(i, null, list)));
			list.performItemClick(null, i, i);
			Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
			if (i == 0 || i > screens.length) {
				assertNull(next);
				continue;
			}
			assertEquals(screens[i - 1].getName(), next.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(screens[i - 1].asSubclass(Activity.class), next).setup().get();
			images(a.findViewById(android.R.id.content));
		}
	}

	private static void tab(Activity a, int position) {
		a.getActionBar().selectTab(a.getActionBar().getTabAt(position));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listsOpenTheirSheets() {
		walk(MiscListMenu.class, Collatz.class, Fibonacci.class, PrimeNumber.class);
		walk(SiListMenu.class, SiUnits.class, SiPrefix.class);
		walk(TrigonometryListMenu.class, UnitCircle.class, TrigonomySpecialValues.class, TrigonometryIdentities.class);
		walk(DralaNoListMenu.class, SpecialSets.class, BasicArithmetic.class, Algebra.class, Exponents.class,
				Logarithms.class, SquareRoots.class);
		walk(TransformListMenu.class, FourierTransform.class, LaplaceTransform.class, ZTransform.class);
		walk(GeometryMenuList.class, TriangleActivity.class, ParallelogramActivity.class, CircleActivity.class,
				SphereActivity.class, CylinderActivity.class, ConeActivity.class, CuboidActivity.class,
				TetrahedronActivity.class);
	}

	@Test
	public void tabbedSheetsShowEachTab() throws IOException {
		String d = "drawable/", t = "trigonometry/trigspecial";
		Object[][] sheets = { { Derivative.class, derivativeimage, d + "derivationrules.png", d + "derivationlist.png" },
				{ Integral.class, integralimage, d + "integrationrules.png", d + "integralslist.png" },
				{ Limits.class, limitsimage, d + "limitrules.png", d + "limitslist.png" },
				{ TaylorAndMaclaurin.class, taylorimage, d + "taylorseriesformula.png", d + "taylormaclaurinseries.png" },
				{ SiUnits.class, siunitsview, d + "sibaseunitsunitsymbol.png", d + "siderivedunitssymbol.png" },
				{ TrigonomySpecialValues.class, trigonomyspecialvaluesimage, t + "sin.png", t + "cos.png", t + "tan.png",
						t + "cot.png", t + "sec.png", t + "csc.png" } };
		for (Object[] sheet : sheets) {
			Activity a = Robolectric.buildActivity(((Class<?>) sheet[0]).asSubclass(Activity.class)).setup().get();
			assertEquals(sheet.length - 2, a.getActionBar().getTabCount());
			for (int i = 2; i < sheet.length; i++) {
				tab(a, i - 2);
				shows(a, (Integer) sheet[1], (String) sheet[i]);
			}
		}
	}

	@Test
	public void siUnitsDerivedSpinnerPicksItsTable() throws IOException {
		SiUnits units = Robolectric.buildActivity(SiUnits.class).setup().get();
		tab(units, 1);
		Spinner spinner = units.findViewById(siunitsselectsubtype);
		assertEquals(4, spinner.getCount());
		spinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		shows(units, siunitsview, "drawable/siderivedunitsrelationship.png");
	}
}
