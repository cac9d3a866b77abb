/*
 * Requests the inverse of the active matrix only when no visible cell is empty.
 */
package com.brinoza;

class InverseAction implements Runnable {

	final MatrixInput input;
	
	InverseAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.display.hasEmptyCells(input.activeMatrix)){
			input.activeMatrix.inverse();
		}
	}
}
