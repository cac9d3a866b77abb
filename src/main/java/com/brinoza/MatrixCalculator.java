package com.brinoza;

import a.a.a.a.c.aa;
import a.a.a.a.c.ab;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Holds one editable matrix and sends each result to the display, either as a matrix or as a text
 * message.
 */
public class MatrixCalculator {

	/**
	 * Matrix size
	 */
	private final int size; 
	/**
	 * Output panel 
	 */
	private final MatrixDisplay output;
	/**
	 * Storage of the elements
	 */
	private a.a.a.a.c.s matrix;
	
	public MatrixCalculator(MatrixDisplay display, final int rows, final int columns) {
		super();
		// Only the row count is kept; identity() sizes its result from it.
		size = rows;		
		matrix = new a.a.a.a.c.d(rows, columns);
		output = display;			
	}
	
	private boolean sameDimensions(final a.a.a.a.c.s a, final a.a.a.a.c.s b) {
		return a.e() == b.e() && a.d() == b.d(); 
	}
	
	// scientific notation if the number has an exponent,
	// otherwise rounded to four decimals
	private String formatNumber(String value) {
		
		// Parsed first, so "NaN" or "Infinity" throws NumberFormatException here before any
		// formatting.
		BigDecimal big  = new BigDecimal(value);
		String result;
		// String.valueOf(double) writes an exponent for magnitudes of 1e7 and above or below 1e-3;
		// e.g. "1.23456789E8" becomes "1.2346E8".
		if (value.contains("E")){
			DecimalFormat df = new DecimalFormat ("0.####E0");
			// Fixed symbols keep '.' and 'E' whatever the device locale.
			DecimalFormatSymbols whatever = new DecimalFormatSymbols();
			whatever.setDecimalSeparator('.');
			whatever.setExponentSeparator("E");
			whatever.setMinusSign('-');
			df.setDecimalFormatSymbols(whatever);
			
			result = df.format(Double.parseDouble(value)); 
		}
		else {
			// Half-up at four places: "2.00005" gives 2.0001, "2.50004" gives 2.5.
			result = String.valueOf(big.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
		}	
		// Drops a whole number's ".0", so "3.0" prints as "3".
		if (result.endsWith(".0")) {
			result = result.substring(0, result.length() - 2);
		}										
		return result;
	}
	
	public final void inverse() {
		if (matrix.c()) {
			try {
				final a.a.a.a.c.s inverse = new a.a.a.a.c.k(matrix).b().a();
				output.fillFromResult(inverse);
			} catch (aa e) {
				output.showMessage("Matrix is singular");
			}		
		}
		else {
			output.showMessage("Not a square matrix");
		}
	}
	
	public final void setElement(int row, int col, double value) {
		matrix.a(row, col, value);
	}
	 
	/**
	 * Add current matrix to a second matrix.
	 * @param second matrix
	 */
	public final void add(MatrixCalculator second) {
		
		a.a.a.a.c.s mat;
		try {
			// A null second throws NullPointerException here, reported as input error. The sum is
			// only displayed; the matrix field is not reassigned.
			mat = second.getMatrix();
			final a.a.a.a.c.s current = matrix;			
			if (sameDimensions(current, mat)) {
				output.fillFromResult(matrix.a(mat));
			}
			else { 
				output.showMessage("Matrix dimension error");
			}		
		} catch (NullPointerException e) {
			output.showMessage("Input error");
		}
		
				
	}
	
	public final void multiplyByScalar(String scalar) {
		try {
			// Parsing comes before the reassignment, so bad input leaves the matrix unchanged.
			final double scalarValue = Double.parseDouble(scalar);
			matrix = matrix.b(scalarValue);
			output.fillFromResult(matrix);
		} catch (NumberFormatException e) {
			output.showMessage("Input error");
		} 
	}
	
	public final void identity() {
		if (matrix.c()) {
			output.fillFromResult(a.a.a.a.c.o.a(size));
		}
		else {
			output.showMessage("Not a square matrix");
		}			
	}
	
/**
 * Subtract a Matrix from the current Matrix
 * @param other the matrix to subtract
 */
	public final void subtract(MatrixCalculator other) {
		try {
			final a.a.a.a.c.s tmp = other.getMatrix();
			final a.a.a.a.c.s current = matrix;
			if (sameDimensions(current, tmp)) {
				// Displayed only, as in add; the matrix field keeps its value.
				output.fillFromResult(matrix.b(tmp));
			}
			else { 		
				output.showMessage("Matrix dimension error");
			}
		}catch (NullPointerException e) {
			output.showMessage("Input error");
		}					
	}
	
	public final void addScalar(String scalar) {
		try {
			final double scalarValue = Double.parseDouble(scalar);
			matrix = matrix.a(scalarValue);
			output.fillFromResult(matrix);
		} catch (NumberFormatException e) {
			output.showMessage("Input error");
		} 
	}
	
	public final void determinant() {
		// Nothing is shown from here when the display reports empty cells.
		if (!output.hasEmptyCells(this)) {
			if (matrix.c()) {				
				final double det = new a.a.a.a.c.k(matrix).a();
				output.showMessage(formatNumber(String.valueOf(det)));			
			}		
			else {
				output.showMessage("Not a square matrix");
			}
		}				
	}
	
	/**
	 * Multiply this matrix with another one.
	 * @param other second matrix which is to be multiplied
	 */
	public final void multiply(MatrixCalculator other) {
		final a.a.a.a.c.s tmp = other.getMatrix();
		final a.a.a.a.c.s current = matrix;
		// Unlike add and subtract, only this matrix's e() is compared with the other's d().
		if (current.e() == tmp.d()) {
			output.fillFromResult(current.c(tmp));
			// The product is also kept as the new matrix, so later operations work on it.
			matrix = matrix.c(tmp);				
		}
		else {
			output.showMessage("Matrix dimension error");
		}		
	}
	
	public final void norm() {
		ab euclid = new ab(matrix);
		output.showMessage(formatNumber(String.valueOf(euclid.a())));
	}
	
	public final void trace() {
		if (matrix.c()) {
			output.showMessage(formatNumber(String.valueOf(matrix.f())));
		}
		else {
			output.showMessage("Not a square matrix");
		}			
	}
	
	public final void eigenvalues() {
		if (matrix.c()) {
			final a.a.a.a.c.i eigenvalue = new a.a.a.a.c.i(matrix);
			double [] realParts = eigenvalue.c();
			String result = "";
			// Real parts come first, each followed by " , "; imaginary parts are appended after
			// them and the closing note gives their count.
			for (int i = 0; i < realParts.length; i++) {
				result = result + formatNumber(String.valueOf(realParts[i])) + " , ";
			}
			if (hasComplexEigenvalues()) {
				double [] imaginaryParts = eigenvalue.d();
				for (int j = 0; j < imaginaryParts.length; j++) {
					result = result + formatNumber(String.valueOf(imaginaryParts[j])) + " , "; 							
				}
				result = result + "\n" + " Last " + imaginaryParts.length + " imaginary parts of eigen value";
			}
			
			output.showMessage("Eigenvalues: " + result);
		}
		else {
			output.showMessage("Not a square matrix");
		}
		
	}
	
	public final boolean hasComplexEigenvalues() {
		
		return new a.a.a.a.c.i(matrix).b();
	}
	
	public final void eigenvectors() {
		try {
			if (matrix.c()) {		
				final int rows = matrix.d();
				String [] result = new String[rows];
				for (int i = 0; i < result.length; i++) {
					result[i] = "";
				}
				
				a.a.a.a.c.i eigenvalue = new a.a.a.a.c.i(matrix);
				
				for (int i = 0; i < rows; i++) {
					double [] e = eigenvalue.a(i).c();
					for (int j = 0; j < e.length; j++) {											
						result[i] = result[i] + formatNumber(String.valueOf(e[j])) + " , ";
					}
					// Cuts the last ", " and leaves a trailing space: "1 , 2 , " becomes "1 , 2 ".
					result[i] = result[i].substring(0, result[i].length() - 2);
				} 
				for (int k = 0; k < result.length; k++) {
					result[k] = "[" +  result[k] + "]";  
				}
				
				String t = "";
				for (int m = 0; m < result.length; m++) {
					t = t + "\n" + result[m] + " , ";
				}
				// Same trim for the joined rows; each row starts on its own line because it is
				// prefixed with "\n".
				t = t.substring(0, t.length() - 2);				
				output.showMessage("Eigenvectors: \n" + t);			
			}		
			else {
				output.showMessage("Not a square matrix");
			}
		} catch (NumberFormatException e) {
			output.showMessage("Operation not possible");
		}				
	}
	
	public final void showEigenDecomposition() {
		if (matrix.c()) {			
			a.a.a.a.c.i eigendecomposition = new a.a.a.a.c.i(matrix);
			output.fillFromResult(eigendecomposition.a());
		}
		else {
			output.showMessage("Not a square matrix");
		}		
	}
	
	public final void clear() {
		// Zeroes in place, so a matrix obtained earlier from getMatrix reads zeros too; the
		// display is not refilled.
		final int rows = matrix.d();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < matrix.e(); j++) {
				matrix.a(i, j, 0.0);
			}
		}
	}
	
	public final void transpose() {
		matrix = matrix.b();
		output.fillFromResult(matrix);
	}
	
	public final int getRows() {
		return matrix.d();
	}
	
	public final int getColumns() {
		return matrix.e();
	}
	
	public final a.a.a.a.c.s getMatrix() {
		return matrix;
	}	
}
