/*
 * Activity for the second key page. It builds its own CalcEngine on the panel, maps button ids to
 * the tokens they insert, and keeps history and the last answer in step with other screens through
 * the default SharedPreferences. onCreate fills the maps before initViews, then clears the new
 * engine and restores the saved expressions and answer. onStop, back and the extra menu write the
 * expressions back out. Since CalcEngine's history is static, creating this engine replaces the
 * list that other engines share.
 */
package com.lordavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calcthree.R;
import com.ellatec.ExtraMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class SecondMenu  extends Activity implements View.OnClickListener, View.OnLongClickListener{
	/**
	 * Recreated by each initViews call.
	 */
	private static CalcEngine engine;

	private TextView displayText;
	private DisplayController displayControl;

	/**
	 * Buttons in the first array get click handling only; those in longClickButtons get both click
	 * and long-click handlers.
	 */
	private ImageButton[] buttons, longClickButtons;

	/** This map holds buttons with labels */
	private final HashMap map = new HashMap(),

			// holds long press values for buttons
			longPressMap = new HashMap();

	/**
	 * Becomes true once any history token equals "x" and stays true for the activity's lifetime.
	 */
	private boolean canCreateTable = false;


	/** assigns widgets to requisite values and sets a display controller to calcengine
	 * 
	 * */
	private void initViews(){

		// Every lookup needs setContentView to have run; the engine is made here, so the first
		// update shows its fresh, empty history.
		displayText = (TextView) findViewById(R.id.panel);
		displayControl = new DisplayController(displayText);
		engine = new CalcEngine(displayControl);
		displayControl.updateDisplay(2, engine.getHistory());

		buttons = new ImageButton[]{
				(ImageButton) findViewById(R.id.signum),
				(ImageButton) findViewById(R.id.modulus),
				(ImageButton) findViewById(R.id.cot_math),
				(ImageButton) findViewById(R.id.hypot),
				(ImageButton) findViewById(R.id.comma),
				(ImageButton) findViewById(R.id.left_bracket),
				(ImageButton) findViewById(R.id.right_bracket),
				(ImageButton) findViewById(R.id.randInt),
				(ImageButton) findViewById(R.id.randDouble),
				(ImageButton) findViewById(R.id.leas_common_muiltiple),
				(ImageButton) findViewById(R.id.permutation),
				(ImageButton) findViewById(R.id.binomial),
				(ImageButton) findViewById(R.id.greatest_common_divisor),
				(ImageButton) findViewById(R.id.extra),
				(ImageButton) findViewById(R.id.secondmenuceil),
				(ImageButton) findViewById(R.id.secondmenufloor),
				(ImageButton) findViewById(R.id.second_max),
				(ImageButton) findViewById(R.id.second_min),
				(ImageButton) findViewById(R.id.button_second_menu),
				(ImageButton) findViewById(R.id.button_equals),
				(ImageButton) findViewById(R.id.second_table_button),
				(ImageButton) findViewById(R.id.real_part_button),
				(ImageButton) findViewById(R.id.imaginary_part_button),
				(ImageButton) findViewById(R.id.answer_math),
				(ImageButton) findViewById(R.id.second_x_button)
		};

		for(int i = 0; i<buttons.length; i++){
			buttons[i].setOnClickListener(this);
		}


		// Ids such as tan_math are in both maps, so a click inserts "tanh(" and a long press
		// inserts "atanh(".
		longClickButtons = new ImageButton[]{
				(ImageButton) findViewById(R.id.button_clear),
				(ImageButton) findViewById(R.id.tan_math),
				(ImageButton) findViewById(R.id.sin_math),
				(ImageButton) findViewById(R.id.cos_math),
				(ImageButton) findViewById(R.id.percent),
				(ImageButton) findViewById(R.id.rad_deg_transform)};

		for(int i = 0; i<longClickButtons.length; i++){
			longClickButtons[i].setOnClickListener(this);
			longClickButtons[i].setOnLongClickListener(this);
		}


		// The display is resized to the screen height in pixels.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayControl.resizeDisplay(metrics.heightPixels);

	}

	/**
	 * Without an answer nothing is written, and any earlier stored answer stays in place.
	 */
	private void saveAnswer()
	{
		//use shared prefs to save answer
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
		if(engine.hasAnswer())
		{
			e.putString("ANSWER", engine.getAnswer());
			e.putBoolean("ANSWER_EXISTS", true);
		}

		e.commit();
	}

	/**
	 * The flag guards against setting an answer when saveAnswer never stored one.
	 */
	private void restoreAnswer()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if(prefs.getBoolean("ANSWER_EXISTS", false))
		{
			String answer = prefs.getString("ANSWER", "");
			engine.setAnswer(answer);

		}
	}

	/**
	 * Entries are saved first because saveTableEntries sets canCreateTable, which is then stored
	 * as TABLE_CREATABLE.
	 */
	private void saveTable()
	{
		saveTableEntries();
		saveExpressions();
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
		e.putBoolean("TABLE_CREATABLE", canCreateTable);
		e.commit();
	}

	private void saveTableEntries()
	{
		int tableCount = 0;
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();

		LinkedList table = engine.getHistory();
		// store each table entry in shared prefs by its index, along with the last index.
		for(int i = 0; i< table.size(); i++)
		{
			// equals compares the whole token, so only a standalone "x" entry enables the table.
			if(table.get(i).equals("x"))
			{
				canCreateTable = true;
			}
			e.putString("TABLE" + i, (String) table.get(i));
			tableCount = i;

		}
		// TABLE_COUNT holds the last index written, not the size: three entries give 2, and zero
		// or one entry give 0.
		e.putInt("TABLE_COUNT", tableCount);
		e.commit();
	}

	/**
	 * Replays EXPRESSION_COUNT0 through SAVECOUNT-1 via addSavedEntry, then appends any pending
	 * constant; both flags are cleared so each saved set is applied once. Example: SAVECOUNT 2
	 * holding "sin(" and "30" rebuilds history as [sin(, 30].
	 */
	private void restoreExpressions()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = prefs.edit();
		if(prefs.getBoolean("SAVED_EXPRESSION_EXISTS", false))
		{
			int entries = prefs.getInt("SAVECOUNT", 0);

			for(int i = 0; i< entries; i++)
			{
				engine.addSavedEntry(prefs.getString("EXPRESSION_COUNT" + i, ""));
			}
			e.putBoolean("SAVED_EXPRESSION_EXISTS", false);

		}
		if(prefs.getBoolean("CONSTANT_EXISTS", false))
		{
			String constant = prefs.getString("CONSTANT_VALUE", "");
			engine.addSavedEntry(constant);
			e.putBoolean("CONSTANT_EXISTS", false);
			e.putString("CONSTANT_VALUE", "");
		}
		e.commit();
	}

	/**
	 * Writes the format restoreExpressions reads: SAVECOUNT n, keys EXPRESSION_COUNT0 to n-1, and
	 * the exists flag. Higher keys left by a longer earlier save remain, but SAVECOUNT keeps them
	 * from being read.
	 */
	private void saveExpressions()
	{
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
		e.putBoolean("SAVED_EXPRESSION_EXISTS",  true);

		ArrayList savedList = engine.getHistoryList();

		int numberOfSavedEntries = savedList.size();
		e.putInt("SAVECOUNT", numberOfSavedEntries);

		for(int i = 0; i< numberOfSavedEntries; i++)
		{
			e.putString("EXPRESSION_COUNT" + i, (String) savedList.get(i));
		}
		e.commit();

	}

	public final void openExtraMenu()
	{
		saveExpressions();
		Intent openExtraMenu = new Intent(this, ExtraMenu.class);
		openExtraMenu.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(openExtraMenu);

	}

	/**
	 * The answer is re-read on every resume, so one saved on another screen can be replayed here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		restoreAnswer();
	}

	/**
	 * Saves before releasing the buttons; both arrays must have been filled by initViews.
	 */
	@Override
	protected void onStop() {
		// save history here.
		saveExpressions();

		// release every button
		final ButtonReleaser releaser = new ButtonReleaser();
		for(int i = 0; i<buttons.length; i++)
		{
			releaser.release(buttons[i]);
		}

		for(int i = 0; i<longClickButtons.length; i++)
		{
			releaser.release(longClickButtons[i]);
		}

		System.gc();
		super.onStop();
	}

	/**
	 * Saves first so the expression survives leaving the screen; overridePendingTransition(0, 0)
	 * removes the exit animation.
	 */
	@Override
	public void onBackPressed() {
		saveExpressions();
		super.onBackPressed();
		overridePendingTransition(0, 0);

	}

	/**
	 * The switch handles action keys; afterwards any id in map also inserts its token, but only
	 * while the display shows no "=" result.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.button_second_menu:
		{
			onBackPressed();
			break;
		}
		case R.id.extra:
		{
			openExtraMenu();
			break;
		}
		case R.id.button_clear:
		{
			engine.backspace();
			break;
		}
		case R.id.answer_math:
		{
			engine.appendEntry(engine.getAnswer());
			break;
		}
		case R.id.button_equals: {

			// Skipped when the display already contains "=", so pressing equals again doesn't
			// append a second result.
			if (!engine.hasResult()) {

				engine.evaluate();
				saveAnswer();

			}
			break;
		}
		case R.id.second_table_button:
		{
			// Stores the history and the table flag; nothing is opened here.
			saveTable();
			break;
		}
		default:
			break;
		}

		if (map.containsKey(v.getId()) && !engine.hasResult())
			engine.addSavedEntry((String)map.get(v.getId()));
	}

	// insert the long press value of the button
	@Override
	public boolean onLongClick(View v) {

		// a long press on clear clears everything.
		if(v.getId() == R.id.button_clear)
		{
			// button_clear has no long-press token, so a long press on it only clears.
			engine.clearAll();
		}
		if(longPressMap.containsKey(v.getId()))
		{
			engine.addSavedEntry((String)longPressMap.get(v.getId()));
		}
		// Returning true consumes the long press, so the ordinary click handler does not also run.
		return true;
	}



	/**
	 * clearAll starts from a blank display and history, so restoreExpressions rebuilds exactly the
	 * saved entries.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		setContentView(R.layout.seconmenu);

		// Function keys insert the name with an opening parenthesis, and the user supplies the
		// arguments and closing bracket. "P" and "C" are bare tokens that CalcEngine.evaluate
		// rewrites, and it turns "mod" into "%".
		map.put(R.id.signum, "sgn(");
		map.put(R.id.modulus, "mod");
		map.put(R.id.tan_math, "tanh(");
		map.put(R.id.sin_math, "sinh(");
		map.put(R.id.cos_math, "cosh(");
		map.put(R.id.cot_math, "coth(");
		map.put(R.id.hypot, "hypot(");
		map.put(R.id.comma, ",");
		map.put(R.id.left_bracket, "(");
		map.put(R.id.right_bracket, ")");
		map.put(R.id.randInt, "randInt(");
		map.put(R.id.randDouble,"randD");
		map.put(R.id.percent,"%");
		map.put(R.id.leas_common_muiltiple,"lcm(");
		map.put(R.id.permutation,"P");
		map.put(R.id.binomial,"C");
		map.put(R.id.greatest_common_divisor,"gcd(");
		map.put(R.id.rad_deg_transform,"toradians(");
		map.put(R.id.secondmenuceil, "ceil(");
		map.put(R.id.secondmenufloor, "floor(");
		map.put(R.id.second_max, "max(");
		map.put(R.id.second_min, "min(");
		map.put(R.id.second_x_button, "x");
		map.put(R.id.real_part_button,"re(");
		map.put(R.id.imaginary_part_button,"im(");
		longPressMap.put(R.id.percent,"‰");
		longPressMap.put(R.id.tan_math, "atanh(");
		longPressMap.put(R.id.sin_math, "asinh(");
		longPressMap.put(R.id.cos_math, "acosh(");
		longPressMap.put(R.id.rad_deg_transform, "todegrees(");
		initViews();
		engine.clearAll();
		restoreExpressions();
		restoreAnswer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed here; other keys return the default handling's result.
		boolean handled = true;
		// show the thanks dialog on the menu key
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			AlertDialog.Builder thanksDialog = new AlertDialog.Builder(this).setTitle("Thanks").setIcon(R.drawable.iconnew).
					setCancelable(true).setMessage("Thank you for downloading my app! \n" +
					"There is exactly one easter egg in this app.").setPositiveButton("OK", new SecondMenuDismissListener(this));

			thanksDialog.show();

		}
		else handled = super.onKeyDown(keyCode, event);
		return handled;
	}

}
