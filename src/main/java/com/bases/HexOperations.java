/*
 * Hex variant: operands are read and results are written in base 16.
 */
package com.bases;

/** Converts into and calculates in hexadecimal (base 16). */
public class HexOperations extends BaseOperations {
	public HexOperations() {
		super(16);
	}
}
