/*
 * Calls identity on the active matrix, skipping the empty-cell check.
 */
package com.brinoza;

class IdentityAction implements Runnable {

	final MatrixInput input;
	
	IdentityAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.activeMatrix.identity();
	}
}
