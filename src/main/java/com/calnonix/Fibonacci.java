/*
 * Screen that prints the first n Fibonacci numbers, starting from 0, for a count typed by the
 * user. The generate button clears the panel and fills it; the clear button only empties it.
 */
package com.calnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calcthree.R;

public class Fibonacci extends Activity implements View.OnClickListener {

	private TextView fibPanel;
	private EditText inputField;
	private ImageButton generateButton;
	private ImageButton clearButton;

	private void bindViews() {
		setContentView(R.layout.fibonaccinumbers);
		
		generateButton = (ImageButton)findViewById(R.id.generatefib);
		generateButton.setOnClickListener(this);
		clearButton = (ImageButton)findViewById(R.id.clearfib);
		clearButton.setOnClickListener(this);
		fibPanel = (TextView)findViewById(R.id.fibpanel);
		inputField = (EditText)findViewById(R.id.editfib);
		
	}
	
	private void generateFibonacci() {
		try {
			final long number = Long.parseLong((inputField.getText()).toString());
			// Counts outside 1 to 90 leave the cleared panel empty, with no message.
			if (number > 90 || number <= 0) {
				return;
			}				
			long prev = 0, current = 1;
			// A count of 1 prints only 0; a count of 2 adds 1, and the loop below adds nothing.
			fibPanel.setText(fibPanel.getText() + "\n" + Long.toString(prev));
			if (number > 1)
				fibPanel.setText(fibPanel.getText() + "\n" + Long.toString(current) +"\n");
			long i = 0;
			// Two terms per pass, so an input of 6 prints 0, 1, 1, 2, 3, 5; an odd input skips the
			// last pass's second term.
			while(i < number - 2) {	
				// prev and current each jump ahead two terms per pass, so they always hold the
				// next two terms to print.
				prev = prev + current;
				fibPanel.append(prev + "\n");
				current = prev + current;
				if (i + 1 < number - 2)
					fibPanel.append(current + "\n");
				i += 2;
			}			
		} catch (NumberFormatException e) {
			fibPanel.setText("Illegal input!");
		}	
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.generatefib:
			fibPanel.setText("");
			generateFibonacci();
			break;
		case R.id.clearfib:
			fibPanel.setText("");
			break;		
		}
	}
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	bindViews();
    }
	
}
