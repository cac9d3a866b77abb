/*
 * Walks the comma-separated arguments of one function call inside an expression string and hands
 * each argument's trimmed text back to the Evaluator for recursive evaluation. The constructor
 * puts the cursor just past the opening parenthesis and skips whitespace. Each readArgument call
 * then consumes one argument up to the next top-level comma or up to end, and leaves pos on that
 * delimiter for the next call. Because argStart and pos are shared between calls, arguments must
 * be read in order, and each one can be read only once.
 */
package com.lordavel;

/**
 * A function argument reader. This takes care of parsing the multiple
 * comma-separated arguments of a function.
 */
public final class ArgumentReader
{
    final Evaluator evaluator;
    final String source;
    /**
     * Exclusive bound of the scan; no character at or after end is ever read, so the span before
     * it must hold balanced parentheses.
     */
    final int end;
    int argStart;
    /**
     * After a read, the cursor rests on the top-level comma that ended the argument, or at end
     * after the last argument.
     */
    int pos;

    /**
     * With source "max(a,b)", start 3 and end 7, scanning begins at index 4; for "f( )" the
     * whitespace skip leaves pos at end, so hasMore is false at once.
     */
    ArgumentReader(final Evaluator evaluator, final String source, final int start, final int end) {
        this.evaluator = evaluator;
        this.source = source;
        this.end = end;
        pos = argStart = start + 1;

        // Advance to the first argument or, if there are no arguments, the
        // function's closing parenthesis.
        while (pos < end && Character.isWhitespace(source.charAt(pos))) {
            ++pos;
        }
    }

    /**
     * Reads the next function argument.
     *
     * @return The value of the next argument.
     * @throws IndexOutOfBoundsException
     *             If no arguments are left.
     */
    public double readArgument() {
        // NaN is the no-default marker, so running out of arguments throws instead of returning a
        // value.
        return readArgument(Double.NaN);
    }

    /**
     * Reads the next function argument. If there are no further arguments,
     * this method returns <code>defaultValue</code>.
     *
     * @param defaultValue
     *            The default value to use if no arguments are left.
     * @return The value of the next argument, or <code>defaultValue</code> if
     *         there are no more arguments. If <code>defaultValue</code> is
     *         NaN and there are no arguments left, this method will throw an
     *         exception.
     * @throws IndexOutOfBoundsException
     *             If no arguments are left and <code>defaultValue</code> is NaN.
     */
    public double readArgument(double defaultValue) {

        // Do we need to fetch the next argument?
        if (pos < end) {

            // Are we past the first and moving onto subsequent arguments?
            if (source.charAt(pos) == ',') {
                ++pos;
            }

            // Since we have a new argument, mark the current position.
            argStart = pos;

            // Iterate through characters until we reach the ',' or ')' that
            // ends the argument, counting nested parentheses on the way.
            // If we reach the end of the input before we finish counting, the
            // argument set does not have a mating ')' and we report that as
            // a syntax error.
            int parenCount = 0;
            // Example: for the span "a,(b,c)", the first call stops on the comma after "a" with
            // parenCount 0; the second call skips that comma, and the inner comma is passed over
            // at depth 1, so the argument is "(b,c)". An unmatched ')' drives the count to -1 and
            // ends the loop early.
            while (pos < end && parenCount >= 0) {
                final char c = source.charAt(pos);
                if (c == '(') {
                    ++parenCount;
                } else if (c == ')') {
                    --parenCount;
                }
                if (parenCount == 0 && c == ',') {
                    break;
                }
                ++pos;
            }
            // After a normal stop the count is 0; it is negative after a stray ')' and positive
            // when '(' is left open at end.
            if (parenCount != 0) {
                throw Evaluator.syntaxError(source, pos, "Function has mismatched parenthesis");
            }
            // Recursively evaluate the current argument.
            defaultValue = evaluator.evaluateArgument(source.substring(argStart, pos).trim());
        }

        // Return the default value if we are at the end of the arguments or
        // the actual argument value if we are not.
        else if (Double.isNaN(defaultValue)) {
            throw new IndexOutOfBoundsException("Function has too few arguments");
        }
        // This holds either the value of the argument just read or the caller's default, returned
        // unchanged when the arguments are exhausted.
        return defaultValue;
    }

    /**
     * Still true while the cursor sits on a comma that precedes another argument.
     */
    public boolean hasMore() {
        return pos < end;
    }

    /**
     * Together with getPosition, marks the source span of the argument read last.
     */
    int getArgStart() {
        return argStart;
    }

    int getPosition() {
        return pos;
    }
}
