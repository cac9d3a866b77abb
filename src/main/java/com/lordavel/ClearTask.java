/*
 * Runnable that performs one backspace on the engine held statically by CalculatorThree.
 */
package com.lordavel;

class ClearTask implements Runnable {
final CalculatorThree calculator;
	
	ClearTask(CalculatorThree calculatorThree) {
		calculator = calculatorThree;
	}

	@Override
	public void run() {
		CalculatorThree.calcEngine.backspace();
	}
}
