/*
 * Switches the screen to matrix A when A has a stored size.
 */
package com.brinoza;

class ShowMatrixAAction implements Runnable {

	final MatrixInput input;
	
	ShowMatrixAAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.selectMatrixA();
	}
}
