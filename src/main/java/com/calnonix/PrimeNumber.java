/*
 * Screen with three modes chosen by a spinner: test one integer for primality, list the first n
 * primes, or test whether two comma-separated integers are twin primes. The spinner sets the mode
 * and the input hint. The enter button clears the output and runs the current mode's check through
 * PrimeChecker. Parse errors in any mode show "Illegal input!".
 */
package com.calnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.calcthree.R;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class PrimeNumber extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private EditText inputField;
	private TextView outputPanel;
	private PrimeChecker primeChecker;
	private ImageButton enterButton;
	private Spinner modeSpinner;
	/**
	 * 0 is the single test, 1 the list of primes, 2 the twin test; it follows the spinner
	 * position.
	 */
	private int mode;
	
	/**
	 * Must run after setContentView, since the view lookups need the inflated layout.
	 */
	private void bindViews() {
		primeChecker = new PrimeChecker();
		
		inputField = (EditText)findViewById(R.id.primenumberinput);
		outputPanel = (TextView)findViewById(R.id.primenumberoutput);
		enterButton = (ImageButton)findViewById(R.id.primenumberenterbutton);
		enterButton.setOnClickListener(this);
		
		modeSpinner = (Spinner)findViewById(R.id.primenumberspinner);
		ArrayAdapter<CharSequence> modeSpinnerAdapter = ArrayAdapter.createFromResource(
			this, R.array.theprimenumberspinner,
	            android.R.layout.simple_spinner_item);
		modeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(modeSpinnerAdapter);
		modeSpinner.setOnItemSelectedListener(this);
		mode = 0;
	}

	@Override
	public void onClick(View v) {
		try {
			outputPanel.setText("");
			switch(mode) {			
			case 0:
				final int numberToPrime = Integer.parseInt(inputField.getText().toString());				
				final boolean isNumberPrime = primeChecker.isPrime(numberToPrime);				
				// Shows "true" or "false".
				outputPanel.setText(String.valueOf(isNumberPrime));
				break;
			case 1:
				final int numberPrimes = Integer.parseInt(inputField.getText().toString());
				// Counts above 1000 leave the output empty.
				if (numberPrimes < 1001) {
					final ArrayList primes = primeChecker.firstPrimes(numberPrimes);
					// null when no list of that size could be built
					if (primes != null) {
						for (int i = 0; i < primes.size(); i++) {
							outputPanel.append(primes.get(i) + "\n");
						}
					}
				}
				
				break;
			case 2:			
				final String twinPrimes = inputField.getText().toString();
				// Without a comma, nothing is shown.
				if (twinPrimes.contains(",")) {
					// Only the first two tokens are read, and spaces are not trimmed, so "11, 13"
					// fails parsing and shows the illegal input message.
					StringTokenizer tk = new StringTokenizer(twinPrimes, ",");
					final int first = Integer.parseInt(tk.nextToken());
					final int second = Integer.parseInt(tk.nextToken());				
					final boolean isTwinPrime = primeChecker.isTwinPrime(first, second);				
					outputPanel.setText(String.valueOf(isTwinPrime));
				}			
				break;			
			}		
		} catch (NumberFormatException e) {
			outputPanel.setText("Illegal input!");
		} catch (NoSuchElementException e) {
			// fewer than two numbers around the delimiter
			outputPanel.setText("Illegal input!");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.primenumbersview);		
		bindViews();
	}
		
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Clears the hint first, so a position outside 0 to 2 leaves no hint and keeps the earlier
		// mode.
		inputField.setHint("");
		switch (position) {
		case 0:
			mode = 0;
			inputField.setHint("Only integers");
			break;
		case 1:
			mode = 1;
			inputField.setHint("Set limit, max 1000");			
			break;
		case 2:
			mode = 2;
			inputField.setHint("Only integers. Use a , as delimiter.");
			break;
		}
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Keeps the current mode when nothing is selected.
		return;
	}
	
}
