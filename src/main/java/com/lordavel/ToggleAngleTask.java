/*
 * Runnable that flips between radian and degree mode, keeping the engine, the calculator's
 * isRadianMode flag and the button image in step. The flag, not the engine, decides which way to
 * switch.
 */
package com.lordavel;

import com.calcthree.R;

class ToggleAngleTask implements Runnable {
	final CalculatorThree calculator;
	
	ToggleAngleTask(CalculatorThree calculatorThree) {
		calculator = calculatorThree;
	}


	@Override
	public void run() {
		if(!calculator.isRadianMode)
		{
			CalculatorThree.calcEngine.setRadianMode();
			calculator.isRadianMode = true;
			calculator.radOrDegButton.setImageResource(R.drawable.radactive);
		}
		else
		{
			CalculatorThree.calcEngine.setDegreeMode();
			calculator.isRadianMode = false;
			calculator.radOrDegButton.setImageResource(R.drawable.degactive);
		}
		
	}

}
