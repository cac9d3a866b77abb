/*
 * Lets the user pick row and column counts for two matrices, A and B, using one pair of spinners
 * shared by two action-bar tabs. The static fields hold the dimensions of both matrices and which
 * tab is active. Tab callbacks switch which matrix the spinners edit and restore its selections,
 * while spinner callbacks store the chosen position in those fields and in default
 * SharedPreferences. The start button validates both matrices, records which one to use, and opens
 * the input screen.
 */
package com.brinoza;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;

public class MatrixDimension extends Activity implements ActionBar.TabListener, View.OnClickListener, AdapterView.OnItemSelectedListener
{
	/**
	 * Static, so the values outlive one instance until onCreate resets them; currentMatrix is 0
	 * under tab A and 1 under tab B, and a dimension of 0 counts as not chosen.
	 */
	private static int currentMatrix, rowsA, columnsA, rowsB, columnsB;
	private ActionBar.Tab tabA, tabB;
	private Spinner leftSpinner, rightSpinner;
	
	/**
	 * Opens an asset by path and decodes it, turning a null decode result into an IOException;
	 * every IOException is rethrown with a "File cannot be opened: " prefix, so callers handle one
	 * exception type.
	 */
	private Bitmap loadBitmap(String filename) throws IOException {
		/*
		 * Other ways to load an asset: 
		 * Context.getResources().getAssets().open(String filename)
		 * 
		 * Context.getAssets().open(String filename)
		 * 
		 */
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inPurgeable = true; //Tell the decoder it can purge its pixels memory when they're not in use anymore.
		    InputStream inputStream = this.getApplicationContext().getResources().getAssets().open(filename); 
		    Bitmap loadedBitmap = BitmapFactory.decodeStream(inputStream, null, options); 
		    inputStream.close();
		    if (loadedBitmap == null) 
		    { 
		    	throw new IOException("File cannot be opened: It's value is null"); 
		    } 
		    return loadedBitmap;
		}
		
		catch (IOException e)
		{
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
	}
	
