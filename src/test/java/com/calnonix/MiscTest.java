/*
 * Tests three number tools through their screens: each run types text, presses a button and reads
 * the output view. Collatz prints the sequence after the start value, Fibonacci prints the first n
 * terms each preceded by a newline, and the prime screen has a spinner mode that picks the task.
 * The bad-input cases show which inputs print an error message and which only leave the output
 * empty.
 */
package com.calnonix;

import static com.calcthree.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The list itself is walked in com.ellatec.FormulaScreensTest. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {

	private static String run(Activity a, int input, String text, int button, int output) {
		((EditText) a.findViewById(input)).setText(text);
		a.findViewById(button).performClick();
		return ((TextView) a.findViewById(output)).getText().toString();
	}

	private static String prime(Activity a, int mode, String text) {
		((Spinner) a.findViewById(primenumberspinner)).setSelection(mode);
		// The mode must be applied before the input is entered, so the looper is idled after the
		// spinner changes.
		ShadowLooper.idleMainLooper();
		return run(a, primenumberinput, text, primenumberenterbutton, primenumberoutput);
	}

	private static Activity build(Class<? extends Activity> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	@Test
	public void toolsCompute() {
		// 6 leads to 3, 10, 5, 16, 8, 4, 2, 1; the starting 6 itself is not printed.
		assertEquals("3\n10\n5\n16\n8\n4\n2\n1\n", run(build(Collatz.class), number, "6", enterbutton, textpanel));
		Activity fib = build(Fibonacci.class);
		assertEquals("\n0\n1\n1\n2\n3\n5\n", run(fib, editfib, "6", generatefib, fibpanel));
		assertEquals("\n0\n1\n1\n2\n3\n", run(fib, editfib, "5", generatefib, fibpanel));
		assertEquals("\n0", run(fib, editfib, "1", generatefib, fibpanel));
		Activity primes = build(PrimeNumber.class);
		// Mode 0 tests one number (97 is prime, 91 = 7*13 is not), mode 1 lists the first n
		// primes, and mode 2 takes a comma-separated pair.
		assertEquals("true", prime(primes, 0, "97"));
		assertEquals("false", prime(primes, 0, "91"));
		assertEquals("2\n3\n5\n7\n11\n", prime(primes, 1, "5"));
		assertEquals("true", prime(primes, 2, "11,13"));
		assertEquals("false", prime(primes, 2, "7,11"));
	}

	@Test
	public void badInputIsReported() {
		Activity collatz = build(Collatz.class);
		assertEquals("Illegal input", run(collatz, number, "x", enterbutton, textpanel));
		assertEquals("Must be greater than 1", run(collatz, number, "0", enterbutton, textpanel));
		// The clear button empties the output no matter what has been typed.
		assertEquals("", run(collatz, number, "0", clearbutton, textpanel));

		Activity fib = build(Fibonacci.class);
		assertEquals("Illegal input!", run(fib, editfib, "1.5", generatefib, fibpanel));
		// Input that is too large (91 terms, 1001 primes) or a pair separated by a space leaves
		// the output empty, while "11," reports an error.
		assertEquals("", run(fib, editfib, "91", generatefib, fibpanel));

		Activity primes = build(PrimeNumber.class);
		assertEquals("Illegal input!", prime(primes, 0, ""));
		assertEquals("", prime(primes, 1, "1001"));
		assertEquals("", prime(primes, 2, "11 13"));
		assertEquals("Illegal input!", prime(primes, 2, "11,"));
	}
}
