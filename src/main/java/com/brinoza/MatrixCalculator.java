/*
 * Holds one real matrix for a calculator screen and runs Apache Commons Math operations on it,
 * sending each outcome to a MatrixDisplay either as a result matrix through fillFromResult or as
 * text through showMessage. Entries are written one at a time with setElement, and two-operand
 * methods read the other calculator's matrix through getMatrix. Scalar add, scalar multiply,
 * matrix multiply and transpose replace the stored matrix with their result, so later calls work
 * on it. Add, subtract, inverse, identity and the eigen methods only display their result and
 * leave it unchanged. Scalar results pass through formatNumber before display.
 */
package com.brinoza;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.SingularMatrixException;
import org.apache.commons.math3.linear.SingularValueDecomposition;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MatrixCalculator {

	/**
	 * Output panel 
	 */
	private final MatrixDisplay output;
	/**
	 * Storage of the elements
	 */
	private RealMatrix matrix;
	
	public MatrixCalculator(MatrixDisplay display, final int rows, final int columns) {
		super();
		// Starts as a rows by columns matrix of zeros.
		matrix = new Array2DRowRealMatrix(rows, columns);
		output = display;			
	}
	
	/**
	 * Both row and column counts must match, as element-wise add and subtract need.
	 */
	private boolean sameDimensions(final RealMatrix a, final RealMatrix b) {
		return a.getColumnDimension() == b.getColumnDimension() && a.getRowDimension() == b.getRowDimension(); 
	}
	
	// scientific notation if the number has an exponent,
	// otherwise rounded to four decimals
	private String formatNumber(String value) {
		
		// Built for both branches, so a string that is no decimal number, such as "NaN" or
		// "Infinity" from String.valueOf, throws NumberFormatException here before any formatting;
		// callers catch it to show an error.
		BigDecimal big  = new BigDecimal(value);
		String result;
		// String.valueOf(double) uses an exponent for magnitudes of at least 10^7 or below 10^-3,
		// so that is when this branch runs; for example "1.23456789E8" becomes "1.2346E8" and
		// "1.0E-5" becomes "1E-5".
		if (value.contains("E")){
			DecimalFormat df = new DecimalFormat ("0.####E0");
			// Fixed symbols keep the dot, the E and the minus sign the same whatever the device
			// locale.
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			symbols.setExponentSeparator("E");
			symbols.setMinusSign('-');
			df.setDecimalFormatSymbols(symbols);
			
			result = df.format(Double.parseDouble(value)); 
		}
		else {
			// Rounds half up to four places, for example 3.14159 to 3.1416, while 2.0 stays "2.0"
			// until the next step trims it.
			result = String.valueOf(big.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
		}	
		// Drops a zero fraction so whole numbers print without it, as in "2.0" to "2".
		if (result.endsWith(".0")) {
			result = result.substring(0, result.length() - 2);
		}										
		return result;
	}
	
	// Shows the value, or "Operation not possible" where formatNumber rejects it (NaN, Infinity).
	private void showNumber(double value) {
		try {
			output.showMessage(formatNumber(String.valueOf(value)));
		} catch (NumberFormatException e) {
			output.showMessage("Operation not possible");
		}
	}
	
	public final void inverse() {
		if (matrix.isSquare()) {
			try {
				// getInverse throws SingularMatrixException when the LU decomposition finds the
				// matrix singular under its default threshold; the stored matrix is left unchanged
				// either way.
				final RealMatrix inverse = new LUDecomposition(matrix).getSolver().getInverse();
				output.fillFromResult(inverse);
			} catch (SingularMatrixException e) {
				output.showMessage("Matrix is singular");
			}		
		}
		else {
			output.showMessage("Not a square matrix");
		}
	}
	
	public final void setElement(int row, int col, double value) {
		// A row or column outside the matrix makes setEntry throw.
		matrix.setEntry(row, col, value);
	}
	 
	/**
	 * Add current matrix to a second matrix.
	 * @param second matrix
	 */
	public final void add(MatrixCalculator second) {
		
		RealMatrix mat;
		// A null second calculator, or one whose matrix is null, reaches the NullPointerException
		// handler and shows an input error.
		try {
			mat = second.getMatrix();
			if (sameDimensions(matrix, mat)) {
				// The sum is only displayed; this calculator keeps its own matrix.
				output.fillFromResult(matrix.add(mat));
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
			// A string that is not a number shows an input error and leaves the matrix unchanged,
			// because the assignment below is never reached.
			final double scalarValue = Double.parseDouble(scalar);
			// The scaled matrix replaces the stored one, so repeated calls compound: multiplying
			// by 2 twice gives four times the original entries.
			matrix = matrix.scalarMultiply(scalarValue);
			output.fillFromResult(matrix);
		} catch (NumberFormatException e) {
			output.showMessage("Input error");
		} 
	}
	
	public final void identity() {
		if (matrix.isSquare()) {
			// Shows an identity matrix of the same order without touching the stored entries.
			output.fillFromResult(MatrixUtils.createRealIdentityMatrix(matrix.getRowDimension()));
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
			final RealMatrix otherMatrix = other.getMatrix();
			if (sameDimensions(matrix, otherMatrix)) {
				// Computes this matrix minus the other one and only displays it.
				output.fillFromResult(matrix.subtract(otherMatrix));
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
			// Adds the scalar to every entry and keeps the result, as multiplyByScalar does.
			matrix = matrix.scalarAdd(scalarValue);
			output.fillFromResult(matrix);
		} catch (NumberFormatException e) {
			output.showMessage("Input error");
		} 
	}
	
	public final void determinant() {
		// When the display reports empty cells, this method shows nothing itself.
		if (!output.hasEmptyCells(this)) {
			if (matrix.isSquare()) {				
				// For a singular matrix the LU determinant comes out as 0 instead of throwing.
				final double det = new LUDecomposition(matrix).getDeterminant();
				showNumber(det);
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
		final RealMatrix otherMatrix = other.getMatrix();
		// Unlike add and subtract, only this matrix's column count is compared with the other's row count.
		if (matrix.getColumnDimension() == otherMatrix.getRowDimension()) {
			// Rows of the product come from this matrix and columns from the other, so a 2x3 times
			// a 3x4 gives a 2x4 that is displayed and then stored in place of this matrix.
			output.fillFromResult(matrix.multiply(otherMatrix));
			matrix = matrix.multiply(otherMatrix);				
		}
		else {
			output.showMessage("Matrix dimension error");
		}		
	}
	
	public final void norm() {
		// getNorm gives the largest singular value; for the diagonal matrix with 3 and -4 that is
		// 4.
		SingularValueDecomposition euclid = new SingularValueDecomposition(matrix);
		showNumber(euclid.getNorm());
	}
	
	public final void trace() {
		if (matrix.isSquare()) {
			showNumber(matrix.getTrace());
		}
		else {
			output.showMessage("Not a square matrix");
		}			
	}
	
	public final void eigenvalues() {
		if (matrix.isSquare()) {
			final EigenDecomposition eigendecomposition = new EigenDecomposition(matrix);
			// Real parts come first, one per eigenvalue, each followed by " , "; imaginary parts
			// are appended afterwards in the same order when any eigenvalue is complex.
			double [] realParts = eigendecomposition.getRealEigenvalues();
			String result = "";
			for (int i = 0; i < realParts.length; i++) {
				result = result + formatNumber(String.valueOf(realParts[i])) + " , ";
			}
			// Runs a second decomposition of the same matrix only to ask whether complex
			// eigenvalues exist.
			if (hasComplexEigenvalues()) {
				double [] imaginaryParts = eigendecomposition.getImagEigenvalues();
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
		
		return new EigenDecomposition(matrix).hasComplexEigenvalues();
	}
	
	/**
	 * Builds one bracketed line per eigenvector, numbers separated by " , ", and shows them all in
	 * one message; a NaN or infinite component makes formatNumber throw, which ends as "Operation
	 * not possible".
	 */
	public final void eigenvectors() {
		try {
			if (matrix.isSquare()) {		
				final int rows = matrix.getRowDimension();
				String [] result = new String[rows];
				for (int i = 0; i < result.length; i++) {
					result[i] = "";
				}
				
				EigenDecomposition eigendecomposition = new EigenDecomposition(matrix);
				
				// One eigenvector is read per row index, so an n by n matrix yields n vectors.
				for (int i = 0; i < rows; i++) {
					double [] e = eigendecomposition.getEigenvector(i).toArray();
					for (int j = 0; j < e.length; j++) {											
						result[i] = result[i] + formatNumber(String.valueOf(e[j])) + " , ";
					}
					// Cuts the comma and one space of the last separator, leaving a space before
					// the closing bracket.
					result[i] = result[i].substring(0, result[i].length() - 2);
				} 
				for (int k = 0; k < result.length; k++) {
					result[k] = "[" +  result[k] + "]";  
				}
				
				String t = "";
				for (int m = 0; m < result.length; m++) {
					t = t + "\n" + result[m] + " , ";
				}
				// Cuts the comma and space after the last vector.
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
		if (matrix.isSquare()) {			
			EigenDecomposition eigendecomposition = new EigenDecomposition(matrix);
			// Only the block-diagonal eigenvalue matrix D is displayed, not the eigenvectors.
			output.fillFromResult(eigendecomposition.getD());
		}
		else {
			output.showMessage("Not a square matrix");
		}		
	}
	
	public final void clear() {
		// Zeroes every entry in place; the dimensions stay and nothing is sent to the display.
		final int rows = matrix.getRowDimension();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < matrix.getColumnDimension(); j++) {
				matrix.setEntry(i, j, 0.0);
			}
		}
	}
	
	public final void transpose() {
		// The transpose replaces the stored matrix, so rows and columns stay swapped for every
		// later operation and for getRows and getColumns.
		matrix = matrix.transpose();
		output.fillFromResult(matrix);
	}
	
	public final int getRows() {
		return matrix.getRowDimension();
	}
	
	public final int getColumns() {
		return matrix.getColumnDimension();
	}
	
	/**
	 * Returns the stored reference, so changes made through it affect this calculator.
	 */
	public final RealMatrix getMatrix() {
		return matrix;
	}	
}
