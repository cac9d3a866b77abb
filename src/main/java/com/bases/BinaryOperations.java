/*
 * Binary variant: operands are read and results are written in base 2.
 */
package com.bases;

/** Converts into and calculates in binary (base 2). */
public class BinaryOperations extends BaseOperations {
	public BinaryOperations() {
		super(2);
	}
}
