/*
 * Blanks the scalar field, the active matrix, its visible cells and the output text, in that
 * order.
 */
package com.brinoza;

class ClearAction implements Runnable {

	final MatrixInput input;
	
	ClearAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.inputField.setText("");
		input.activeMatrix.clear();
		input.display.clearGrid(input.activeMatrix);
		input.outputView.setText("");		
	}
}
