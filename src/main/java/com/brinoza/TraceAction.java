/*
 * Requests the active matrix's trace only when none of its visible cells is empty.
 */
package com.brinoza;

class TraceAction implements Runnable {

	final MatrixInput input;
	
	TraceAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.display.hasEmptyCells(input.activeMatrix)){
			input.activeMatrix.trace();
		}		
	}
}
