/*
 * When no visible cell is empty, clears the output text before asking the active matrix for
 * eigenvectors.
 */
package com.brinoza;

class EigenVectorsAction implements Runnable {

	final MatrixInput input;
	
	EigenVectorsAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if (!input.display.hasEmptyCells(input.activeMatrix)) {
			input.outputView.setText("");
			input.activeMatrix.eigenvectors();
		}			
	}
}
