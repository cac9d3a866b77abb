/*
 * Runs the main calculator screen. Each key in two button arrays is wired to one click handler,
 * and the second array also to a long-click handler; both turn the key's view id into a symbol or
 * an action through five id-keyed maps and pass the result to a CalcEngine that draws through a
 * DisplayController. The last answer, the current entries and a capped list of past expressions
 * are kept in the default SharedPreferences under fixed keys. onCreate builds the display,
 * controller, engine and maps in that order. onResume empties the engine and reloads what the
 * preferences hold, including an expression picked in HistoryListMenu; onStop, onDestroy and the
 * back key write the entries back.
 */
package com.lordavel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calcthree.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CalculatorThree extends Activity implements View.OnClickListener,
		View.OnLongClickListener {

	/**
	 * Static, like calcEngine, so both refer to the view and engine of the most recently created
	 * instance.
	 */
	private static TextView display;
	static CalcEngine calcEngine;

	boolean isRadianMode = true;

	private DisplayController displayController;

	protected static int lastState = 0;

	private ImageButton[] mainButtons;
	private ImageButton[] isButtons;
	ImageButton radOrDegButton;

	private final HashMap functionSymbols = new HashMap();
	private final HashMap digitSymbols = new HashMap();
	private final HashMap inverseFunctionSymbols = new HashMap();
	private final HashMap secondMenuActions = new HashMap();
	private final HashMap equalsActions = new HashMap();

	private void initViews() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The display is sized from the screen height in pixels, so displayController must already
		// exist; onCreate creates it before calling initViews.
		displayController.resizeDisplay(metrics.heightPixels);

		radOrDegButton = (ImageButton) findViewById(R.id.radordeg);

		mainButtons = new ImageButton[] {
				(ImageButton) findViewById(R.id.button_zero),
				(ImageButton) findViewById(R.id.button_one),
				(ImageButton) findViewById(R.id.button_two),
				(ImageButton) findViewById(R.id.button_three),
				(ImageButton) findViewById(R.id.button_four),
				(ImageButton) findViewById(R.id.button_five),
				(ImageButton) findViewById(R.id.button_six),
				(ImageButton) findViewById(R.id.button_seven),
				(ImageButton) findViewById(R.id.button_eight),
				(ImageButton) findViewById(R.id.button_nine),
				(ImageButton) findViewById(R.id.button_clear),
				(ImageButton) findViewById(R.id.button_addition),
				(ImageButton) findViewById(R.id.button_subtraction),
				(ImageButton) findViewById(R.id.button_division),
				(ImageButton) findViewById(R.id.button_multiply),
				(ImageButton) findViewById(R.id.pi_math),
				(ImageButton) findViewById(R.id.natural_logarithm_button),
				(ImageButton) findViewById(R.id.log_button),
				(ImageButton) findViewById(R.id.math_imaginary),
				(ImageButton) findViewById(R.id.sqrt_math),
				(ImageButton) findViewById(R.id.sqr3_math),
				(ImageButton) findViewById(R.id.exponential_math),
				(ImageButton) findViewById(R.id.answer_math),
	
				(ImageButton) findViewById(R.id.extra), radOrDegButton,
				(ImageButton) findViewById(R.id.button_second_menu),
				(ImageButton) findViewById(R.id.button_equals) };

		for (int j = 0; j < mainButtons.length; j++) {
			mainButtons[j].setOnClickListener(this);
		}

		// Only these keys also take long presses, which onLongClick uses for the full clear and
		// the inverse symbols.
		isButtons = new ImageButton[] {
				(ImageButton) findViewById(R.id.button_clear),
				(ImageButton) findViewById(R.id.button_decimal),
				(ImageButton) findViewById(R.id.cos_math),
				(ImageButton) findViewById(R.id.sin_math),
				(ImageButton) findViewById(R.id.tan_math),
				(ImageButton) findViewById(R.id.cot_math),
				(ImageButton) findViewById(R.id.math_factorial),
				(ImageButton) findViewById(R.id.left_bracket),
				(ImageButton) findViewById(R.id.right_bracket),
				(ImageButton) findViewById(R.id.abs_math),
				(ImageButton) findViewById(R.id.math_ten),
				(ImageButton) findViewById(R.id.math_powChoice) };

		for (int i = 0; i < isButtons.length; i++) {
			isButtons[i].setOnClickListener(this);
			isButtons[i].setOnLongClickListener(this);
		}

		// The maps are filled here, after the keys are bound, because onClick and onLongClick look
		// up every pressed key in them.
		initSymbolMaps();
		initActions();
	}

	/**
	 * Keys are boxed view ids. Digits and the decimal point go to the engine's current input
	 * through appendInput, while functionSymbols go in as whole saved entries through
	 * addSavedEntry, such as "sin(". inverseFunctionSymbols are read only on a long press: a long
	 * press on sin adds "asin(", and on the power key it adds "^" instead of "²".
	 */
	private void initSymbolMaps() {
		// Initizalizes maps which associates the appropriate characters with
		// each operation
		functionSymbols.put(Integer.valueOf(R.id.button_addition), "+");
		functionSymbols.put(Integer.valueOf(R.id.button_subtraction), "-");
		functionSymbols.put(Integer.valueOf(R.id.button_multiply), "*");
		functionSymbols.put(Integer.valueOf(R.id.button_division), "/");
		functionSymbols.put(Integer.valueOf(R.id.pi_math), "\u03C0");
		functionSymbols.put(Integer.valueOf(R.id.math_factorial), "\u0021");
		functionSymbols.put(Integer.valueOf(R.id.left_bracket), "\u0028");
		functionSymbols.put(Integer.valueOf(R.id.right_bracket), "\u0029");
		functionSymbols.put(Integer.valueOf(R.id.tan_math), "tan\u0028");
		functionSymbols.put(Integer.valueOf(R.id.cos_math), "cos\u0028");
		functionSymbols.put(Integer.valueOf(R.id.sin_math), "sin\u0028");
		functionSymbols.put(Integer.valueOf(R.id.cot_math), "cot\u0028");
		functionSymbols.put(Integer.valueOf(R.id.abs_math), "Abs\u0028");
		functionSymbols.put(Integer.valueOf(R.id.math_imaginary), "i");
		functionSymbols.put(Integer.valueOf(R.id.log_button), "log\u0028");
		functionSymbols.put(Integer.valueOf(R.id.natural_logarithm_button),
				"ln\u0028");
		functionSymbols.put(Integer.valueOf(R.id.sqrt_math), "\u221A\u0028");
		functionSymbols.put(Integer.valueOf(R.id.sqr3_math), "cbrt\u0028");
		functionSymbols.put(Integer.valueOf(R.id.exponential_math), "e");
		functionSymbols.put(Integer.valueOf(R.id.math_ten), "E");
		functionSymbols.put(Integer.valueOf(R.id.math_powChoice), "\u00B2");

		digitSymbols.put(Integer.valueOf(R.id.button_zero), "0");
		digitSymbols.put(Integer.valueOf(R.id.button_one), "1");
		digitSymbols.put(Integer.valueOf(R.id.button_two), "2");
		digitSymbols.put(Integer.valueOf(R.id.button_three), "3");
		digitSymbols.put(Integer.valueOf(R.id.button_four), "4");
		digitSymbols.put(Integer.valueOf(R.id.button_five), "5");
		digitSymbols.put(Integer.valueOf(R.id.button_six), "6");
		digitSymbols.put(Integer.valueOf(R.id.button_seven), "7");
		digitSymbols.put(Integer.valueOf(R.id.button_eight), "8");
		digitSymbols.put(Integer.valueOf(R.id.button_nine), "9");

		digitSymbols.put(Integer.valueOf(R.id.button_decimal), ".");

		inverseFunctionSymbols.put(Integer.valueOf(R.id.tan_math), "atan\u0028");
		inverseFunctionSymbols.put(Integer.valueOf(R.id.cos_math), "acos\u0028");
		inverseFunctionSymbols.put(Integer.valueOf(R.id.sin_math), "asin\u0028");
		inverseFunctionSymbols.put(Integer.valueOf(R.id.cot_math), "acot\u0028");
		inverseFunctionSymbols.put(Integer.valueOf(R.id.math_powChoice), "\u005E");
		inverseFunctionSymbols.put(Integer.valueOf(R.id.button_decimal), "\u002C");

	}

	/**
	 * Each value is a Runnable bound to this activity. onClick runs secondMenuActions with no
	 * guard, so clear, second menu and extra still work when the display is full or shows a
	 * result; equalsActions run only when that guard passes.
	 */
	private void initActions() {
		// Action Maps for user interaction with the main screen
		secondMenuActions.put(Integer.valueOf(R.id.button_second_menu),
				new OpenSecondMenuTask(this));
		secondMenuActions.put(Integer.valueOf(R.id.extra),
				new OpenExtraMenuTask(this));
		secondMenuActions.put(Integer.valueOf(R.id.button_clear),
				new ClearTask(this));

		equalsActions.put(Integer.valueOf(R.id.button_equals),
				new EvaluateTask(this));
		equalsActions.put(Integer.valueOf(R.id.answer_math),
				new ReplayAnswerTask(this));
		equalsActions.put(Integer.valueOf(R.id.radordeg),
				new ToggleAngleTask(this));
	}

	/**
	 * The flag is set to false when there is no answer, so restoreAnswer does not bring back an
	 * older value still stored under ANSWER.
	 */
	final void saveAnswer() {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = defaultPrefs.edit();

		if (calcEngine.hasAnswer()) {
			String answer = calcEngine.getAnswer();
			editor.putBoolean("ANSWER_EXISTS", true);
			editor.putString("ANSWER", answer);
		} else {
			editor.putBoolean("ANSWER_EXISTS", false);
		}

		editor.commit();
	}

	/**
	 * ANSWER is read only when ANSWER_EXISTS is true; otherwise the engine's answer is left
	 * untouched.
	 */
	private void restoreAnswer() {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		if (defaultPrefs.getBoolean("ANSWER_EXISTS", false)) {
			String answer = defaultPrefs.getString("ANSWER", "");
			calcEngine.setAnswer(answer);
		}
	}

	/**
	 * Replays three sources into the engine in this order: the entries written by saveExpressions,
	 * a value under CONSTANT_VALUE, and an expression picked in HistoryListMenu. Each flag is
	 * reset after use, so a later resume does not add the same entries twice. The history case
	 * clears the engine first, which drops whatever the first two steps added, and feeds its
	 * pieces through appendInput rather than addSavedEntry.
	 */
	private void restoreState() {

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = defaultPrefs.edit();

		// If there are any expressions that've been saved, add them to the
		// calcengine
		if (defaultPrefs.getBoolean("SAVED_EXPRESSION_EXISTS", false)) {

			int count = defaultPrefs.getInt("SAVECOUNT", 0);

			for (int i = 0; i < count; i++) {
				calcEngine.addSavedEntry(defaultPrefs.getString(
						"EXPRESSION_COUNT" + i, ""));
			}
			editor.putBoolean("SAVED_EXPRESSION_EXISTS", false);
		}

		if (defaultPrefs.getBoolean("CONSTANT_EXISTS", false)) {
			calcEngine
					.addSavedEntry(defaultPrefs.getString("CONSTANT_VALUE", ""));
			editor.putBoolean("CONSTANT_EXISTS", false);
			editor.putString("CONSTANT_VALUE", "");
		}

		if (defaultPrefs.getBoolean("HISTORY_EXPRESSION_EXISTS", false)) {
			calcEngine.clearAll();
			int size = defaultPrefs.getInt("HISTORY_EXPRESSION_SIZE", 0);
			for (int i = 0; i < size; i++) {
				calcEngine.appendInput(defaultPrefs.getString("HISTORY_EXPRESSION"
						+ i, ""));
				editor.remove("HISTORY_EXPRESSION" + i);
			}
			editor.putBoolean("HISTORY_EXPRESSION_EXISTS", false);
		}
		// The resets and removals only take effect at this commit, so every read above still sees
		// the values from before this call.
		editor.commit();
	}

	/**
	 * Overwrites SAVECOUNT and EXPRESSION_COUNT0 to EXPRESSION_COUNTn-1 with the engine's history
	 * list and raises the flag restoreState checks. With an empty list the flag is still raised,
	 * with a count of zero. Keys above the new count, left by an earlier and longer save, are kept
	 * but never read, because restoreState stops at SAVECOUNT.
	 */
	final void saveExpressions() {
		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = defaultPrefs.edit();

		editor.putBoolean("SAVED_EXPRESSION_EXISTS", true);
		ArrayList historyList = calcEngine.getHistoryList();

		int size = historyList.size();
		editor.putInt("SAVECOUNT", size);

		for (int i = 0; i < size; i++) {
			editor.putString("EXPRESSION_COUNT" + i, (String) historyList.get(i));
		}
		editor.commit();
	}

	/**
	 * Stores the current expression as record number HISTORY_ITEMS and then increments that
	 * counter. For record 3, the pieces go under 3HISTORY_ITEM0, 3HISTORY_ITEM1 and so on, and
	 * their count goes under 3HISTORY_ITEM_SIZE. Nothing is stored while the display shows an
	 * error.
	 */
	final void saveHistory() {

		if (displayController.getDisplayText().contains("error"))
			return;

		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = defaultPrefs.edit();

		int historyItems = defaultPrefs.getInt("HISTORY_ITEMS", 0);
		int stop = 20;

		// Once there are more than 20 records, one record is deleted per call, at index
		// historyItems - 20. For example, at HISTORY_ITEMS = 25, record 5 is removed before record
		// 25 is written. HistoryListMenu reads only the last 20 indices.
		if ((historyItems) > stop) {
			// clear oldest whenever limit hit
			int firstpos = (historyItems) - stop;

			int k = defaultPrefs.getInt(firstpos + "HISTORY_ITEM_SIZE", 0);

			for (int j = 0; j < k; j++) {
				editor.remove(firstpos + "HISTORY_ITEM" + j);
			}
			editor.remove(firstpos + "HISTORY_ITEM_SIZE");
		}

		ArrayList history = calcEngine.getHistoryList();

		for (int m = 0; m < history.size(); m++) {
			editor.putString(historyItems + "HISTORY_ITEM" + m,
					(String) history.get(m));
		}

		editor.putInt(historyItems + "HISTORY_ITEM_SIZE", history.size());
		editor.putInt("HISTORY_ITEMS", historyItems + 1);

		editor.commit();
	}

	/**
	 * Saves the entries before finishing so restoreState can put them back on the next resume.
	 */
	@Override
	public void onBackPressed() {
		saveExpressions();
		this.finish();
	}

	/**
	 * A key can match more than one map, and each match runs in the order shown. The display
	 * length and hasResult are checked only after any secondMenuAction has run. While a result is
	 * on screen or the display is at its limit, digits, functions and the equals, answer and angle
	 * keys are ignored.
	 */
	@Override
	public void onClick(View view) {

		// Secondary keys should work even when number creation limit is reached
		if (secondMenuActions.containsKey(Integer.valueOf(view.getId()))) {
			((Runnable) secondMenuActions.get(Integer.valueOf(view.getId())))
					.run();
		}

		// Within limit and result is NOT shown on screen?
		if ((displayController.isWithinLimit(display.getText().length()))
				&& (calcEngine.hasResult() == false)) {

			// Equals, answer and angle keys are a special case
			if (equalsActions.containsKey(Integer.valueOf(view.getId()))) {
				((Runnable) equalsActions.get(Integer.valueOf(view.getId())))
						.run();
			}

			// All digits should come from this map
			if (digitSymbols.containsKey(Integer.valueOf(view.getId()))) {
				calcEngine.appendInput((String) digitSymbols.get(Integer
						.valueOf(view.getId())));
			}

			// Functions operations
			if (functionSymbols.containsKey(Integer.valueOf(view.getId()))) {
				calcEngine.addSavedEntry((String) functionSymbols.get(Integer
						.valueOf(view.getId())));
			}

		}

	}

	/**
	 * The order matters: the panel view must exist before DisplayController, the controller before
	 * CalcEngine, and the engine before initViews wires the keys and restoreAnswer fills it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// deals with the display;
		display = (TextView) findViewById(R.id.panel);
		displayController = new DisplayController(display);

		calcEngine = new CalcEngine(displayController);
		initViews();
		restoreAnswer();

	}

	/**
	 * Unlike onStop, this saves even when the display is empty.
	 */
	@Override
	protected void onDestroy() {

		saveExpressions();
		super.onDestroy();
	}

	/**
	 * A long press on clear empties the engine completely, while a long press on a key with an
	 * inverse symbol adds that symbol. Returning true consumes the press, so the normal click does
	 * not also fire.
	 */
	@Override
	public boolean onLongClick(View view) {
		if (view.getId() == R.id.button_clear) {
			calcEngine.clearAll();
		}

		if (inverseFunctionSymbols.containsKey(Integer.valueOf(view.getId()))) {
			calcEngine.addSavedEntry((String) inverseFunctionSymbols.get(Integer
					.valueOf(view.getId())));
		}

		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Possible for there to be stuff left on screen when minimizing the
		// application.
		calcEngine.clearAll();
		// restoreAnswer runs after restoreState, so the stored answer is set on the engine after
		// the history case has cleared it.
		restoreState();
		restoreAnswer();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Nothing is written when the display is empty. A number still being typed is moved into
		// the entries first, as the 2nd and extra keys do, so it is saved too.
		if (!displayController.isDisplayEmpty()) {
			if (!calcEngine.isInputEmpty()) {
				calcEngine.appendEntry(calcEngine.getInput());
				calcEngine.clearInput();
			}
			saveExpressions();
		}

		ButtonReleaser buttonReleaser = new ButtonReleaser();

		for (int j = 0; j < mainButtons.length; j++)
			buttonReleaser.release(mainButtons[j]);

		for (int i = 0; i < isButtons.length; i++)
			buttonReleaser.release(isButtons[i]);

		// This is only a hint to the runtime; it does not guarantee that memory is freed.
		System.gc();
	}

}
