/*
 * When no cell is empty, reads the grid into the active matrix again and then calls its norm.
 */
package com.brinoza;

class RankAction implements Runnable {

	final MatrixInput input;
	
	RankAction(final MatrixInput input){
		this.input = input;
	}
	
	@Override
	public void run(){
		if(!input.display.hasEmptyCells(input.activeMatrix)){
			input.pushGrid(input.activeMatrix);
			input.activeMatrix.norm();
		}
	}
}
