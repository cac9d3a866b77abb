package com.lordavel;

/**
 * An interface for representing custom functions.
 */
public interface Function
{
    /**
     * Applies this function to the given arguments and returns the result.
     *
     * @param name
     *            The name of the function.
     * @param reader
     *            The reader for the arguments to the function.
     * @return The result of the function execution.
     */
    double apply(String name, ArgumentReader reader);
}
