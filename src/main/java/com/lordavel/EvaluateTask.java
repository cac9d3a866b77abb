/*
 * Runnable that evaluates on the shared engine, then saves history and answer so the new result is
 * stored.
 */
package com.lordavel;

class EvaluateTask implements Runnable {
	final CalculatorThree calculator;
	
	EvaluateTask(CalculatorThree calculatorThree) {
		calculator = calculatorThree;
}

	@Override
	public void run() {
		CalculatorThree.calcEngine.evaluate();

		// save history!
	calculator.	saveHistory();

		// save answer as well.
		calculator.	saveAnswer();
	}

}
