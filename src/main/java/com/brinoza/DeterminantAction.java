/*
 * Asks the active matrix for its determinant without checking for empty cells first.
 */
package com.brinoza;

class DeterminantAction implements Runnable {

	final MatrixInput input;
	
	DeterminantAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.activeMatrix.determinant();		
	}
}
