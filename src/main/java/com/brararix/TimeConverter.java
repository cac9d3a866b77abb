/*
 * Converts a non-negative time amount between ten named units by looking up a fixed multiplier in
 * a two-level table. The constructor fills one map per source unit, each holding the factor to
 * every other unit as the number of target units in one source unit, and then nests those maps
 * under the source unit's name in conversions. convertUnits reads that table and hands the amount
 * and factor to the inherited multiply. The tables are complete once the constructor returns, so
 * every instance is ready to convert. Unit names are matched as exact, case-sensitive strings such
 * as "Seconds".
 */
package com.brararix;

import java.util.HashMap;

public class TimeConverter extends UnitConverter {

    /**
     * One factor map per source unit, each mapping a target unit name to how many of that target
     * make one of the source, so yearConversions maps "Days" to 365.25. None holds an entry for
     * its own unit, so a same-unit lookup would return null; convertUnits avoids it by testing
     * from.equals(to) first.
     */
    private final HashMap<String, Double> yearConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> monthConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> weekConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> dayConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> hourConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> minuteConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> secondConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> millisecondConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> microsecondConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> nanosecondConversions = new HashMap<String, Double>();

    /**
     * Index keyed by source unit name. Its ten keys and the keys inside the inner maps must spell
     * each unit identically, because a name present in one place but spelled differently in the
     * other makes the lookup miss.
     */
    private final HashMap<String, HashMap<String, Double>> conversions = new HashMap<String, HashMap<String, Double>>();

