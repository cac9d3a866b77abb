/*
 * Collects an expression as a list of string tokens and turns it into a formatted result string.
 * addToken and replaceToken build the list; evaluate rewrites factorials and C/P terms through
 * ExpressionNormalizer, joins the tokens into one string and tries evaluateComplex first, falling
 * back to Evaluator when that returns false. Each successful evaluation appends "=" and the result
 * to the same token list and stores the text in result, so tokens accumulate across calls; a
 * failed evaluation returns "error".
 */
package com.lordavel;

import a.b.a.x;
import a.b.a.y;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class Calculator {

    private final boolean ready;
    /**
     * Each instance has its own list, set by the constructor.
     */
    private final LinkedList tokens;
    private final Evaluator evaluator;
    private final ExpressionNormalizer preprocessor;
    private String result;
    private String input;

    public Calculator() {
        ready = true;
        tokens = new LinkedList();
        evaluator = new Evaluator();
        preprocessor = new ExpressionNormalizer();
        result = "";
        input = "";
    }

    private String join(LinkedList list) {
        String expr = "";

        for (int i = 0; i < list.size(); ++i) {
            expr = expr + list.get(i);
        }

        return expr;
    }

    private boolean evaluateComplex(String expr) {
        // Tries to evaluate the expression as a complex number; skipped for mod, tan and cot unless it contains i

        boolean evaluated = false;

        if (!expr.contains("mod") && !expr.contains("tan") && !expr.contains("cot") || expr.contains("i")) {

            String normalized = preprocessor.normalizeExpression(expr);

            x complexEvaluator = new x();

            // Any y or NumberFormatException thrown by the x call or by formatDecimal ends this
            // block before result or tokens change, so the method returns false and evaluate falls
            // back to Evaluator.
            try {
                a.b.a.f complexResult = complexEvaluator.a(normalized);

                double real = complexResult.a_3;
                double imaginary = complexResult.b;
                // The sign is written on its own and the magnitude goes through Math.abs, so real
                // 2.5 with imaginary -3 gives "2.5-3.0i"; a zero imaginary part never reaches the
                // branch that uses it.
                String sign = (imaginary > 0) ? "+" : "-";

                result = real != 0 && imaginary == 0 ?
                        formatDecimal(String.valueOf(real)) :
                        (real == 0 && imaginary != 0 ?
                                formatDecimal(String.valueOf(imaginary)) + "i" :
                                (real != 0 && imaginary != 0 ?
                                        formatDecimal(String.valueOf(real)) + sign +
                                                formatDecimal(String.valueOf(Math.abs(imaginary))) + "i" :
                                        "0"));

                tokens.add("=");
                input ="";
                tokens.add(result);

                evaluated = true;

            } catch (y | NumberFormatException ignored) {}
        }

        return evaluated;

    }

    public final String evaluate() {
        if (!isInputEmpty())
            tokens.add(input);

        String expr;
        // Aliases the field instead of copying it, so when no "!" is present applyPermutations
        // removes empty tokens from tokens itself.
        LinkedList factorialAppliedExprList = tokens;
        if (tokens.contains("!")) {

            factorialAppliedExprList = preprocessor.applyFactorial(factorialAppliedExprList);

        }

        // The C/P step can reject its operands: 2C5 raises NumberIsTooLargeException (k above n),
        // and an nPr product too big for a long raises ArithmeticException; each ends the call
        // with "error".
        if (factorialAppliedExprList.contains("C") || factorialAppliedExprList.contains("P")) {
            try {
                factorialAppliedExprList = preprocessor.applyPermutations(factorialAppliedExprList);
            } catch (org.apache.commons.math3.exception.NotPositiveException e) {
                expr = "error";
                return expr;
            } catch (org.apache.commons.math3.exception.NumberIsTooLargeException | ArithmeticException e) {
                expr = "error";
                return expr;
            }
        }

        expr = join(factorialAppliedExprList);

        if (!evaluateComplex(expr)) {

            String err = "error";
            String result = null;

            try {

                // "mod" becomes "%" only after normalizeExpression, because that method rewrites
                // "%" into "/100"; swapping first would turn "7mod3" into "7/1003".
                String normalized = preprocessor.normalizeExpression(expr).replace("mod", "%");
                result = String.valueOf(evaluator.evaluate(normalized));

                if (result.endsWith(".0")) {
                    result = result.substring(0 , result.length() - 2);
                }

                tokens.add("=");
                tokens.add("\n");
                tokens.add(formatDecimal(result));
                input = "";
                this.result = formatDecimal(result);
            } catch (ArithmeticException notPossible) {
                expr = err;
                return expr;
            } catch (NumberFormatException notProperlyExpressed) {
                expr = err;
                return expr;
            } catch (NoSuchElementException invalidExpression) {
                expr = err;
                return expr;
            }

        }

        // Returns the result field, not the block-local result above, so it holds whatever either
        // evaluation path stored.
        return result;
    }

    public final void addToken(String token) {
        tokens.add(token);
    }

    public void replaceToken(String oldToken, String replacement) {
        for (int i = 0; i < tokens.size(); ++i) {
            if (((String) tokens.get(i)).equals(oldToken)) {
                tokens.remove(i);
                tokens.add(i, replacement);
            }
        }
    }

    /**
     * Text with "E" keeps at most four fraction digits, e.g. "1.23456789E10" gives "1.2346E10";
     * other text is rounded half-up to four places and printed as a double, so "3.14159" gives
     * "3.1416" and "8" gives "8.0". new BigDecimal runs first and throws NumberFormatException for
     * "NaN" or "Infinity", which both callers catch.
     */
    public String formatDecimal(String number) {
        BigDecimal numberAsBigDecimal = new BigDecimal(number);
        String formattedNumber;

        if (number.contains("E")) {
            DecimalFormat sciNotation = new DecimalFormat("0.####E0");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            symbols.setExponentSeparator("E");
            symbols.setMinusSign('-');
            sciNotation.setDecimalFormatSymbols(symbols);
            formattedNumber = sciNotation.format(Double.parseDouble(number));
        } else {
            formattedNumber = String.valueOf(
                    numberAsBigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

        return formattedNumber;
    }

    public final boolean isInputEmpty() {
        return this.input.equals("");
    }

}
