/*
 * Forwards the output text to the main calculator, but only when it is non-empty and starts with a
 * digit.
 */
package com.brinoza;

class SendValueAction implements Runnable {

	final MatrixInput input;
	
	SendValueAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		String value = input.outputView.getText().toString();
		// A result such as -2.5 or a message such as Error does not start with a digit, so it is
		// not sent.
		if(!value.equals("") && Character.isDigit(value.charAt(0))){
			input.sendToCalculator(input.outputView.getText().toString());
		}		
	}
}
