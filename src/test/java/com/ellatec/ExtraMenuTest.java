package com.ellatec;

import static com.calcthree.R.id.*;
import static org.junit.Assert.*;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.brinoza.MatrixDimension;
import com.calnonix.MiscListMenu;
import com.dralano.DralaNoListMenu;
import com.evsano.TransformListMenu;
import com.lordavel.HistoryListMenu;
import com.norladex.TrigonometryListMenu;
import com.ralvovex.GeometryMenuList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExtraMenuTest {

	/** Presses each (button id, activity class) pair's button, which must start that activity. */
	private static void opens(ExtraMenu menu, Object... buttons) {
		for (int i = 0; i < buttons.length; i += 2) {
			menu.findViewById((Integer) buttons[i]).performClick();
			assertEquals(((Class<?>) buttons[i + 1]).getName(),
					Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** The button shows its image in place of the grid; Back brings the grid back. */
	private static void showsInPlace(ExtraMenu menu, int button, int image, int gridButton) {
		menu.findViewById(button).performClick();
		assertNull(Shadows.shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.getActionBar().isShowing());
		assertNotNull(((BitmapDrawable) ((ImageView) menu.findViewById(image)).getDrawable()).getBitmap());
		menu.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(menu.isFinishing());
		assertTrue(menu.getActionBar().isShowing());
		assertNotNull(menu.findViewById(gridButton));
	}

	@Test
	public void tabsOpenToolsAndShowImagesInPlace() {
		ExtraMenu menu = Robolectric.buildActivity(ExtraMenu.class).setup().get();
		ActionBar bar = menu.getActionBar();
		assertEquals("TOOLS", bar.getTabAt(0).getText());
		assertEquals("FORMULAS", bar.getTabAt(1).getText());
		opens(menu, physical_constants, PhysicalConstantsListMenu.class, mathematical_constants,
				MathConstantsListMenu.class, misc, MiscListMenu.class, sibutton, SiListMenu.class, base_converter,
				BaseN.class, matrix, MatrixDimension.class, periodictable, PeriodicTableUpdate.class, converter,
				Converter.class, geometry, GeometryMenuList.class, extra_history, HistoryListMenu.class,
				extra_table_button, Table.class);
		showsInPlace(menu, greek_alphapet, greek_layout, misc);

		bar.selectTab(bar.getTabAt(1));
		opens(menu, trigonemtry, TrigonometryListMenu.class, derivative, Derivative.class, integral, Integral.class,
				limits, Limits.class, taylorbutton, TaylorAndMaclaurin.class, mathbasicsbutton, DralaNoListMenu.class,
				transforms_button, TransformListMenu.class);
		showsInPlace(menu, complex_numbers, complex_numbers_view, limits);
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void chosenTabIsKeptAcrossStopAndStart() {
		ActivityController<ExtraMenu> controller = Robolectric.buildActivity(ExtraMenu.class).setup();
		ActionBar bar = controller.get().getActionBar();
		bar.selectTab(bar.getTabAt(1));
		controller.pause().stop().restart().start().resume();
		assertEquals(1, bar.getSelectedNavigationIndex());
		opens(controller.get(), derivative, Derivative.class);
		// Left while a detail view is shown: coming back shows the tabs and the grid, and Back leaves
		controller.get().findViewById(complex_numbers).performClick();
		controller.pause().stop().restart().start().resume();
		assertTrue(bar.isShowing());
		assertNotNull(controller.get().findViewById(limits));
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();

		ExtraMenu fresh = Robolectric.buildActivity(ExtraMenu.class).setup().get();
		assertEquals(1, fresh.getActionBar().getSelectedNavigationIndex());
		opens(fresh, integral, Integral.class);
	}
}
