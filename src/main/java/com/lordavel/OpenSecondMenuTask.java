/*
 * Runnable that moves pending input into history, saves the expressions, and opens SecondMenu
 * without animation; SecondMenu rebuilds its engine from those saved expressions in onCreate.
 */
package com.lordavel;

import android.content.Intent;

class OpenSecondMenuTask implements Runnable {
	final CalculatorThree calculator;
	OpenSecondMenuTask(CalculatorThree calculatorThree) {
		calculator = calculatorThree;
		}

	// open the second menu

	@Override
	public void run() {
		if(!CalculatorThree.calcEngine.isInputEmpty())
		{
			CalculatorThree.calcEngine.appendEntry(CalculatorThree.calcEngine.getInput());
			CalculatorThree.calcEngine.clearInput();
		}
		calculator.saveExpressions();
		Intent openSecondMenu = new Intent(calculator, SecondMenu.class);
		openSecondMenu.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		calculator.startActivity(openSecondMenu);
		
	}


}
