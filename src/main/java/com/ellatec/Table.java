package com.ellatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calcthree.R;
import com.lordavel.Calculator;

/**This is the table class of the calculator. It contains
 * the user interface needed in order to calculate tables.
 */
public class Table extends Activity implements View.OnClickListener {
	private TextView tableText;
	private TextView resultText;
	private TextView stepCountText;
	private TextView countText;
	private TextView leftLineText;
	private TextView rightLineText;
	private EditText fromField,stopField,stepField;
	private ImageButton tableButton;
	/**
	 * Holds the saved expression. loadSavedTable replaces it with a fresh instance.
	 */
	private Calculator calculator;
	/**Loads the saved table from the calculator class, if any*/
	private void loadSavedTable(){
		//Load from preferences
		SharedPreferences tablePreferences=PreferenceManager.getDefaultSharedPreferences(this);
		// A new Calculator on each call, so tokens from an earlier load or evaluation are dropped
		// before the saved ones are added.
		calculator=new Calculator();//New calculator instance
		//Load the expression to the table as well
		if(tablePreferences.getBoolean("TABLE_CREATABLE",false)==true){
			int tokenCount=tablePreferences.getInt("TABLE_COUNT",0);
			tableText.setText("");
			// i-1<tokenCount runs tokenCount+1 times, reading keys TABLE0 up to TABLE<tokenCount>.
			// With a count of 0 it still reads TABLE0.
			for(int i=0;i-1<tokenCount;i++){//Must run onetime always
				//Set the expresssion to text as wel (it will look good if you do)
				calculator.addToken(tablePreferences.getString("TABLE" + (i), ""));
				tableText.setText(tableText.getText()+tablePreferences.getString("TABLE" + (i), ""));
			}
		}
	}
	/**Calculates the evaluation and adds the results to the textsviews*/
	private void computeTable(double startFrom,double endFrom,double stepSize){
		int count=0;
		// endFrom is inclusive. For example, 0 to 1 with step 0.25 gives 5 rows: 0, 0.25, 0.5,
		// 0.75, 1.0.
		for(double currentx=startFrom;currentx<=endFrom;){
			calculator.replaceToken("x","("+currentx+")");//Replace and set displays.
			// Each pass appends one line to every column, so the columns stay row-aligned.
			resultText.setText(resultText.getText()+"\n"+calculator.evaluate());
			stepCountText.setText(stepCountText.getText()+"\n"+String.valueOf(currentx));
			count++;
			countText.setText(countText.getText()+"\n"+count);
			leftLineText.setText(leftLineText.getText()+"\n");
			rightLineText.setText(rightLineText.getText()+"\n");
			loadSavedTable();//Reloads the saved expression into a new calculator
			// Repeated adds drift, as 0.1+0.2 gives 0.30000000000000004. Without the rounding
			// below, the last value could pass endFrom and a row would be lost.
			currentx+=stepSize;//Step
			//Correct rounding errors in the decimals
			currentx=Double.parseDouble(calculator.formatDecimal(String.valueOf(currentx)));
		}
	}
	/**Checks that the number of steps stays below 100*/
	private boolean isStepCountAcceptable(double startFrom,double endFrom,double stepSize){
		// Counts whole steps, not rows. 0 to 10 with step 0.1 gives 100 and is rejected, while
		// step 0.2 gives 50 steps and 51 rows. The caller ensures stepSize is positive.
		if((Math.abs(startFrom-endFrom)/stepSize) < 100)
			return true;
		return false;
	}
	/**Event handler*/
	private void onCalculateClicked() {
		try
		{
			double startFrom=Double.parseDouble(fromField.getText().toString());
			double endFrom=Double.parseDouble(stopField.getText().toString());
			double stepSize=Double.parseDouble(stepField.getText().toString());
			// Start must be below end and step must be positive. Otherwise nothing is cleared or
			// computed.
			if((startFrom<endFrom)&&(stepSize>0)){
				// Columns are cleared before the step-count check, so a rejected count leaves them
				// empty.
				resultText.setText("");
			    stepCountText.setText("");
			    countText.setText("");
			    leftLineText.setText("");
			    rightLineText.setText("");
				if(isStepCountAcceptable(startFrom,endFrom,stepSize))
					computeTable(startFrom,endFrom,stepSize);
			}
			else
				return;
		}//try
		catch(NumberFormatException ex)
		{
			// An empty or non-numeric field lands here. Parsing happens before clearing, so the
			// table is unchanged.
			System.out.println("Error");
		}//in case of parsing
	}

	@Override public void onClick(View view) {
		switch (view.getId()) {
            case R.id.table_button:
            	onCalculateClicked();
            	break;
            default: break;
		}
	}
	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.table);
		
		tableText=(TextView)findViewById(R.id.table_text);
		resultText=(TextView)findViewById(R.id.table_result);
		stepCountText=(TextView)findViewById(R.id.table_step_count);
		countText=(TextView)findViewById(R.id.table_count);
		leftLineText=(TextView)findViewById(R.id.table_vertical_line_left);
		rightLineText=(TextView)findViewById(R.id.table_vertical_line_right);
		calculator=new Calculator();
		//Fields+button
		fromField=(EditText)findViewById(R.id.table_from);
		stopField=(EditText)findViewById(R.id.table_stop);
		stepField=(EditText)findViewById(R.id.table_step);
		tableButton=(ImageButton)findViewById(R.id.table_button);
		tableButton.setOnClickListener(this);
		
		// Runs after the text views are found, because loadSavedTable writes into tableText.
		loadSavedTable();
	}
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean retval;
		// The menu key shows the hint and consumes the event. Other keys keep the default
		// handling.
		if(keyCode==KeyEvent.KEYCODE_MENU){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Hints");
			builder.setCancelable(true);
			builder.setIcon(R.drawable.iconnew);
			builder.setMessage("The expression must be saved in the calculator, look for the x-button and 'save-to-table'-button. \n" + " \n"
					+ "All fields must be filled. \n"
					+"\n" +"The amount of steps must not exceed 100 in total. \n"
			        +"\n" + "'From' is the start value: 'f(From)'. \n"
					+ "Next value will be calcaulated with respect to 'From + Step' and so on until 'From + Step + ... + Step = End'.");
			builder.setPositiveButton("OK", new TableDismissListener(Table.this));
			builder.show();
			retval=true;
		}
		else{
			retval=super.onKeyDown(keyCode,event);}
		return retval;
	}
}
