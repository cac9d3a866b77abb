package com.lordavel;

class ReplayAnswerTask implements Runnable {
final CalculatorThree outerClass;
	
	ReplayAnswerTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
	}

	@Override
	public void run() {
		if(CalculatorThree.engine.hasAnswer())
			CalculatorThree.engine.addSavedEntry(CalculatorThree.engine.getAnswer());
		
	}

}
