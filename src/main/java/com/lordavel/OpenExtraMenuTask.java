/*
 * Runnable that moves pending typed input into the shared engine's history, saves the expressions,
 * and then starts ExtraMenu with no transition animation.
 */
package com.lordavel;

import android.content.Intent;

import com.ellatec.ExtraMenu;

class OpenExtraMenuTask implements Runnable {
final CalculatorThree calculator;
	
	OpenExtraMenuTask(CalculatorThree calculatorThree) {
		calculator = calculatorThree;
	}

	@Override
	public void run() {
		if(!CalculatorThree.calcEngine.isInputEmpty())
					{
						CalculatorThree.calcEngine.appendEntry(CalculatorThree.calcEngine.getInput());
						CalculatorThree.calcEngine.clearInput();
						}
				
				// Saving after that move makes the stored expression include characters that were
				// still being typed.
				calculator.saveExpressions();
				Intent openExtraMenu = new Intent(calculator, ExtraMenu.class);
				openExtraMenu.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				
				calculator.startActivity(openExtraMenu);
			}
	}
