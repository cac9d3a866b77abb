/*
 * Transposes the active matrix when no cell is empty, first inflating the layout with rows and
 * columns swapped.
 */
package com.brinoza;

class TransposeAction implements Runnable {

	final MatrixInput input;
	
	TransposeAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.hasEmptyCells()){
			// A 2x3 matrix gets the 3x2 layout before the transpose runs, so the cells for the
			// result exist.
			input.showMatrixLayout(input.activeMatrix.getColumns(), input.activeMatrix.getRows());
			input.activeMatrix.transpose();
		}
	}
}
