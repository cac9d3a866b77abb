/*
 * Presents a two-tab menu of image buttons. Most buttons start another activity, looked up by the
 * button's id; two of them instead replace the screen in place with a full-screen image. Selecting
 * a tab rebuilds that tab's layout and makes this activity the click listener of each of its
 * buttons, and the same rebuild follows a return from a detail image and every resume. The flag
 * showingDetail tells a back press whether to return to the grid or to leave. The current tab's
 * buttons are passed to ButtonReleaser before each click is handled and on stop, and the selected
 * tab position is kept in default shared preferences from stop to start.
 */
package com.ellatec;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.calcthree.R;
import com.ralvovex.GeometryMenuList;
import com.dralano.DralaNoListMenu;
import com.brinoza.MatrixDimension;
import com.calnonix.MiscListMenu;
import com.lordavel.ButtonReleaser;
import com.lordavel.HistoryListMenu;
import com.evsano.TransformListMenu;
import com.norladex.TrigonometryListMenu;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

@SuppressWarnings("all")
public class ExtraMenu extends Activity implements ActionBar.TabListener,OnClickListener { 

	
	/**
	 * True only while goTo has replaced the grid with a detail image; onBackPressed and onResume
	 * set it back to false.
	 */
	private boolean showingDetail = false;
	/**
	 * Maps a button id, as an autoboxed Integer, to the activity class that button opens; filled
	 * in onCreate and read in onClick.
	 */
	private final HashMap activityByButtonId = new HashMap();
	/**
	 * Maps a button id to the detail layout shown in place; only the Greek alphabet and
	 * complex-numbers buttons have entries.
	 */
	private final HashMap layoutByButtonId = new HashMap();
	/**
	 * Holds the buttons of the layout last built for each tab, so recycleImageButtons can release
	 * them; each array is replaced whenever its tab's layout is rebuilt.
	 */
	private ImageButton[] tabOneButtons;
	private ImageButton[] tabTwoButtons;
	private Tab tabOne,tabTwo;
	
