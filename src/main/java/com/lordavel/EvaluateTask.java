package com.lordavel;

class EvaluateTask implements Runnable {
	final CalculatorThree outerClass;
	
	EvaluateTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
}

	@Override
	public void run() {
		CalculatorThree.calcEngine.evaluate();

		// save history!
	outerClass.	saveHistory();

		// save answer as well.
		outerClass.	saveAnswer();
	}

}