    /**
     * Builds every table eagerly, so an instance needs no further setup. Within the code shown, no
     * map is changed after this constructor returns.
     */
    public TimeConverter() {

        /*  Conversions from years
            1 year = 12      months         = 52.178571   weeks           = 365.25     days
                     8766    hours          = 525960      minutes         = 31557600   seconds
                     31556926000   milliseconds   = 31556926000000  microseconds  = 31556926000000000 nanoseconds
         */

        yearConversions.put("Months", 12.0);
        // Each direction is stored as its own number rather than derived as a reciprocal. Editing
        // a factor here leaves the matching "Years" entry in weekConversions untouched, so both
        // must be updated together to stay consistent.
        yearConversions.put("Weeks", 52.178571);
        yearConversions.put("Days", 365.25);
        yearConversions.put("Hours", 8766.0);
        yearConversions.put("Minutes", 525960.0);
        yearConversions.put("Seconds", 31557600.0);
        yearConversions.put("Milliseconds", 31556926000.0);
        yearConversions.put("Microseconds", 31556926000000.0);
        yearConversions.put("Nanoseconds", 31556926000000000.0);

        /*  Conversions from months
            1 month = 0.08333333333333333 years      = 4.34812141    weeks           = 30.4368499  days
                      730.484398    hours            = 43829.0639    minutes         = 2629743.83  seconds
                      2629743830  milliseconds     = 2629743831225   microseconds  = 2629743830000000 nanoseconds
        */

        monthConversions.put("Years", 0.08333333333333333);
        // A month is treated as a fixed average length rather than a calendar month, so 30.4368499
        // days applies to every month. Converting 2 months to days passes 2.0 and 30.4368499 to
        // multiply.
        monthConversions.put("Weeks", 4.34812141);
        monthConversions.put("Days", 30.4368499);
        monthConversions.put("Hours", 730.484398);
        monthConversions.put("Minutes", 43829.0639);
        monthConversions.put("Seconds", 2629743.83);
        monthConversions.put("Milliseconds", 2629743830.0);
        monthConversions.put("Microseconds", 2629743831225.0);
        monthConversions.put("Nanoseconds", 2629743830000000.0);

        /*  Conversions from weeks
            1 week = 0.019164956   years            = 0.229984378   months          = 7           days
                     168           hours            = 10080         minutes         = 604800      seconds
                     604800000     milliseconds     = 604800000000  microseconds   = 604800000000000 nanoseconds
         */

        weekConversions.put("Years", 0.019164956);
        weekConversions.put("Months", 0.229984378);
        weekConversions.put("Days", 7.0);
        weekConversions.put("Hours", 168.0);
        weekConversions.put("Minutes", 10080.0);
        weekConversions.put("Seconds", 604800.0);
        weekConversions.put("Milliseconds", 604800000.0);
        weekConversions.put("Microseconds", 604800000000.0);
        weekConversions.put("Nanoseconds", 604800000000000.0);

        /*  Conversions from days
            1 day = 0.00273790926           years           = 0.0328549112          months          = 0.142857143 weeks
                    24                      hours           = 1440                  minutes         = 86400       seconds
                    86400000                milliseconds    = 86400000000           microseconds    = 86400000000000 nanoseconds
        */

        dayConversions.put("Years", 0.00273790926);
        dayConversions.put("Months", 0.0328549112);
        dayConversions.put("Weeks", 0.142857143);
        dayConversions.put("Hours", 24.0);
        dayConversions.put("Minutes", 1440.0);
        dayConversions.put("Seconds", 86400.0);
        dayConversions.put("Milliseconds", 86400000.0);
        dayConversions.put("Microseconds", 86400000000.0);
        dayConversions.put("Nanoseconds", 86400000000000.0);

        /*  Conversions from hours
            1 hour = 0.00011407712      years           = 0.00136895463         months          = 0.005952381   weeks
                     0.041666667        days            = 60                    minutes         = 3600          seconds
                     3600000            milliseconds    = 3600000000            microseconds    = 3600000000000 nanoseconds
        */

        hourConversions.put("Years", 0.00011407712);
        hourConversions.put("Months", 0.00136895463);
        hourConversions.put("Weeks", 0.005952381);
        hourConversions.put("Days", 0.041666667);
        hourConversions.put("Minutes", 60.0);
        hourConversions.put("Seconds", 3600.0);
        hourConversions.put("Milliseconds", 3600000.0);
        hourConversions.put("Microseconds", 3600000000.0);
        hourConversions.put("Nanoseconds", 3600000000000.0);

        /*  Conversions from minutes
            1 minute = 1.90132588e-6        years           = 2.28159105e-5             months          = 9.920634921e-05   weeks
                       0.00069444444        days            = 0.016666667               hours           = 60                seconds
                       60000                milliseconds    = 60000000                  microseconds    = 60000000000      nanoseconds
         */

        minuteConversions.put("Years", 1.90132588 * Math.pow(10, -6));
        minuteConversions.put("Months", 2.28159105 * Math.pow(10, -5));
        // The same kind of value can be given directly as a scientific literal, as here. Both
        // forms end up as a double boxed into the map.
        minuteConversions.put("Weeks", 9.920634921e-05);
        minuteConversions.put("Days", 0.00069444444);
        minuteConversions.put("Hours", 0.016666667);
        // The d suffix makes a double literal that autoboxes to the map's Double value type. A
        // plain int literal such as 60 would not compile here, because an int does not box to
        // Double.
        minuteConversions.put("Seconds", 60d);
        minuteConversions.put("Milliseconds", 60000d);
        minuteConversions.put("Microseconds", 60000000d);
        minuteConversions.put("Nanoseconds", 60000000000d);

        /*  Conversions from seconds
            1 second = 3.16887646e-8        years           = 3.80265176e-7             months          = 1.65343915e-6     weeks
                       1.15740741e-5        days            = 0.000277777778            hours           = 0.0166666667      minutes
                       1000                 milliseconds    = 1000000                   microseconds    = 1000000000        nanoseconds
         */

        secondConversions.put("Years", 3.16887646 * Math.pow(10, -8));
        secondConversions.put("Months", 3.80265176 * Math.pow(10, -7));
        secondConversions.put("Weeks", 1.65343915 * Math.pow(10, -6));
        secondConversions.put("Days", 1.15740741 * Math.pow(10, -5));
        secondConversions.put("Hours", 0.000277777778);
        secondConversions.put("Minutes", 0.0166666667);
        secondConversions.put("Milliseconds", 1000d);
        secondConversions.put("Microseconds", 1000000d);
        secondConversions.put("Nanoseconds", 1000000000d);

        /*  Conversions from milliseconds
            1 millisecond = 3.16887646e-11      years           = 3.80265176e-10           months          = 1.65343915e-9     weeks
                            1.15740741e-8       days            = 2.77777778e-7            hours           = 1.66666667e-5     minutes
                            0.001               seconds         = 1000                     microseconds    = 1000000           nanoseconds
         */

        millisecondConversions.put("Years", 3.16887646 * Math.pow(10, -11));
        millisecondConversions.put("Months", 3.80265176 * Math.pow(10, -10));
        millisecondConversions.put("Weeks", 1.65343915 * Math.pow(10, -9));
        millisecondConversions.put("Days", 1.15740741 * Math.pow(10, -8));
        millisecondConversions.put("Hours", 2.77777778 * Math.pow(10, -7));
        millisecondConversions.put("Minutes", 1.66666667 * Math.pow(10, -5));
        millisecondConversions.put("Seconds", 0.001);
        millisecondConversions.put("Microseconds", 1000d);
        millisecondConversions.put("Nanoseconds", 1000000d);

        /*  Conversions from microseconds
            1 microsecond = 3.16887646e-14      years           = 3.80265176e-13           months          = 1.65343915e-12    weeks
                            1.15740741e-11      days            = 2.77777778e-10           hours           = 1.66666667e-8     minutes
                            1e-6                seconds         = 0.001                    milliseconds    = 1000              nanoseconds
         */

        microsecondConversions.put("Years", 3.16887646 * Math.pow(10, -14));
        microsecondConversions.put("Months", 3.80265176 * Math.pow(10, -13));
        microsecondConversions.put("Weeks", 1.65343915 * Math.pow(10, -12));
        microsecondConversions.put("Days", 1.15740741 * Math.pow(10, -11));
        microsecondConversions.put("Hours", 2.77777778 * Math.pow(10, -10));
        microsecondConversions.put("Minutes", 1.66666667 * Math.pow(10, -8));
        // Math.pow(10, -6) on its own supplies the seconds-per-microsecond factor, with no
        // mantissa.
        microsecondConversions.put("Seconds", Math.pow(10, -6));
        microsecondConversions.put("Milliseconds", 0.001);
        microsecondConversions.put("Nanoseconds", 1000d);

        /*  Conversions from nanoseconds
            1 nanosecond = 3.16887646e-17      years           = 3.80265176e-16           months          = 1.65343915e-15    weeks
                           1.15740741e-14      days            = 2.77777778e-13           hours           = 1.66666667e-11    minutes
                           1e-9                seconds         = 1e-6                     milliseconds    = 0.001             microseconds
         */

        nanosecondConversions.put("Years", 3.16887646 * Math.pow(10, -17));
        nanosecondConversions.put("Months", 3.80265176 * Math.pow(10, -16));
        nanosecondConversions.put("Weeks", 1.65343915 * Math.pow(10, -15));
        nanosecondConversions.put("Days", 1.15740741 * Math.pow(10, -14));
        nanosecondConversions.put("Hours", 2.77777778 * Math.pow(10, -13));
        nanosecondConversions.put("Minutes", 1.66666667 * Math.pow(10, -11));
        nanosecondConversions.put("Seconds", Math.pow(10, -9));
        nanosecondConversions.put("Milliseconds", Math.pow(10, -6));
        nanosecondConversions.put("Microseconds", 0.001);

        // Nest the conversion HashMaps inside the conversions HashMap with units as a key.
        conversions.put("Years", yearConversions);
        conversions.put("Months", monthConversions);
        conversions.put("Weeks", weekConversions);
        conversions.put("Days", dayConversions);
        conversions.put("Hours", hourConversions);
        conversions.put("Minutes", minuteConversions);
        conversions.put("Seconds", secondConversions);
        conversions.put("Milliseconds", millisecondConversions);
        conversions.put("Microseconds", microsecondConversions);
        conversions.put("Nanoseconds", nanosecondConversions);
    }

    /**
     * The checks run in a fixed order. A negative amount returns the text "Impossible" even when
     * from equals to, so -5 Seconds to Seconds gives "Impossible". A zero or positive amount with
     * matching names comes back as its own text. Otherwise the factor is looked up, and multiply
     * does the arithmetic: 2 Hours to Minutes finds 60.0 and calls multiply(2.0, 60.0).
     * conversions.get returns null for an unknown source name, and calling get on that null throws
     * NullPointerException, so from must be one of the ten keys.
     */
    @Override
    protected final String convertUnits(String from, String to, double amount) {
        // amount < 0 is false for NaN, so a NaN amount is not answered with "Impossible". It goes
        // on to the same-unit test or the table lookup like any valid number.
        return amount < 0 ? "Impossible" :
               from.equals(to) ? String.valueOf(amount) : multiply(amount,
               conversions.get(from).get(to));
    }
}
