/*
 * Passes the scalar field's raw text to addScalar on the active matrix, without an empty-cell
 * check.
 */
package com.brinoza;

class ScalarAddAction implements Runnable {

	final MatrixInput input;
	
	ScalarAddAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.activeMatrix.addScalar(input.inputField.getText().toString());		
	}
}
