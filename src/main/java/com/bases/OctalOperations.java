/*
 * Octal variant: operands are read and results are written in base 8.
 */
package com.bases;

/** Converts into and calculates in octal (base 8). */
public class OctalOperations extends BaseOperations {
	public OctalOperations() {
		super(8);
	}
}