	/**
	 * Decodes an image from the app's assets folder with the purgeable option set. A null decode
	 * result and any IO failure both come out as an IOException whose message starts with "File
	 * cannot be opened: ".
	 */
	private Bitmap getFileIntoBitmap(String filename) throws IOException {	
		Bitmap bitmap;
		try {
			
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inPurgeable = true;
			AssetManager mngr = this.getApplicationContext().getResources().getAssets();
			InputStream stream = mngr.open(filename);
			bitmap = BitmapFactory.decodeStream(stream, null, o);
			stream.close();
			if(bitmap == null) {
				throw new IOException("File cannot be opened: It's value is null"); }
			
		} 
		catch(IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
		return bitmap;
	}
	
	/**
	 * Must run after setContentView(R.layout.extramenu_copy), because it looks the twelve buttons
	 * up in the current content view; making this activity their listener sends every press to
	 * onClick.
	 */
	private void setTabOneButtons() {
		ImageButton buttonOne = (ImageButton)findViewById(R.id.greek_alphapet);
		ImageButton buttonTwo = (ImageButton)findViewById(R.id.physical_constants);
		ImageButton buttonThree = (ImageButton)findViewById(R.id.mathematical_constants);
		ImageButton buttonFour = (ImageButton)findViewById(R.id.misc);
		ImageButton buttonFive = (ImageButton)findViewById(R.id.sibutton);
		ImageButton buttonSix = (ImageButton)findViewById(R.id.base_converter);
		ImageButton buttonSeven = (ImageButton)findViewById(R.id.matrix);
		ImageButton buttonEight = (ImageButton)findViewById(R.id.periodictable);
		ImageButton buttonNine = (ImageButton)findViewById(R.id.converter);
		ImageButton buttonTen = (ImageButton)findViewById(R.id.geometry);
		ImageButton buttonEleven = (ImageButton)findViewById(R.id.extra_history);
		ImageButton buttonTwelve = (ImageButton)findViewById(R.id.extra_table_button);
		
		tabOneButtons = new ImageButton[] { buttonOne,buttonTwo,buttonThree,
												buttonFour,buttonFive,buttonSix,
												buttonSeven,buttonEight,buttonNine
												,buttonTen,buttonEleven,buttonTwelve };
		
		for(int i = 0;i < tabOneButtons.length;i++) {
			tabOneButtons[i].setOnClickListener(this);
		}
	}
	
	/**
	 * Hides the tab bar and replaces the whole content with the detail layout; showingDetail then
	 * makes the next back press restore the grid instead of finishing.
	 */
	private void goTo(int detailLayoutId) {
		getActionBar().hide();
		setContentView(detailLayoutId);
		showingDetail = true;
	}
	
	/**
	 * NO_ANIMATION turns off the transition animation when a menu entry opens its activity.
	 */
	private void launch(Class className) {
		Intent intent = new Intent(this,className);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	
	/**
	 * Must follow setContentView(R.layout.formulas); it collects the second tab's eight buttons
	 * and sends their clicks to onClick.
	 */
	private void setTabTwoButtons() {
		ImageButton buttonOne = (ImageButton)findViewById(R.id.trigonemtry);
		ImageButton buttonTwo = (ImageButton)findViewById(R.id.derivative);
		ImageButton buttonThree = (ImageButton)findViewById(R.id.integral);
		ImageButton buttonFour = (ImageButton)findViewById(R.id.limits);
		ImageButton buttonFive = (ImageButton)findViewById(R.id.taylorbutton);
		ImageButton buttonSix = (ImageButton)findViewById(R.id.mathbasicsbutton);
		ImageButton buttonSeven = (ImageButton)findViewById(R.id.transforms_button);
		ImageButton buttonEight = (ImageButton)findViewById(R.id.complex_numbers);
		
		tabTwoButtons = new ImageButton[] { buttonOne,buttonTwo,buttonThree,
				buttonFour,buttonFive,buttonSix,buttonSeven,buttonEight };
		
		for(int i = 0;i < tabTwoButtons.length;i++) {
			tabTwoButtons[i].setOnClickListener(this);
		}
	}
	
	/**
	 * Releases the image of one view through ButtonReleaser. A RuntimeException is only logged, so
	 * the return from a detail screen still goes on to rebuild the grid.
	 */
	private void recycleImageButtonById(int id) {
		ButtonReleaser buttonReleaser = new ButtonReleaser();
		try { buttonReleaser.release(this.findViewById(id)); }
		catch(RuntimeException runtimeException) {
			System.err.println("Failure_2");
		}
		System.gc();
	}
	
	/**
	 * Releases the buttons of whichever tab is selected: position 0 uses tabOneButtons and
	 * position 1 uses tabTwoButtons. Any RuntimeException, such as when no tab is selected or that
	 * tab's array was never filled, is logged and ignored so the caller carries on.
	 */
	private void recycleImageButtons() {
		ButtonReleaser buttonReleaser = new ButtonReleaser();
		try {
			int selectedTabId = this.getActionBar().getSelectedTab().getPosition();
			if(selectedTabId == 0) {
				for(int i = 0;i < this.tabOneButtons.length;i++) {
					
					buttonReleaser.release(tabOneButtons[i]);
				}
			}
			else if(selectedTabId == 1) {
				for(int i = 0;i < this.tabTwoButtons.length;i++) {
					buttonReleaser.release(this.tabTwoButtons[i]);
				}
			}	
		}
		catch(RuntimeException runtimeException) {
			System.err.println("Failure");
		}
		System.gc();
	}
	
	/**
	 * Stores the selected tab's position under SELECTEDTAB; commit writes synchronously, so the
	 * value is saved before the activity finishes stopping.
	 */
	private void saveSelectedTab() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		Tab tab = this.getActionBar().getSelectedTab();
		editor.putInt("SELECTEDTAB",tab.getPosition());
		editor.commit();
	}
	
	/**
	 * A stored 0, or no stored value, selects the first tab; any other number selects the second.
	 * Selecting a tab fires onTabSelected, which builds that tab's grid.
	 */
	private void restoreSelectedTab() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		int tabId = sp.getInt("SELECTEDTAB",0);
		if(tabId == 0) this.getActionBar().selectTab(this.tabOne);
		else this.getActionBar().selectTab(this.tabTwo);
	}

	
	@Override
	public void onBackPressed() {
		// On a detail screen the tab bar comes back and the grid of the tab that owns the detail
		// is rebuilt. Tab 0 shows the Greek alphabet image and tab 1 the complex-numbers image, so
		// each branch releases its matching ImageView.
		if(showingDetail) {
			ActionBar actionBar = this.getActionBar();
			actionBar.show();
			int selectedTabId = actionBar.getSelectedTab().getPosition();
			if(selectedTabId == 0) {
				this.recycleImageButtonById(R.id.greek_layout);
				setContentView(R.layout.extramenu_copy);
				this.setTabOneButtons();
			}
			else if(selectedTabId == 1)  {
				this.recycleImageButtonById(R.id.complex_numbers_layout);
				setContentView(R.layout.formulas);
				this.setTabTwoButtons();
			}
			showingDetail = false;
		}
		else super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		// The current tab's buttons are released first, so a launched activity or an in-place
		// detail starts without those images held.
		this.recycleImageButtons();
		// Ids not in the map fall through to the two detail checks below. For example, R.id.matrix
		// opens MatrixDimension, while R.id.greek_alphapet matches no entry here.
		if(this.activityByButtonId.containsKey(view.getId())) { this.launch((Class)this.activityByButtonId.get(view.getId())); }
		if(view.getId() == R.id.complex_numbers) { 
			// goTo must run before findViewById, because this ImageView exists only in the detail
			// layout. If loading fails, the view is given null and stays empty.
			goTo((Integer)this.layoutByButtonId.get(view.getId()));
			ImageView complexNumbersView = (ImageView)findViewById(R.id.complex_numbers_view);
			Bitmap complexNumbersImageMap = null;
			try { complexNumbersImageMap = this.getFileIntoBitmap( "drawable/complexnumbers.png"); }
			catch (IOException e) { e.printStackTrace(); }
			complexNumbersView.setImageBitmap(complexNumbersImageMap);
		}
		if(view.getId() == R.id.greek_alphapet) {
			goTo((Integer)this.layoutByButtonId.get(view.getId()));
			ImageView greekAlphapetView = (ImageView)findViewById(R.id.greek_layout);
			Bitmap greekAlphaPetMap = null;
			try { greekAlphaPetMap = this.getFileIntoBitmap("drawable/greek_alphapet_act.png"); }
			catch (IOException e) { e.printStackTrace(); }
			greekAlphapetView.setImageBitmap(greekAlphaPetMap);
		}
	}
	
