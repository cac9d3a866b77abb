package com.lordavel;

class ClearTask implements Runnable {
final CalculatorThree outerClass;
	
	ClearTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
	}

	@Override
	public void run() {
		CalculatorThree.calcEngine.backspace();
	}
}
