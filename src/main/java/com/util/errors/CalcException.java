/*
 * Checked exception that only adds no-argument and message constructors to Exception.
 */
package com.util.errors;

public class CalcException extends Exception {
					
	public CalcException() {
	}

	public CalcException(String msg) {
		super(msg);
	};
}
