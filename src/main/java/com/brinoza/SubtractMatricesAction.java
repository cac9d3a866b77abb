/*
 * Subtracts B from A, forcing A as the chosen matrix so the grid syncs into A.
 */
package com.brinoza;

class SubtractMatricesAction implements Runnable {

	final MatrixInput input;
	
	SubtractMatricesAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		input.chosenMatrix = 0;
		input.matrixA.subtract(input.matrixB);
		input.syncActiveMatrix();
		}
}
