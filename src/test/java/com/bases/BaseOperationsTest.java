/*
 * Calls the base classes directly: hex 1 minus 1B (27) is -26, written -1A, while empty input, a
 * missing operand and division by zero each return the error text.
 */
package com.bases;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseOperationsTest {
	private static final String ERROR = "Input error";

	@Test
	public void subtractionGoesBelowZeroInItsBase() {
		assertEquals("-1A", new HexOperations().subtract("1-1B"));
	}

	@Test
	public void badInputGivesError() {
		assertEquals(ERROR, new DecimalOperations().convert(0, ""));
		assertEquals(ERROR, new OctalOperations().add("7+"));
		assertEquals(ERROR, new DecimalOperations().divide("1/0"));
	}
}
