package com.lordavel;

class ReplayAnswerTask implements Runnable {
final CalculatorThree outerClass;
	
	ReplayAnswerTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
	}

	@Override
	public void run() {
		if(CalculatorThree.calcEngine.hasAnswer())
			CalculatorThree.calcEngine.addSavedEntry(CalculatorThree.calcEngine.getAnswer());
		
	}

}
