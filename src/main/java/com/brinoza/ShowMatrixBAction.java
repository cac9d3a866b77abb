/*
 * Switches the screen to matrix B when B has a stored size.
 */
package com.brinoza;

class ShowMatrixBAction implements Runnable {

	final MatrixInput input;
	
	ShowMatrixBAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.selectMatrixB();
	}
}
