/*
 * Screen that prints the Collatz sequence of a whole number entered by the user, one value per
 * line. The enter button clears the panel and runs the sequence; the clear button only empties the
 * panel.
 */
package com.calnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calcthree.R;

public class Collatz extends Activity implements View.OnClickListener {

	
	private TextView outputPanel;
	private EditText numberInput;

	private void bindViews() {
		setContentView(R.layout.collatz);
		
		numberInput = (EditText)findViewById(R.id.number);
		outputPanel = (TextView)findViewById(R.id.textpanel);
		
		final ImageButton enterButton = (ImageButton)findViewById(R.id.enterbutton);
		enterButton.setOnClickListener(this);
		
		final ImageButton clearButton = (ImageButton)findViewById(R.id.clearbutton);
		clearButton.setOnClickListener(this);		
	}
	
	private void computeCollatz() {
		String value = numberInput.getText().toString();
		try {
			// long: intermediate values can exceed the int range
			long number = Integer.parseInt(value);
			if (number < 1) {
				outputPanel.setText("Must be greater than 1");
			} 
			// Inputs above one million print nothing, and the start value itself is never printed,
			// so 6 prints 3, 10, 5, 16, 8, 4, 2, 1 while 1 prints nothing.
			if (number <= 1000000) {
				while(number > 1) {					
					if (number % 2 == 0) {
						number /= 2; 
					}
					else {
						number = 3 * number + 1;
					}						
					outputPanel.append(String.valueOf(number) + "\n");
				}	
			}	
			 
		} catch (NumberFormatException e) {
			outputPanel.setText("Illegal input");
		}
	}
			
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.enterbutton:
			outputPanel.setText("");
			computeCollatz();
			break;
		case R.id.clearbutton:
			outputPanel.setText("");
			break;
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// bindViews sets the layout before looking up views, so the buttons have listeners before
    	// any click arrives.
    	bindViews();
    }
}
