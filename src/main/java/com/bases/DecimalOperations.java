/*
 * Decimal variant: operands are read and results are written in base 10.
 */
package com.bases;

/** Converts into and calculates in decimal (base 10). */
public class DecimalOperations extends BaseOperations {
	public DecimalOperations() {
		super(10);
	}
}
