package com.bases;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseOperationsTest {
	private static final String ERROR = "Input error";

	@Test
	public void convertsBetweenBases() {
		assertEquals("11111111", new BinaryOperations().convert(0, "255"));
		assertEquals("FF", new HexOperations().convert(0, "255"));
		assertEquals("377", new OctalOperations().convert(2, "ff"));
		assertEquals("10", new DecimalOperations().convert(3, "12"));
	}

	@Test
	public void calculatesWithinBase() {
		assertEquals("1000", new BinaryOperations().add("101+11"));
		assertEquals("-2", new DecimalOperations().subtract("3-5"));
		assertEquals("6E", new HexOperations().multiply("A*B"));
		assertEquals("3", new DecimalOperations().divide("7/2"));
	}

	@Test
	public void badInputGivesError() {
		assertEquals(ERROR, new DecimalOperations().convert(1, "102"));
		assertEquals(ERROR, new DecimalOperations().convert(0, ""));
		assertEquals(ERROR, new OctalOperations().add("7+"));
		assertEquals(ERROR, new DecimalOperations().divide("1/0"));
	}
}
