/*
 * When every visible cell holds text, multiplies the active matrix by the scalar field's raw text.
 */
package com.brinoza;

class ScalarMultiplyAction implements Runnable {

	final MatrixInput input;
	
	ScalarMultiplyAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.display.hasEmptyCells(input.activeMatrix)){
			input.activeMatrix.multiplyByScalar(input.inputField.getText().toString());
		}		
	}
}
