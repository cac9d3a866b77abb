/*
 * Runnable that re-enters the last answer as a new token, after addSavedEntry moves any pending
 * input into history.
 */
package com.lordavel;

class ReplayAnswerTask implements Runnable {
final CalculatorThree calculator;
	
	ReplayAnswerTask(CalculatorThree calculatorThree) {
		calculator = calculatorThree;
	}

	@Override
	public void run() {
		if(CalculatorThree.calcEngine.hasAnswer())
			CalculatorThree.calcEngine.addSavedEntry(CalculatorThree.calcEngine.getAnswer());
		
	}

}
