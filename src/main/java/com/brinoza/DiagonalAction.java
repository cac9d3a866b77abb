/*
 * Asks for the active matrix's eigen decomposition, but only when none of its visible cells is
 * empty.
 */
package com.brinoza;

class DiagonalAction implements Runnable {

	final MatrixInput input;
	
	DiagonalAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.display.hasEmptyCells(input.activeMatrix)){
			input.activeMatrix.showEigenDecomposition();	
		}		
	}
}
