package com.brararix;

import java.util.HashMap;

/**
 * Converts between Celsius, Fahrenheit and Kelvin. Each ordered pair has its own formula, because
 * these scales differ in their zero points as well as their step size, so a single factor table
 * like the other converters use cannot express them.
 */
public class TemperatureConverter extends UnitConverter {

    private final HashMap<String, Integer> celsiusConversions = new HashMap<String, Integer>();
    private final HashMap<String, Integer> fahrenheitConversions = new HashMap<String, Integer>();
    private final HashMap<String, Integer> kelvinConversions = new HashMap<String, Integer>();

    /**
     * Maps a source unit to a table of target unit to formula code. Every code stored in the
     * constructor must match a case in the switch in convertUnits.
     */
    private final HashMap<String, HashMap> conversions = new HashMap<String, HashMap>();

    public TemperatureConverter() {
        celsiusConversions.put("Degrees Fahrenheit", 1);
        celsiusConversions.put("Kelvins", 0);

        fahrenheitConversions.put("Degrees Celsius", 3);
        fahrenheitConversions.put("Kelvins", 2);

        kelvinConversions.put("Degrees Celsius", 4);
        kelvinConversions.put("Degrees Fahrenheit", 5);

        conversions.put("Degrees Celsius", celsiusConversions);
        conversions.put("Degrees Fahrenheit", fahrenheitConversions);
        conversions.put("Kelvins", kelvinConversions);
    }

    private String celsiusToFahrenheit(double amount) {
        // amount is a double, so 9 * amount is a double and dividing by 5 never truncates. For
        // example, 100 gives "212.0".
        return String.valueOf((9 * amount / 5) + 32);
    }

    private String celsiusToKelvin(double amount) {
        return String.valueOf(amount + 273.15);
    }

    private String kelvinToCelsius(double amount) {
        return String.valueOf(amount - 273.15);
    }

    private String kelvinToFahrenheit(double amount) {
        return String.valueOf(9 * (amount - 273.15) / 5 + 32);
    }

    private String fahrenheitToCelsius(double amount) {
        // 0.5555555555555556 is 5/9 as a double, so 212 gives about 100.
        return String.valueOf(0.5555555555555556 * (amount - 32));
    }

    private String fahrenheitToKelvin(double amount) {
        return String.valueOf(0.5555555555555556 * (amount - 32) + 273.15);
    }

    /**
     * No sign or range check is made here, so any double is converted, negative or not.
     */
    @Override
    protected final String convertUnits(String from, String to, double amount) {

        /*  Temperature conversions work a bit differently than other conversions because not all
            temperature conversions are described by multiplying from one unit to the next via a
            simple conversion. Temperature requires the use of an offset as well.

            The conversions HashMap contains one HashMap for each unit containing an integer
            corresponding to a case in the switch statement with one of the conversion formulas.
         */

        HashMap<String, Integer> fromConversions = conversions.get(from);
        String result;
        // A same-unit request returns before fromConversions is used, so any name given for both units is
        // echoed back unchanged.
        if (from.equals(to)) {
            // If the from and to are the same, we can shortcut the calculation.
            result = String.valueOf(amount);
        } else {
            // Retrieve the conversion factor from the previously created conversions HashMap and
            // use it to call the correct conversion formula.
            switch (fromConversions.get(to)) {
                case 0: result = celsiusToKelvin(amount); break;
                case 1: result = celsiusToFahrenheit(amount); break;
                case 2: result = fahrenheitToKelvin(amount); break;
                case 3: result = fahrenheitToCelsius(amount); break;
                case 4: result = kelvinToCelsius(amount); break;
                case 5: result = kelvinToFahrenheit(amount); break;
                // Only reached with codes outside 0 to 5, and the constructor stores none.
                default: result = String.valueOf(amount);
            }
        }

        return result;
    }
}
