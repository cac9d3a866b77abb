/*
 * Adds matrix B into A, then reads the grid into the chosen matrix.
 */
package com.brinoza;

class AddMatricesAction implements Runnable {

	final MatrixInput input;
	
	AddMatricesAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override	
	public void run(){
		input.matrixA.add(input.matrixB);
		input.syncActiveMatrix();
	}
}
