/*
 * Activity hosting the matrix screen: it keeps up to two matrices, A and B, sized from shared
 * preferences, plus an active matrix that the button actions work on. Each button id maps to a
 * Runnable in the actions table, and onClick first reads the grid into the chosen matrix through
 * syncActiveMatrix and then runs that action. The cells array is shared by reference with the
 * MatrixDisplay built in initMatrices, so showMatrixLayout can rebind cells after each inflation
 * and the display sees the new views. initMatrices runs from both onCreate and onResume,
 * rebuilding the matrices from the stored sizes each time.
 */
package com.brinoza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calcthree.R;
import com.lordavel.CalculatorThree;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class MatrixInput extends Activity implements View.OnClickListener {

	/**
	 * Shared with the action classes; activeMatrix is reassigned to matrixA or matrixB for a
	 * chosen value of 0 or 1, and either of those stays null when no size is stored for it.
	 */
	MatrixCalculator activeMatrix, matrixA, matrixB;

	/**
	 * Kept across calls because loadDimensions only overwrites them when the matching active flag
	 * is set; a value below 1 means that matrix is not created.
	 */
	private int rowsA, colsA, rowsB, colsB;
	private SharedPreferences prefs;

	/**
	 * Starts without cells or output view, so until initMatrices replaces it with a bound instance
	 * it can only pick layouts.
	 */
	MatrixDisplay display = new MatrixDisplay();
	
	EditText inputField;
	TextView outputView;
	/**
	 * Zero-based 4x4 grid of views, filled by showMatrixLayout; a slot whose id is absent from the
	 * inflated layout holds null, as findViewById returns null for it.
	 */
	private final EditText[][] cells = new EditText[4][4];
	
	/**
	 * Keyed by button view id; registerActions re-puts the same keys, so repeated initMatrices
	 * calls replace entries instead of adding more.
	 */
	private final HashMap<Integer, Runnable> actions= new HashMap<Integer, Runnable>();
	
	/**
	 * 0 selects A and 1 selects B; any other value leaves the 2x2 default active in initMatrices
	 * and makes syncActiveMatrix do nothing.
	 */
	int chosenMatrix;
	
	/**
	 * A null decode and any I/O failure both surface as IOException; the null case is thrown
	 * inside the try, so it is wrapped again and its message carries the prefix twice.
	 */
	private Bitmap loadBitmap(final String filename) throws IOException {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream stream = getApplicationContext().getResources().getAssets().open(filename);
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			if (bitmap == null) {
				throw new IOException(
						"File cannot be opened: It's value is null");
			}
			return bitmap;
		} catch (IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
	}
	
	/**
	 * Rebuilds A and B from the stored sizes, picks the active one from the saved choice, inflates
	 * its layout, registers actions and binds a new display. The matrices receive whichever
	 * display the field holds at that moment, because the bound display is created only at the
	 * end.
	 */
	private void initMatrices() {
		activeMatrix = new MatrixCalculator(display, 2, 2); // default value

		loadDimensions();

		if (rowsA >= 1 && colsA >= 1) {
			matrixA = new MatrixCalculator(display, rowsA, colsA);
		}
		if (rowsB >= 1 && colsB >= 1) {
			matrixB = new MatrixCalculator(display, rowsB, colsB);
		}		
		
		// Read preferences
		chosenMatrix = prefs.getInt("CHOSEN_MATRIX",0);
		
		// Set the active matrix based on preferences
		if(chosenMatrix == 0){ // Read Matrix A
			// When A has no stored size, matrixA is null here and activeMatrix becomes null as
			// well.
			activeMatrix = matrixA;
		}else if(chosenMatrix == 1){ // Read Matrix B
			activeMatrix = matrixB;
		}
		
		showMatrixLayout(activeMatrix.getRows(), activeMatrix.getColumns());
		
		registerActions();
		
		// Instantiate objects for manipulation of the UI
		display = new MatrixDisplay(cells, outputView);
		outputView = (TextView) findViewById(R.id.matrix_text_output);		
	}
	
	/**
	 * Replaces the matrix area with the layout for the given size, sets the asset background
	 * behind it and rebinds all sixteen cell slots, so callers must resize here before writing
	 * values into cells.
	 */
	final void showMatrixLayout(int rows, int columns) {
		LinearLayout insertPoint = (LinearLayout)findViewById(R.id.matrix_display);
		// Clears the previous grid so only one size layout is attached at a time.
		insertPoint.removeAllViewsInLayout();
		
		LayoutInflater inflater = getLayoutInflater(); 
        Bitmap bitmap = null;
        
		// Load background
     	try {
	     // A failed load is only printed, leaving bitmap null for the drawable built below.
	     bitmap=loadBitmap("drawable/matricdisplay.png");
        } catch (IOException e) {
	     e.printStackTrace();
        }
     	
     	// Inflate display layout
     	insertPoint.addView(inflater.inflate(display.layoutFor(rows, columns), null));
     	
     	// Display background
     	LinearLayout matrixContent = (LinearLayout)findViewById(R.id.matriceContent);
    	BitmapDrawable bmp=new BitmapDrawable(this.getResources(), bitmap );
    	matrixContent.setBackgroundDrawable(bmp);
        
		cells[0][0] = (EditText) findViewById(R.id.oneone);
		cells[0][1] = (EditText) findViewById(R.id.onetwo);
		cells[0][2] = (EditText) findViewById(R.id.onethree);
		cells[0][3] = (EditText) findViewById(R.id.onefour);

		cells[1][0] = (EditText) findViewById(R.id.twoone);
		cells[1][1] = (EditText) findViewById(R.id.twotwo);
		cells[1][2] = (EditText) findViewById(R.id.twothree);
		cells[1][3] = (EditText) findViewById(R.id.twofour);

		cells[2][0] = (EditText) findViewById(R.id.threeone);
		cells[2][1] = (EditText) findViewById(R.id.threetwo);
		cells[2][2] = (EditText) findViewById(R.id.threethree);
		cells[2][3] = (EditText) findViewById(R.id.threefour);

		cells[3][0] = (EditText) findViewById(R.id.fourone);
		cells[3][1] = (EditText) findViewById(R.id.fourtwo);
		cells[3][2] = (EditText) findViewById(R.id.fourthree);
		cells[3][3] = (EditText) findViewById(R.id.fourfour);		
	}

	/**
	 * Shows a matrix in the UI.
	 * 
	 * @param result
	 *            the matrix to show
	 */
	private void showMatrix(org.apache.commons.math3.linear.RealMatrix result) {
		display.fillFromResult(result);
	}
	
	/**
	 * Reads the on-screen cells into the chosen matrix and makes it active, so an action sees the
	 * typed values; with chosenMatrix neither 0 nor 1 nothing changes.
	 */
	final void syncActiveMatrix() {
		if (chosenMatrix == 0) { // Matrix A
			pushGrid(matrixA);
			activeMatrix = matrixA;
		}
		if (chosenMatrix == 1) { // Matrix B
			pushGrid(matrixB);
			activeMatrix =matrixB;
		}
	}
	
	/**
	 * Stores the text as a pending constant and flags it as present; commit writes synchronously,
	 * so the value is saved before the calculator activity starts.
	 */
	final void sendToCalculator(final String text) {
		try{
			SharedPreferences.Editor editor=prefs.edit();
			editor.putBoolean("CONSTANT_EXISTS", true);
		    editor.putString("CONSTANT_VALUE", text);
		    editor.commit();
		    
			Intent intent = new Intent(MatrixInput.this,CalculatorThree.class);
				
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    		// REORDER_TO_FRONT brings an existing calculator activity to the top of the task
    		// rather than stacking a new one.
    		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);			
		}catch(StringIndexOutOfBoundsException e){
			outputView.setText("No value to send");
		}		
	}

	/**
	 * Sets matrix B as the active matrix.
	 */
	final void selectMatrixB() {
		// Does nothing when B has no stored size, keeping the current matrix, layout and choice.
		if (rowsB >= 1 && colsB >= 1) {
			activeMatrix = matrixB;
			
			showMatrixLayout(matrixB.getRows(), matrixB.getColumns());
			// The layout is inflated first so the cells for B's size exist before its values are
			// written into them.
			showMatrix(matrixB.getMatrix());
			
			chosenMatrix = 1;
		}
	}

	/**
	 * Sets matrix A as the active matrix.
	 */
	final void selectMatrixA() {
		// Does nothing when A has no stored size, keeping the current matrix, layout and choice.
		if (rowsA >= 1 && colsA >= 1) {
			activeMatrix = matrixA;
			
			showMatrixLayout(matrixA.getRows(), matrixA.getColumns());
			showMatrix(matrixA.getMatrix());
			
			chosenMatrix = 0;
		}
	}

	/**
	 * Loads matrix dimensions for the UI.
	 */
	private void loadDimensions() {
		// Uses the same default preferences as the prefs field; each size is read only while its
		// active flag is set, falling back to 1 when the size key is missing.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
		if (prefs.getBoolean("MATRIX_A_ACTIVE", false)) {
			rowsA = prefs.getInt("ROW_DIMENSION_A", 1);
			colsA = prefs.getInt("COLUMN_DIMENSION_A", 1);
		}
		if (prefs.getBoolean("MATRIXBACTIVE", false)) {
			rowsB = prefs.getInt("ROW_DIMENSION_B", 1);
			colsB = prefs.getInt("COLUMN_DIMENSION_B", 1);
		}
	}
	
	/**
	 * Checks only the active matrix's visible cells and shows a message in the output view when
	 * one is empty.
	 */
	final boolean hasEmptyCells() {
		return display.hasEmptyCells(activeMatrix);
	}
	
	private void registerActions(){
		actions.put(R.id.transpose, new TransposeAction(this));
		actions.put(R.id.determinant, new DeterminantAction(this));
		actions.put(R.id.rank, new RankAction(this));
		actions.put(R.id.inverse, new InverseAction(this));
		actions.put(R.id.matrixidentity, new IdentityAction(this));
		actions.put(R.id.matrixsendvalue, new SendValueAction(this));	
		actions.put(R.id.matrixa, new ShowMatrixAAction(this));
		actions.put(R.id.matrixb, new ShowMatrixBAction(this));
		actions.put(R.id.additionaplusb, new AddMatricesAction(this));
		actions.put(R.id.matrixmultiplyab, new MultiplyMatricesAction(this));		
		actions.put(R.id.matrixaminusb, new SubtractMatricesAction(this));
		actions.put(R.id.matrixtrace, new TraceAction(this));
		actions.put(R.id.scalarmultiplication, new ScalarMultiplyAction(this));
		actions.put(R.id.scalaraddition, new ScalarAddAction(this));
		actions.put(R.id.matrix_clear_button, new ClearAction(this));
		actions.put(R.id.matrix_diagonal_button, new DiagonalAction(this));
		actions.put(R.id.matrix_eigen_values_button, new EigenValuesAction(this));
		actions.put(R.id.matrix_eigen_vectors_button, new EigenVectorsAction(this));
	}
	
	/**
	 * Copies the visible cells into the given matrix; RankAction calls it to refresh the active
	 * matrix right before computing.
	 */
	public final void pushGrid(final MatrixCalculator matrix){
		display.readGrid(matrix);
	}
	
	@Override
	public void onClick(final View v) {	
		// Sync runs first so the action works on what was typed, and for chosenMatrix 0 or 1 it
		// also re-points activeMatrix.
		syncActiveMatrix();
		// Each of the eighteen buttons wired in onCreate has an entry in actions, so get finds a
		// Runnable for every one of them.
		actions.get(v.getId()).run();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matrixview);
		
		// Set button event handlers.
		ImageButton[] buttons = { 
				(ImageButton)findViewById(R.id.transpose),
				(ImageButton)findViewById(R.id.determinant),
				(ImageButton)findViewById(R.id.rank),
				(ImageButton)findViewById(R.id.inverse),
				(ImageButton)findViewById(R.id.matrixidentity),
				(ImageButton)findViewById(R.id.matrixsendvalue),
				(ImageButton)findViewById(R.id.additionaplusb),
				(ImageButton)findViewById(R.id.matrixmultiplyab),
				(ImageButton)findViewById(R.id.matrixaminusb),
				(ImageButton)findViewById(R.id.matrix_clear_button),
				(ImageButton)findViewById(R.id.matrix_eigen_values_button),
				(ImageButton)findViewById(R.id.matrix_eigen_vectors_button), 
				(ImageButton)findViewById(R.id.matrix_diagonal_button),
				(ImageButton)findViewById(R.id.matrixa),
				(ImageButton)findViewById(R.id.matrixb),
				(ImageButton)findViewById(R.id.matrixtrace),
				(ImageButton)findViewById(R.id.scalarmultiplication),
				(ImageButton)findViewById(R.id.scalaraddition)
		};
		
		// All buttons share this activity as listener; onClick tells them apart by view id.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOnClickListener(this);
		}
		
		// prefs must be set before initMatrices, which reads the saved choice through it.
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		inputField = (EditText) findViewById(R.id.matrixdisplay);
		outputView = (TextView) findViewById(R.id.matrix_text_output);
		
		outputView.setPadding(0, 0, 0, 5);
		inputField.setPadding(7, 20, 7, 5);
		
		loadDimensions();
		
		// onResume follows onCreate in the activity lifecycle, so on a fresh start initMatrices
		// runs twice.
		initMatrices();
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean rv = true;
		// The menu key opens the hints dialog and is consumed by returning true; other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			new AlertDialog.Builder(this)
			.setTitle("Hints")
			.setIcon(R.drawable.iconnew)
			.setCancelable(true)
			.setMessage("Fill the boxes denoted '1 , 1' ... to set the elements.\n\nTap the field under the matrix for entering a scalar.\n\nTo send a value (determinant, trace) to the main calculator, click the 'SEND TO CALCULATOR'-button.")
			.setPositiveButton("OK", new HintDismissListener(this))
			.show();
		} else {
			rv = super.onKeyDown(keyCode, event);
		}
		return rv;
	}

	@Override
	protected void onResume() {
		super.onResume();
		initMatrices();
	}
		
	@Override
	protected void onStop() {
		super.onStop();
		
		// Once the screen is finishing, clears both active flags, so the next loadDimensions skips
		// both matrices unless the flags are set again. A screen that is only stopped keeps them,
		// so an instance created again in its place reads its sizes.
		if (isFinishing()) {
			SharedPreferences.Editor editor=prefs.edit();
			editor.putBoolean("MATRIX_A_ACTIVE", false);
			editor.putBoolean("MATRIXBACTIVE", false);
			editor.commit();
		}
	}	
}
