package com.lordavel;

import android.content.Intent;

import com.ellatec.ExtraMenu;

class OpenExtraMenuTask implements Runnable {
final CalculatorThree outerClass;
	
	OpenExtraMenuTask(CalculatorThree calculatorThree) {
		outerClass = calculatorThree;
	}

	@Override
	public void run() {
		if(!CalculatorThree.calcEngine.isInputEmpty())
					{
						CalculatorThree.calcEngine.appendEntry(CalculatorThree.calcEngine.getInput());
						CalculatorThree.calcEngine.clearInput();
						}
				
				outerClass.saveExpressions();
				Intent openExtraMenu = new Intent(outerClass, ExtraMenu.class);
				openExtraMenu.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				
				outerClass.startActivity(openExtraMenu);
			}
	}
