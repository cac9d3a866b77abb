/*
 * Maps between the on-screen grid of up to 4x4 EditText cells and a MatrixCalculator. It picks the
 * layout resource for a size, reads cell text into a matrix, writes result entries back as rounded
 * text, and shows messages in an output view. The cells array and output view come only from the
 * two-argument constructor, and every public method except layoutFor reads one of them, so the
 * no-argument instance can only pick layouts. Cell indices are zero-based, while the layout table
 * is indexed by the real sizes 1 to 4.
 */
package com.brinoza;

import android.widget.EditText;
import android.widget.TextView;

import com.calcthree.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MatrixDisplay {
	
	/**
	 * Indexed by rows then columns; sizes must be 1 to 4, since index 0 holds null, which
	 * layoutFor cannot unbox to int, and 5 is out of range.
	 */
	private final Integer[][] layoutIds = new Integer[5][5];
	
	private EditText[][] cells;
	private TextView outputView;
	
	private void initLayoutIds(){
		layoutIds[1][1] = R.layout.matrix_display_1x1;
		layoutIds[1][2] = R.layout.matrix_display_1x2;
		layoutIds[1][3] = R.layout.matrix_display_1x3;
		layoutIds[1][4] = R.layout.matrix_display_1x4;
		
		layoutIds[2][1] = R.layout.matrix_display_2x1;
		layoutIds[2][2] = R.layout.matrix_display_2x2;
		layoutIds[2][3] = R.layout.matrix_display_2x3;
		layoutIds[2][4] = R.layout.matrix_display_2x4;
		
		layoutIds[3][1] = R.layout.matrix_display_3x1;
		layoutIds[3][2] = R.layout.matrix_display_3x2;
		layoutIds[3][3] = R.layout.matrix_display_3x3;
		layoutIds[3][4] = R.layout.matrix_display_3x4;
		
		layoutIds[4][1] = R.layout.matrix_display_4x1;
		layoutIds[4][2] = R.layout.matrix_display_4x2;
		layoutIds[4][3] = R.layout.matrix_display_4x3;
		layoutIds[4][4] = R.layout.matrix_display_4x4;		
	}
	
	public MatrixDisplay(){
		initLayoutIds();
	}
	
	public MatrixDisplay(final EditText[][] cells, final TextView outputView){
		initLayoutIds();
		
		this.cells = cells;
		this.outputView = outputView;
	}	
	
	/**
	 * Double.toString switches to E notation below 10^-3 and from 10^7 up, so those values take
	 * the scientific branch: 1.2345678E7 becomes 1.235E7 and 1.0E-5 becomes 1E-5. Other values are
	 * rounded half up to three decimals, so 1.23456 becomes 1.235 and 0.0015 becomes 0.002, and a
	 * trailing .0 is cut, turning 2.0 into 2 and -3.0 into -3.
	 */
	private String formatNumber(final String input){
		BigDecimal bigDecimal = new BigDecimal(input); // Round decimals to a given precission.
		String output;
		if(input.contains("E")){
			DecimalFormat formatter = new DecimalFormat("0.###E0");
			
			// Fixed symbols keep the separator, exponent mark and minus sign the same whatever the
			// device locale.
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(); 
			symbols.setDecimalSeparator('.');
			symbols.setExponentSeparator("E");
			symbols.setMinusSign('-');
			
			formatter.setDecimalFormatSymbols(symbols);
			output = formatter.format(Double.parseDouble(input));
		}else{
			bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
			output = String.valueOf(bigDecimal.doubleValue());
		}
		if(output.endsWith(".0")){
			output = output.substring(0, output.length()-2);
		}
		return output;		
	}
	
	public final int layoutFor(final int rows, final int columns){
		return layoutIds[rows][columns];
	}
	
	/**
	 * A NullPointerException or NumberFormatException raised while filling is reported as "Error"
	 * in the output view.
	 */
	public final void fillFromResult(final org.apache.commons.math3.linear.RealMatrix result) {
		try{
			final int rows = result.getRowDimension();
			final int cols = result.getColumnDimension();
	
			// Only the result's own rows and columns are written; cells outside that range keep
			// their current text.
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					cells[r][c].setText(formatNumber(String.valueOf(result.getEntry(r, c))));
				}
			}
		}catch(NullPointerException|NumberFormatException e){
			outputView.setText("Error"); // Missing result or cells, or an entry past the double range
		}
	}
	
	/**
	 * Parses each cell within the matrix's size into it, row by row; the first unparsable cell,
	 * such as an empty one, ends the read, so elements after it keep their earlier values while
	 * those before it are already updated.
	 */
	public final void readGrid(final MatrixCalculator matrix){ 
		int noOfRows = matrix.getRows();
		int noOfColumns = matrix.getColumns();
		
		for(int i=0; i<noOfRows; i++){
			for(int j=0; j<noOfColumns; j++){
				try{
					matrix.setElement(i, j, Double.parseDouble(cells[i][j].getText().toString()));
				}catch(NumberFormatException e){
					System.out.println("error");
					return;
				}				
			}
		}
	}
	
	public final void showMessage(final String message){
		outputView.setText(message);
	}	
	
	public final boolean hasEmptyCells(final MatrixCalculator matrix){ // Reports empty cells in the output view.
		int noOfRows = matrix.getRows();
		for(int i=0; i<noOfRows; i++){
			for(int j=0; j<matrix.getColumns(); j++){
				// Only an exactly empty string counts; a cell holding just a space passes this
				// check.
				if(cells[i][j].getText().toString().equals("")){ // Empty cells?
					showMessage("Matrix has empty elemtent/s.");
					return true;
				}				
			}
		}
		return false;		
	}
	
	/**
	 * Blanks only the cells within the matrix's size, leaving any others untouched.
	 */
	public final void clearGrid(final MatrixCalculator matrix){
		int rows = matrix.getRows();
		for(int i=0; i<rows; i++){
			for(int j=0; j<matrix.getColumns(); j++){
				cells[i][j].setText("");
			}
		}		
	}

}
