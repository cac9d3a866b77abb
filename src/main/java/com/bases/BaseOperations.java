/*
 * Converts whole numbers between decimal, binary, hex and octal, and evaluates a single
 * two-operand operation, with each subclass fixing the radix that results are written in. convert
 * reads its input in the radix picked by spinner position, while the four operation methods all
 * pass through calculate, which reads both operands in this radix. Every result goes through
 * format, and parse failures or division by zero come back as the fixed error text rather than as
 * exceptions.
 */
package com.bases;

import java.math.BigInteger;

/**
 * Shared logic of the base converters and calculators. Each subclass works in one radix: it
 * converts into that radix and evaluates operations whose operands are written in it.
 */
public abstract class BaseOperations {
	/** Radix of each spinner position: 0 decimal, 1 binary, 2 hex, 3 octal. */
	private static final int[] RADIXES = {10, 2, 16, 8};
	private static final String ERROR = "Input error";
	private final int radix;

	protected BaseOperations(int radix) {
		this.radix = radix;
	}

	/**
	 * Converts input written in the base at spinner position fromBase into this base.
	 */
	public String convert(int fromBase, String input) {
		try {
			// fromBase must be 0 to 3; only NumberFormatException is turned into the error text
			// here.
			return format(parse(input, RADIXES[fromBase]));
		} catch(NumberFormatException e) {
			return ERROR;
		}
	}

	public String add(String expression) {
		return calculate(expression, '+');
	}

	public String subtract(String expression) {
		return calculate(expression, '-');
	}

	public String multiply(String expression) {
		return calculate(expression, '*');
	}

	public String divide(String expression) {
		return calculate(expression, '/');
	}

	// Splits at the first operator; both operands are in this base. Division truncates.
	private String calculate(String expression, char operator) {
		// Splitting at the first operator means "-5-3" gives an empty left side and so the error
		// text, while "-5+3" parses the left side as -5.
		int index = expression.indexOf(operator);
		try {
			BigInteger left = parse(expression.substring(0, index), radix);
			BigInteger right = parse(expression.substring(index + 1), radix);
			switch(operator) {
				case '+':
					return format(left.add(right));
				case '-':
					return format(left.subtract(right));
				case '*':
					return format(left.multiply(right));
				default:
					// Only '/' reaches here; BigInteger division truncates toward zero, so decimal
					// "7/2" gives 3 and "-7/2" gives -3.
					return format(left.divide(right));
			}
		} catch(NumberFormatException e) {
			return ERROR;
		} catch(ArithmeticException e) {
			// Division by zero.
			return ERROR;
		}
	}

	// Throws NumberFormatException for empty text or a digit outside the radix.
	private static BigInteger parse(String text, int radix) {
		// Trimming lets operands carry spaces, so "A * B" works like "A*B".
		return new BigInteger(text.trim(), radix);
	}

	private String format(BigInteger value) {
		// BigInteger writes the digits above 9 in lower case, so uppercasing gives "FF"; negative
		// values keep a leading "-", as in hex 1-1B giving -1A.
		return value.toString(radix).toUpperCase();
	}
}
