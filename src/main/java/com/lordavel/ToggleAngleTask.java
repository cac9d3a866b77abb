package com.lordavel;

import com.calcthree.R;

class ToggleAngleTask implements Runnable {
	final CalculatorThree outerClass;
	
	ToggleAngleTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
	}


	@Override
	public void run() {
		if(!outerClass.isActive)
		{
			CalculatorThree.calcEngine.setRadianMode();
			outerClass.isActive = true;
			outerClass.radOrDegButton.setImageResource(R.drawable.radactive);
		}
		else
		{
			CalculatorThree.calcEngine.setDegreeMode();
			outerClass.isActive = false;
			outerClass.radOrDegButton.setImageResource(R.drawable.degactive);
		}
		
	}

}