	private void setupViews()
	{
		setContentView(R.layout.matrixdimension);
		ImageButton matrixCalculatorButton = (ImageButton)findViewById(R.id.matrixstartcalculator);
		matrixCalculatorButton.setOnClickListener(this);
		ImageButton matrixTheory = (ImageButton)findViewById(R.id.matrix_theory_button);
		matrixTheory.setOnClickListener(this);
		leftSpinner = (Spinner)findViewById(R.id.matrixspinnerleft);
		rightSpinner = (Spinner)findViewById(R.id.matrixspinnerright);
		
		ArrayAdapter<CharSequence> left = ArrayAdapter.createFromResource(this, R.array.matrixleftarray, 
				android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> right = ArrayAdapter.createFromResource(this, R.array.matrixrightarray, 
				android.R.layout.simple_spinner_item);
		left.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		right.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		leftSpinner.setAdapter(left);
		rightSpinner.setAdapter(right);
		
		leftSpinner.setOnItemSelectedListener(this);
		rightSpinner.setOnItemSelectedListener(this);
		
		ImageView view = (ImageView)findViewById(R.id.matriximage);
		Bitmap bitmap = null;
		try
		{
			// A failed load is only logged, so the view receives a null bitmap and shows no image.
			bitmap = loadBitmap("drawable/matriximage.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		view.setImageBitmap(bitmap);
	}
	
	private void openMatrixTheory()
	{
		Intent intent = new Intent(this, MatrixTheory.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	
	/**
	 * Opens the input screen only when at least one matrix has both dimensions of 1 or more.
	 */
	private void startCalculator()
	{
		// Both checks run into locals before the test because each also writes its active flag;
		// writing validateMatrixA() || validateMatrixB() would skip B's flag whenever A is valid.
		boolean validA = validateMatrixA();
		boolean validB = validateMatrixB();
		if (validA || validB)
		{
			saveChosenMatrix();
			Intent intent = new Intent(this, MatrixInput.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
	}
	
	/**
	 * Updates and saves the chosen matrix to default SharedPreferences
	 */
	
	public void saveChosenMatrix()
	{
		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor sharedPrefsEdit = mPref.edit();
		// Prefers the matrix on the active tab and falls back to the other if only that one is
		// valid; e.g. on tab A with rowsA 0, rowsB 2 and columnsB 3, CHOSEN_MATRIX becomes 1. If
		// neither is valid nothing is written and any earlier value stays.
		if (currentMatrix == 0)
		{
			if (rowsA >= 1 && columnsA >= 1)
			{
				sharedPrefsEdit.putInt("CHOSEN_MATRIX", currentMatrix);
			}
			else if (rowsB >= 1 && columnsB >= 1)
			{
				sharedPrefsEdit.putInt("CHOSEN_MATRIX", 1);
			}
		}
		
		if (currentMatrix == 1)
		{
			if (rowsB >= 1 && columnsB >= 1)
			{
				sharedPrefsEdit.putInt("CHOSEN_MATRIX", currentMatrix);
			}
			else if (rowsA >= 1 && columnsA >= 1)
			{
				sharedPrefsEdit.putInt("CHOSEN_MATRIX", 0);
			}
		}
		sharedPrefsEdit.commit();
	}
	
	/**
	 * Checks whether Matrix A-dimension is valid.
	 */
	
	protected boolean validateMatrixA()
	{
		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor sharedPrefsEdit = mPref.edit();
		// Only counts of at least 1 pass, so a spinner left at position 0 marks A inactive.
		if (rowsA >= 1 && columnsA >= 1)
		{
			sharedPrefsEdit.putBoolean("MATRIX_A_ACTIVE", true);
			sharedPrefsEdit.commit();
			return true;
		}
		
		else
		{
			sharedPrefsEdit.putBoolean("MATRIX_A_ACTIVE", false);
			sharedPrefsEdit.commit();
			return false;
		}
	}
	
	/**
	 * Checks whether Matrix B-dimension is valid
	 */
	
	protected boolean validateMatrixB()
	{
		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor sharedPrefsEdit = mPref.edit();
		
		System.out.println("rowdimensionb " + rowsB + " columndimensionb " + columnsB);
		
		// Same rule as for A, but the flag is stored under the key MATRIXBACTIVE.
		if (rowsB >= 1 && columnsB >= 1)
		{
			sharedPrefsEdit.putBoolean("MATRIXBACTIVE", true);
			sharedPrefsEdit.commit();
			return true;
		}
		
		else
		{
			sharedPrefsEdit.putBoolean("MATRIXBACTIVE", false);
			sharedPrefsEdit.commit();
			return false;
		}
	}
	
	@Override
	public void onClick(View clickedView)
	{
		// Routes clicks from the two image buttons by view id; any other id is ignored.
		switch(clickedView.getId())
		{
			case R.id.matrixstartcalculator:
				startCalculator();
				break;
			case R.id.matrix_theory_button:
				openMatrixTheory();
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Resets the shared static state so dimensions from an earlier instance do not carry over.
		currentMatrix = 0; rowsA = 0; rowsB = 0; columnsA = 0; columnsB = 0;
		// Views must exist before the tabs are added, because adding the first tab selects it and
		// onTabSelected then moves the spinners.
		setupViews();
		
		ActionBar actionbar = getActionBar();
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowHomeEnabled(false);

		tabA = actionbar.newTab(); tabB = actionbar.newTab();
		tabA.setText("Matrix A");
		tabB.setText("Matrix B");
		
		tabA.setTabListener(this);
		tabB.setTabListener(this);
		
		actionbar.addTab(tabA);
		actionbar.addTab(tabB);
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor sharedPrefsEdit = mPref.edit();
		// The spinner position is used as the dimension itself, and the active tab decides whether
		// it goes to A or B; e.g. position 3 on the left spinner under tab B sets rowsB to 3 and
		// stores ROW_DIMENSION_B = 3.
		if (currentMatrix == 0 && parent.getId() == leftSpinner.getId())
		{
			rowsA = position;
			sharedPrefsEdit.putInt("ROW_DIMENSION_A", rowsA);
		}
		if (currentMatrix == 0 && parent.getId() == rightSpinner.getId())
		{
			columnsA = position;
			sharedPrefsEdit.putInt("COLUMN_DIMENSION_A", columnsA);
		}
		if (currentMatrix == 1 && parent.getId() == leftSpinner.getId())
		{
			rowsB = position;
			sharedPrefsEdit.putInt("ROW_DIMENSION_B", rowsB);
		}
		if (currentMatrix == 1 && parent.getId() == rightSpinner.getId())
		{
			columnsB = position;
			sharedPrefsEdit.putInt("COLUMN_DIMENSION_B", columnsB);
		}
		
		sharedPrefsEdit.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The menu key shows the hint dialog and returns true to consume the event; other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			new AlertDialog.Builder(this)
		    	.setTitle("Hints")
		    	.setIcon(R.drawable.iconnew)
		    	.setCancelable(true)
		    	.setMessage("Set the matrix dimension by selecting 1"+"\u2264"+"M"+"\u2264"+"4"+" and "+"1"+"\u2264"+"N"+"\u2264"+"4 from " +
		    			"the drop-down lists.\n\nWhen using two matrices select dimensions for Matrix A and Matrix B. Remember that the dimensions " +
		    			"are important for some matrix-operations.\n\nIf you wonder what a button will do inside the matrix calculator," +
		    			" there will hopefully be an explanation inside " +
		    			"the 'MATRIX-THEORY'.")
		    	.setPositiveButton("OK", new DimensionDismissListener(this))
		    	.show();
			
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent){}
	@Override
	public void onTabReselected(ActionBar.Tab reselectedTab, FragmentTransaction ft)
	{
		// Tabs are told apart by their label text, so these strings must match the ones set in
		// onCreate.
		if(reselectedTab.getText().equals("Matrix A"))
		{
			// currentMatrix is set before the spinners move, so any selection callback this causes
			// stores into this tab's matrix.
			currentMatrix = 0;
			leftSpinner.setSelection(rowsA);
			rightSpinner.setSelection(columnsA);
		}
		if(reselectedTab.getText().equals("Matrix B"))
		{
			currentMatrix = 1;
			leftSpinner.setSelection(rowsB);
			rightSpinner.setSelection(columnsB);
		}
	}
	@Override
	public void onTabSelected(ActionBar.Tab selectedTab, FragmentTransaction ft)
	{
		// Switching tabs points the shared spinners at the chosen matrix and restores its stored
		// row and column positions.
		if(selectedTab.getText().equals("Matrix A"))
		{
			currentMatrix = 0;
			leftSpinner.setSelection(rowsA);
			rightSpinner.setSelection(columnsA);
		}
		if(selectedTab.getText().equals("Matrix B"))
		{
			currentMatrix = 1;
			leftSpinner.setSelection(rowsB);
			rightSpinner.setSelection(columnsB);
		}
	}
	@Override
	public void onTabUnselected(ActionBar.Tab unselectedTab, FragmentTransaction ft){}
}
