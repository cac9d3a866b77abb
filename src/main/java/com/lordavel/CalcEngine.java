/*
 * Holds the calculator's state and turns entered tokens into a result shown on a
 * DisplayController. Typed characters build currentInput, while appendEntry and addSavedEntry push
 * whole tokens onto history. evaluate first moves pending input into history, rewrites factorial,
 * degree-mode trig and P/C tokens through ExpressionNormalizer, then joins the list. It tries the
 * complex-number path before falling back to Evaluator. On success it appends "=" and the
 * formatted result to history and stores it as answer. history is static, so every engine shares
 * it, and constructing an engine replaces it with a fresh list.
 */
package com.lordavel;

import org.apache.commons.math3.exception.NotPositiveException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import a.b.a.f;
import a.b.a.x;
import a.b.a.y;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class CalcEngine{

	private DisplayController display;
	/**
	 * Token strings that make up the displayed expression; passed to the display with mode 2.
	 */
	private static LinkedList history; 
	/**
	 * Characters accepted by appendInput, passed to the display with mode 1.
	 */
	private final LinkedList entries; 
	private final Evaluator evaluator;
	private final ExpressionNormalizer converter;
	/**
	 * Last result text; the empty string means no answer yet, which hasAnswer tests.
	 */
	private String answer;
	/**
	 * Characters typed since the last token was moved into history; moved out before evaluating or
	 * adding a saved entry.
	 */
	private String currentInput; 

	private boolean radianMode = true;

	public CalcEngine(DisplayController display)
	{
		this.display = display;
		history = new LinkedList();
		entries = new LinkedList();
		evaluator = new Evaluator();
		converter = new ExpressionNormalizer();
		answer = "";
		currentInput = "";
	}

	public final void clearAll()
	{
		display.clearDisplay();
		history.clear();
		currentInput = "";
	}	

	public final void appendInput(String input)
	{
		// A second decimal point in the same pending number is ignored.
		if(input.equals(".") && hasDecimalPoint()){}
		else
		{
			entries.add(input);
			display.updateDisplay(1, entries);
			currentInput += input;
		}
	}

	public final void backspace()
	{

		if(!display.isDisplayEmpty())
		{

			try
			{
				// Pushing the pending input first makes the last token the one trimmed. Example:
				// currentInput "12" with history ["sin("] becomes ["sin(", "12"], "12" is cut to
				// "1" and displayed, then history is put back to ["sin("] while "1" stays in
				// currentInput.
				if(!currentInput.equals(""))
				{
					history.add(currentInput);
				}
				// On an empty history this throws NoSuchElementException, handled below by
				// blanking the display.
				String removedValue = (String) history.removeLast(); 


				if(removedValue.length() != 0){ // If removedValue.length is 1, it will be 0 after truncation. 
					removedValue = removedValue.substring(0, removedValue.length() -1);
					history.add(removedValue);
					display.updateDisplay(2,  history);
					currentInput = removedValue;

					history.removeLast();
				}
				else // else, it equals 0 and should not have characters truncated
				{
					//remove it
					history.removeLast();
					display.updateDisplay(2, history);
				}
			}
			// nothing left to remove
			catch (NoSuchElementException e){
				display.setDisplayText("");
			} 

		}
	}

	public final void addSavedEntry(String entry)
	{
		if (!currentInput.equals("")) // Move the pending input into history first.
		{
			history.add(currentInput);
			currentInput = "";
		}
		history.add(entry);
		display.updateDisplay(2, history);
	}

	/**
	 * Returns the shared list itself, so callers' changes affect the engine.
	 */
	public final LinkedList getHistory()
	{
		return history;
	}

	/**
	 * Just adds the entry to the list.
	 */
	public final void appendEntry(String entry)
	{
		history.add(entry);
		display.updateDisplay(2, history);
		
	}

	/**
	 * The new ArrayList holds the same strings, but later changes to history don't alter it.
	 */
	public final java.util.ArrayList getHistoryList()
	{
		ArrayList list = new ArrayList();
		for(int i = 0; i< history.size(); i++)
			list.add(history.get(i));
		return list;
	}



	public void setAnswer(String answer)
	{
		this.answer = answer;
	}

	public final void setDegreeMode()
	{
		radianMode = false;
	}

	public final void setRadianMode()
	{
		radianMode = true;
	}

	/*************************************************
	 ********** Evaluates the saved expressions *****
	 ****************************************************/
	public final void evaluate()
	{
		if (!isInputEmpty()) // If the input is not empty, move the current input to expressions.
		{
			history.add(currentInput);
			currentInput = "";
		}

		LinkedList convertedExpressions = history;

		// This is a list lookup for a token exactly equal to "!", not for the character inside a
		// longer token.
		if (convertedExpressions.contains("!"))
		{
			convertedExpressions = converter.applyFactorial(convertedExpressions); // Turn all N! cases in the expressions into factorial(N) and work with those.
		}
		// if deganglemode, convert things so radian numbers are used for all trig functions
		if(!radianMode)
			convertedExpressions = converter.convertTrigToRadians(convertedExpressions);
			
		// if there are permutations and or combinations, replace them accordingly.
		if(convertedExpressions.contains("C") || convertedExpressions.contains("P"))
			
		try {
			// The P/C test above, having no braces, governs this whole try statement. Commons Math
			// errors for negative or oversized operands and ArithmeticException show "error" and
			// return before any result is appended.
			convertedExpressions = converter.applyPermutations(convertedExpressions);
		} catch (NotPositiveException e) {
			
			display.setDisplayText("error");
			return;
			}
			catch(NumberIsTooLargeException|ArithmeticException e){
				display.setDisplayText("error");
				return;
			}
		
		String expression = joinList(convertedExpressions); // Reconstruct the expression.
		
		// When the complex path succeeds it writes the result itself; the real evaluator runs only
		// when it returns false.
		if(!evaluateComplex(expression)) // if not a complex number, continue. else, use complex
		{
		try 
		{
			String result;
			expression = converter.normalizeExpression(expression);
			expression = expression.replace("mod", "%");
			result = String.valueOf(evaluator.evaluate(expression));
			
			// A whole-number double such as 12.0 prints as "12".
			if (result.endsWith(".0"))
			result = result.substring(0, result.length() - 2);
			
			history.add("=");
			
			history.add(formatNumber(result)); // Display the result.
			currentInput = "";
			answer = formatNumber(result);
			display.updateDisplay(2, history);
		}
		catch (ArithmeticException|NumberFormatException|NoSuchElementException e) {
			// Only the display changes; history keeps the input that was moved into it.
			display.setDisplayText("error");
		}
		}
	}
	
	private String joinList(LinkedList list) {
		String currentExp = "";
		for(int i = 0; i< list.size(); i++)
		{
			currentExp = currentExp + list.get(i);
		}	
		return currentExp;
		
	}
	
	/**
	 * Returns false with no side effects when mod, tan or cot appear without any "i", leaving
	 * those to the real evaluator. Otherwise the result's a_3 and b fields are read as the real
	 * and imaginary parts.
	 */
	private boolean evaluateComplex(String complexNumber)
	{
		boolean success = false;
		x complexEval = new x();
		if(complexNumber.contains("mod") || complexNumber.contains("tan")|| complexNumber.contains("cot")) {
			if(!complexNumber.contains("i"))
					return false;
		}
		complexNumber = converter.normalizeExpression(complexNumber);
		System.out.println(complexNumber);
		try {
			f res = complexEval.a(complexNumber);
			// print as simplified number as possible
			double real = res.a_3;
			double imaginary = res.b;
			// The sign comes from imaginary and its magnitude from abs, so 3 and -2 give "3-2i";
			// both zero give "0".
			String sign = imaginary >	0 ? "+" : "-";
		
			if(real!= 0 && imaginary== 0)
				answer = formatNumber(String.valueOf(real));
			
			
			else if(real == 0 && imaginary!= 0)
				answer = formatNumber(String.valueOf(imaginary)) + "i";
			
			else if(real!= 0 && imaginary!= 0)
				answer = formatNumber(String.valueOf(real)) + sign + formatNumber(String.valueOf(Math.abs(imaginary))) + "i";
			else
			answer = "0";
				
			history.add("=");
			currentInput = "";
			history.add(answer);
			display.updateDisplay(2, history);
			success = true;
			
		}
		catch(y e){}
		catch(NumberFormatException n)
		{}
		return success;
		
	}


	/**
	 * The input must parse as a BigDecimal, so "NaN" or "Infinity" from a division throws
	 * NumberFormatException, which callers turn into "error" or a fallback. Scientific strings
	 * keep six fraction digits, so "1.2345678E10" gives "1.234568E10". Other values are rounded
	 * half-up to six places, so "0.1234567" gives "0.123457" and "5.0" gives "5".
	 */
	private String formatNumber(String result)
	{
		// Format the number so that the result has up to 6 decimal places.
		BigDecimal digit = new BigDecimal(result);
		if(result.contains("E"))
		{

			DecimalFormat formatter = new DecimalFormat("0.######E0");
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			symbols.setExponentSeparator("E");
			symbols.setMinusSign('-');
			formatter.setDecimalFormatSymbols(symbols);
			// format as scientific notation
			double replace = Double.parseDouble(result);
			result = formatter.format(replace);

		}
		else
		{
			// result is not in scientific notation
			result = String.valueOf(digit.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		if(result.endsWith(".0"))
			result = result.substring(0, result.length()-2);
		return result;
	}

	/** Returns if the display has an equals sign */
	public final boolean hasResult()
	{
		// This reads the display text rather than history, so it reflects what was drawn last.
		return display.getDisplayText().contains("=");
	}

	/** returns if inputCache is empty */
	public final boolean isInputEmpty()
	{
		return currentInput.equals("");
	}

	public final void clearInput()
	{
		currentInput = "";
	}

	/** returns if inputCache has a decimal point */
	public final boolean hasDecimalPoint()
	{		
		return currentInput.contains(".");
	}

	public final String getInput()
	{
		return currentInput;
	}

	public final boolean hasAnswer()
	{
		return !answer.equals("");
	}

	public final String getAnswer()
	{
		return answer;
	}
}