	/**
	 * Adding the first tab makes it the selected tab, which calls onTabSelected and builds the
	 * first grid. The id maps are filled after that, but before any click can arrive.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extramenu_copy);	
		ActionBar actionBar = this.getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		
		String tabOneName = this.getResources().getString(R.string.extra_tab_one);
		tabOne = actionBar.newTab();
		tabOne.setText(tabOneName);
		tabOne.setTabListener(this);
		actionBar.addTab(tabOne);
		
		String tabTwoName = this.getResources().getString(R.string.extra_tab_two);
		tabTwo = actionBar.newTab();
		tabTwo.setText(tabTwoName);
		tabTwo.setTabListener(this);
		actionBar.addTab(tabTwo);		
		
		// Keys are autoboxed resource ids, which match the autoboxed view.getId() that onClick
		// uses for lookups.
		this.activityByButtonId.put(R.id.physical_constants, PhysicalConstantsListMenu.class);
		this.activityByButtonId.put(R.id.mathematical_constants, MathConstantsListMenu.class);
		this.activityByButtonId.put(R.id.periodictable, PeriodicTableUpdate.class);
		this.activityByButtonId.put(R.id.misc, MiscListMenu.class);
		this.activityByButtonId.put(R.id.base_converter, BaseN.class);
		this.activityByButtonId.put(R.id.matrix, MatrixDimension.class);
		this.activityByButtonId.put(R.id.trigonemtry, TrigonometryListMenu.class);
		this.activityByButtonId.put(R.id.converter, Converter.class);
		this.activityByButtonId.put(R.id.derivative,Derivative.class);
		this.activityByButtonId.put(R.id.sibutton,SiListMenu.class);
		this.activityByButtonId.put(R.id.taylorbutton,TaylorAndMaclaurin.class);
		this.activityByButtonId.put(R.id.mathbasicsbutton,DralaNoListMenu.class);
		this.activityByButtonId.put(R.id.geometry, GeometryMenuList.class);
		this.activityByButtonId.put(R.id.limits, Limits.class);
		this.activityByButtonId.put(R.id.integral, Integral.class);
		this.activityByButtonId.put(R.id.transforms_button,TransformListMenu.class);
		this.activityByButtonId.put(R.id.extra_history, HistoryListMenu.class);
		this.activityByButtonId.put(R.id.extra_table_button,Table.class);
		
		layoutByButtonId.put(R.id.greek_alphapet, R.layout.greekalphapet);
		layoutByButtonId.put(R.id.complex_numbers, R.layout.complexnumbers);
	}	
	
	/**
	 * Rebuilds the selected tab's grid on every resume, because onStop released its button images.
	 * A detail view left open is closed, so the tabs show again with the grid.
	 */
	protected void onResume() {
		super.onResume();
		this.getActionBar().show();
		showingDetail = false;
		// Any position other than 0 builds the second tab's grid.
		int tabId = this.getActionBar().getSelectedTab().getPosition();
		if(tabId == 0) {
			this.setContentView(R.layout.extramenu_copy);	
			this.setTabOneButtons();
		}
		else {
			this.setContentView(R.layout.formulas);
			this.setTabTwoButtons();
		}		
	}
	
	/**
	 * Runs before onResume, so the tab restored here decides which grid onResume rebuilds.
	 */
	protected void onStart() {
		super.onStart();
		restoreSelectedTab();
	}
	
	/**
	 * Releases the visible tab's buttons and then saves the tab; both steps read the selected tab.
	 */
	protected void onStop() {
		super.onStop();
		recycleImageButtons();
		saveSelectedTab();
	}
	
	/**
	 * Reselecting a tab rebuilds the same grid that a fresh selection would.
	 */
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		switch(tab.getPosition()) {
			case 0:	{
				setContentView(R.layout.extramenu_copy);			
				setTabOneButtons();
				break;}
			case 1: {
				setContentView(R.layout.formulas);
				setTabTwoButtons();
				break;
			}
		}
	}
	
	/**
	 * Positions other than 0 and 1 leave the screen unchanged.
	 */
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		switch(tab.getPosition()) {
			case 0:	{
				setContentView(R.layout.extramenu_copy);			
				setTabOneButtons();
				break;}
			case 1: {
				setContentView(R.layout.formulas);
				setTabTwoButtons();
				break;
			}
		}
	}

	/**
	 * Nothing is undone here, because onTabSelected replaces the whole content view.
	 */
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {	}
}
