package com.lordavel;

import android.content.Intent;

class OpenSecondMenuTask implements Runnable {
	final CalculatorThree outerClass;
	OpenSecondMenuTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
		}

	// open the second menu

	@Override
	public void run() {
		if(!CalculatorThree.calcEngine.isInputEmpty())
		{
			CalculatorThree.calcEngine.appendEntry(CalculatorThree.calcEngine.getInput());
			CalculatorThree.calcEngine.clearInput();
		}
		outerClass.saveExpressions();
		Intent openSecondMenu = new Intent(outerClass, SecondMenu.class);
		openSecondMenu.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		outerClass.startActivity(openSecondMenu);
		
	}


}
