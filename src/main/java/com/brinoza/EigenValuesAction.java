/*
 * Requests the active matrix's eigenvalues only when every visible cell holds some text.
 */
package com.brinoza;

class EigenValuesAction implements Runnable {

	final MatrixInput input;
	
	EigenValuesAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.display.hasEmptyCells(input.activeMatrix)){
			input.activeMatrix.eigenvalues();	
		}		
	}
}
