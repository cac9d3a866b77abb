/*
 * Multiplies A by B when A is chosen, or B by A when B is chosen, resizing the layout to the
 * product's shape first; when the inner sizes differ nothing happens.
 */
package com.brinoza;

class MultiplyMatricesAction implements Runnable {

	final MatrixInput input;
	
	MultiplyMatricesAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		try{
			if (input.chosenMatrix == 0) { // Multiply A x B
				if (input.matrixA.getColumns() == input.matrixB.getRows()) {
					// A 2x3 matrix times a 3x4 matrix shows the 2x4 layout before the product is
					// computed.
					input.showMatrixLayout(input.matrixA.getRows(), input.matrixB.getColumns());
					input.matrixA.multiply(input.matrixB);
				}
			} else if (input.chosenMatrix == 1) { // Multiply B x A
				if (input.matrixB.getColumns() == input.matrixA.getRows()) {
					input.showMatrixLayout(input.matrixB.getRows(), input.matrixA.getColumns());
					input.matrixB.multiply(input.matrixA);
				}		
			}
		} catch (NullPointerException e) {
			// Covers, for instance, a matrix left null because no size was stored for it.
			input.display.showMessage("Input error");
		}
	}
}
