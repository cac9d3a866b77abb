package com.brararix;

import java.util.HashMap;

/**
 * Converts between twelve volume units (US customary, UK gallons and metric) through a table with
 * a direct factor for every ordered pair of distinct units. Each factor is how many target units
 * equal one source unit.
 */
public class VolumeConverter extends UnitConverter {

    private final HashMap<String, Double> cubicFeetConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> gallonsUKConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> gallonsUSAConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> quartsUSAConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> pintsUSAConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> fluidOuncesUSAConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> cupsConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> tablespoonsConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> teaspoonsConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> dramsUSAConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> cubicMetersConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> litersConversions = new HashMap<String, Double>();

    /**
     * Outer key is the source unit and inner key the target. Each of the twelve inner maps holds
     * the other eleven units and never its own, because same-unit requests are answered before
     * lookup. Keys are compared with String.equals, so callers must match the exact text,
     * including capitals and parentheses as in "Fluid Ounces (USA)".
     */
    private final HashMap<String, HashMap<String, Double>> conversions = new HashMap<String, HashMap<String, Double>>();

    /**
     * Factors are pairwise constants, not derived from a base unit, so a change to one pair does
     * not update its inverse. Adding a unit means a new map with twelve entries, one new entry in
     * each existing map, and a registration in conversions.
     */
    public VolumeConverter() {

        /*  Conversions from cubic feet
            1 Cubic foot = 6.2288355        gallons of United Kingdom       = 7.4805195     gallons of USA
                           29.922078        quarts of USA                   = 59.844156     pints of USA
                           957.50649        fluid ounces of USA             = 119.688310    cups
                           1915.013         tablespoons                     = 5745.039      teaspoons
                           7660.0519        drams of USA                    = 0.028316847   cubic meters
                           28.316847        liters
         */

        cubicFeetConversions.put("Gallons (UK)", 6.2288355);
        cubicFeetConversions.put("Gallons (USA)", 7.4805195);
        cubicFeetConversions.put("Quarts (USA)", 29.922078);
        cubicFeetConversions.put("Pints (USA)", 59.844156);
        cubicFeetConversions.put("Fluid Ounces (USA)", 957.50649);
        cubicFeetConversions.put("Cups", 119.688310);
        cubicFeetConversions.put("Tablespoons", 1915.013);
        cubicFeetConversions.put("Teaspoons", 5745.039);
        cubicFeetConversions.put("Drams (USA)", 7660.0519);
        cubicFeetConversions.put("Cubic meters", 0.028316847);
        cubicFeetConversions.put("Liters", 28.316847);

        /*  Conversions from gallons of the United Kingdom
            1 Gallon of the United Kingdom = 0.16054365     cubic feet      = 1.2009499 gallons of USA
                                             4.8037997      quarts of USA   = 9.6075994 pints of USA
                                             153.72159      fluid ounces    = 19.215199 cups
                                             307.44318      tablespoons     = 922.32954 teaspoons
                                             1229.7727      drams of USA    = 0.00454609 cubic meters
                                             4.54609        liters
         */

        gallonsUKConversions.put("Cubic feet", 0.16054365);
        // 4.54609 liters per UK gallon divided by 3.7854118 liters per US gallon gives about
        // 1.2009499.
        gallonsUKConversions.put("Gallons (USA)", 1.2009499);
        gallonsUKConversions.put("Quarts (USA)", 4.8037997);
        gallonsUKConversions.put("Pints (USA)", 9.6075994);
        gallonsUKConversions.put("Fluid Ounces (USA)", 153.72159);
        gallonsUKConversions.put("Cups", 19.215199);
        gallonsUKConversions.put("Tablespoons", 307.44318);
        gallonsUKConversions.put("Teaspoons", 922.32954);
        gallonsUKConversions.put("Drams (USA)", 1229.7727);
        gallonsUKConversions.put("Cubic meters", 0.00454609);
        gallonsUKConversions.put("Liters", 4.54609);

        /*  Conversions from gallons of the United States
            1 Gallon of the United States = 0.13368056 cubic feet        = 0.83267418   gallons of the United Kingdom
                                            4          quarts            = 8            pints
                                            128        fluid ounces      = 16           cups
                                            256        tablespoons       = 768          teaspoons
                                            1024       drams   = 0.0037854118         cubic meters
                                            3.7854118  liters
         */

        gallonsUSAConversions.put("Cubic feet", 0.13368056);
        gallonsUSAConversions.put("Gallons (UK)", 0.83267418);
        // Steps among US customary units are whole numbers: 4 quarts, 8 pints, 16 cups, 128 fluid
        // ounces, 256 tablespoons, 768 teaspoons and 1024 drams per gallon. All of these are exact
        // as doubles.
        gallonsUSAConversions.put("Quarts (USA)", 4d);
        gallonsUSAConversions.put("Pints (USA)", 8d);
        gallonsUSAConversions.put("Fluid Ounces (USA)", 128d);
        gallonsUSAConversions.put("Cups", 16d);
        gallonsUSAConversions.put("Tablespoons", 256d);
        gallonsUSAConversions.put("Teaspoons", 768d);
        gallonsUSAConversions.put("Drams (USA)", 1024d);
        gallonsUSAConversions.put("Cubic meters", 0.0037854118);
        gallonsUSAConversions.put("Liters", 3.7854118);

        /*  Conversions from quarts of the United States
            1 Quart of the United States = 0.033420139 cubic feet    = 0.20816855   gallons of United Kingdom
                                           0.25        gallons      = 2            pints
                                           32          fluid ounces = 4            cups
                                           64          tablespoons  = 192          teaspoons
                                           256         drams        = 0.00094635295 cubic meters
                                           0.94635295  liters
         */

        quartsUSAConversions.put("Cubic feet", 0.033420139);
        // The trailing zeros do not change the value.
        quartsUSAConversions.put("Gallons (UK)", 0.2081685500);
        quartsUSAConversions.put("Gallons (USA)", 0.25);
        quartsUSAConversions.put("Pints (USA)", 2d);
        quartsUSAConversions.put("Fluid Ounces (USA)", 32d);
        quartsUSAConversions.put("Cups", 4d);
        quartsUSAConversions.put("Tablespoons", 64d);
        quartsUSAConversions.put("Teaspoons", 192d);
        quartsUSAConversions.put("Drams (USA)", 256d);
        quartsUSAConversions.put("Cubic meters", 0.00094635295);
        quartsUSAConversions.put("Liters", 0.94635295);

        /*  Conversions from pints of the United States
            1 Pint of the United States = 0.016710069       cubic feet      = 0.10408427   gallons of United Kingdom
                                          0.125             gallons         = 0.5          quarts
                                          16                fluid ounces    = 2            cups
                                          32                tablespoons     = 96           teaspoons
                                          128               drams           = 0.00047317647 cubic meters
                                          0.47317647        liters
         */

        pintsUSAConversions.put("Cubic feet", 0.016710069);
        pintsUSAConversions.put("Gallons (UK)", 0.10408427);
        // 0.125 and 0.5 are 1/8 and 1/2, exact binary fractions.
        pintsUSAConversions.put("Gallons (USA)", 0.125);
        pintsUSAConversions.put("Quarts (USA)", 0.5);
        pintsUSAConversions.put("Fluid Ounces (USA)", 16d);
        pintsUSAConversions.put("Cups", 2d);
        pintsUSAConversions.put("Tablespoons", 32d);
        pintsUSAConversions.put("Teaspoons", 96d);
        pintsUSAConversions.put("Drams (USA)", 128d);
        pintsUSAConversions.put("Cubic meters", 0.00047317647);
        pintsUSAConversions.put("Liters", 0.47317647);

        /*  Conversions from fluid ounces of the United States
            1 Fluid ounce of the United States = 0.0010443793    cubic feet        = 0.0065052671  gallons of United Kingdom
                                                 0.0078125       gallons           = 0.03125       quarts
                                                 0.0625          pints             = 0.125         cups
                                                 2               tablespoons       = 6             teaspoons
                                                 8               drams             = 2.957353e-5   cubic meters
                                                 0.02957353      liters
         */

        fluidOuncesUSAConversions.put("Cubic feet", 0.0010443793);
        fluidOuncesUSAConversions.put("Gallons (UK)", 0.0065052671);
        // 0.0078125 is 1/128 and 0.03125 is 1/32. Both are exact as doubles, unlike the rounded
        // metric and UK entries in this row.
        fluidOuncesUSAConversions.put("Gallons (USA)", 0.0078125);
        fluidOuncesUSAConversions.put("Quarts (USA)", 0.03125);
        fluidOuncesUSAConversions.put("Pints (USA)", 0.0625);
        fluidOuncesUSAConversions.put("Cups", 0.125);
        fluidOuncesUSAConversions.put("Tablespoons", 2d);
        fluidOuncesUSAConversions.put("Teaspoons", 6d);
        fluidOuncesUSAConversions.put("Drams (USA)", 8d);
        // This equals the Liters entry divided by 1000 and is computed when the converter is
        // built.
        fluidOuncesUSAConversions.put("Cubic meters", 2.957353 * Math.pow(10, -5));
        fluidOuncesUSAConversions.put("Liters", 0.02957353);

        /*  Conversions from cups
            1 Cup = 0.0083550347    cubic feet      = 0.052042137  gallons of United Kingdom
                    0.0625          gallons         = 0.25         quarts
                    0.5             pints           = 8            fluid ounces
                    16              tablespoons     = 48           teaspoons
                    64              drams           = 0.00023658824 cubic meters
                    0.23658824      liters
         */

        cupsConversions.put("Cubic feet", 0.0083550347);
        cupsConversions.put("Gallons (UK)", 0.052042137);
        cupsConversions.put("Gallons (USA)", 0.0625);
        cupsConversions.put("Quarts (USA)", 0.25);
        cupsConversions.put("Pints (USA)", 0.5);
        cupsConversions.put("Fluid Ounces (USA)", 8d);
        cupsConversions.put("Tablespoons", 16d);
        cupsConversions.put("Teaspoons", 48d);
        cupsConversions.put("Drams (USA)", 64d);
        cupsConversions.put("Cubic meters", 0.00023658824);
        cupsConversions.put("Liters", 0.23658824);

        /*  Conversions from tablespoons of the United States
            1 Tablespoon of the United States = 0.00052218967       cubic feet      = 0.0032526335  gallons of United Kingdom
                                                0.00390625          gallons         = 0.015625      quarts
                                                0.03125             pints           = 0.5           fluid ounces
                                                0.0625              cups            = 3             teaspoons
                                                4                   drams           = 1.4786765e-5  cubic meters
                                                0.014786765         liters
         */
        tablespoonsConversions.put("Cubic feet", 0.00052218967);
        tablespoonsConversions.put("Gallons (UK)", 0.0032526335);
        tablespoonsConversions.put("Gallons (USA)", 0.00390625);
        tablespoonsConversions.put("Quarts (USA)", 0.015625);
        tablespoonsConversions.put("Pints (USA)", 0.03125);
        tablespoonsConversions.put("Fluid Ounces (USA)", 0.5);
        tablespoonsConversions.put("Cups", 0.0625);
        // Three teaspoons per tablespoon is the one step between US customary units that is not a
        // power of two. Inverses involving teaspoons, such as 0.0052083333 for 1/192 quart, are
        // therefore rounded.
        tablespoonsConversions.put("Teaspoons", 3d);
        tablespoonsConversions.put("Drams (USA)", 4d);
        tablespoonsConversions.put("Cubic meters", 1.4786765 * Math.pow(10, -5));
        tablespoonsConversions.put("Liters", 0.014786765);

        /*  Conversions from teaspoons
            1 Teaspoon = 0.00017406322          cubic feet      = 0.0010842112  gallons of United Kingdom
                         0.0013020833           gallons         = 0.0052083333  quarts
                         0.010416667            pints           = 0.16666667    fluid ounces
                         0.020833333            cups            = 0.3333333     tablespoons
                         1.3333333              drams           = 4.9289216e-6  cubic meters
                         0.0049289216           liters
         */

        teaspoonsConversions.put("Cubic feet", 0.00017406322);
        // This row is rounded to about eight significant digits. For example, 0.0013020833 stands
        // for 1/768 gallon.
        teaspoonsConversions.put("Gallons (UK)", 0.0010842112);
        teaspoonsConversions.put("Gallons (USA)", 0.0013020833);
        teaspoonsConversions.put("Quarts (USA)", 0.0052083333);
        teaspoonsConversions.put("Pints (USA)", 0.010416667);
        teaspoonsConversions.put("Fluid Ounces (USA)", 0.16666667);
        teaspoonsConversions.put("Cups", 0.020833333);
        // These two hold 1/3 and 4/3 to full double precision, more digits than the block comment
        // above shows.
        teaspoonsConversions.put("Tablespoons", 0.3333333333333333);
        teaspoonsConversions.put("Drams (USA)", 1.3333333333333333);
        teaspoonsConversions.put("Cubic meters", 4.9289216 * Math.pow(10, -6));
        teaspoonsConversions.put("Liters", 0.0049289216);

        /*  Conversions from drams of the United States
            1 Dram of the United States = 0.00013054742 cubic feet          = 0.00081315838 gallons of United Kingdom
                                          0.0009765625  gallons             = 0.00390625    quarts
                                          0.0078125     pints               = 0.125         fluid ounces
                                          0.015625      cups                = 0.25          tablespoons
                                          0.75          teaspoons           = 3.6966912e-6  cubic meters
                                          0.0036966912  liters
         */

        dramsUSAConversions.put("Cubic feet", 0.00013054742);
        dramsUSAConversions.put("Gallons (UK)", 0.00081315838);
        // 0.0009765625 is 1/1024. Every US customary entry in this row is an exact power of two.
        dramsUSAConversions.put("Gallons (USA)", 0.0009765625);
        dramsUSAConversions.put("Quarts (USA)", 0.00390625);
        dramsUSAConversions.put("Pints (USA)", 0.0078125);
        dramsUSAConversions.put("Fluid Ounces (USA)", 0.125);
        dramsUSAConversions.put("Cups", 0.015625);
        dramsUSAConversions.put("Tablespoons", 0.25);
        dramsUSAConversions.put("Teaspoons", 0.75);
        dramsUSAConversions.put("Cubic meters", 3.6966912 * Math.pow(10, -6));
        dramsUSAConversions.put("Liters", 0.0036966912);

        /*  Conversions from cubic meters
            1 Cubic meter = 35.314667   cubic feet      = 219.96925     gallons of United Kingdom
                            264.17205   gallons of USA  = 1056.6882     quarts of USA
                            2113.3764   pints of USA    = 33814.023     fluid ounces of USA
                            4226.7528   cups            = 67628.045     tablespoons
                            202884.14   teaspoons       = 270512.18     drams of USA
                            1000        liters
         */

        cubicMetersConversions.put("Cubic feet", 35.314667);
        cubicMetersConversions.put("Gallons (UK)", 219.96925);
        cubicMetersConversions.put("Gallons (USA)", 264.17205);
        cubicMetersConversions.put("Quarts (USA)", 1056.6882);
        cubicMetersConversions.put("Pints (USA)", 2113.3764);
        cubicMetersConversions.put("Fluid Ounces (USA)", 33814.023);
        cubicMetersConversions.put("Cups", 4226.7528);
        cubicMetersConversions.put("Tablespoons", 67628.045);
        cubicMetersConversions.put("Teaspoons", 202884.14);
        cubicMetersConversions.put("Drams (USA)", 270512.18);
        cubicMetersConversions.put("Liters", 1000d);

        /*  Conversions from liters
            1 Liter = 0.035314667   cubic feet      = 0.21996925    gallons of the United Kingdom
                      0.26417205    gallons of USA  = 1.0566882     quarts of USA
                      2.1133764     pints of USA    = 33.814023     fluid ounces of USA
                      4.2267528     cups            = 67.628045     tablespoons
                      202.88414     teaspoons       = 270.512180    drams of USA
                      0.001         cubic meters
         */

        litersConversions.put("Cubic feet", 0.035314667);
        litersConversions.put("Gallons (UK)", 0.21996925);
        litersConversions.put("Gallons (USA)", 0.26417205);
        litersConversions.put("Quarts (USA)", 1.0566882);
        litersConversions.put("Pints (USA)", 2.1133764);
        litersConversions.put("Fluid Ounces (USA)", 33.814023);
        litersConversions.put("Cups", 4.2267528);
        litersConversions.put("Tablespoons", 67.628045);
        litersConversions.put("Teaspoons", 202.88414);
        litersConversions.put("Drams (USA)", 270.512180);
        litersConversions.put("Cubic meters", 0.001);

        // Each map must be registered under the same text that the other maps use as a target key.
        // A source key spelled differently would leave that unit convertible to, but not from.
        conversions.put("Cubic feet", cubicFeetConversions);
        conversions.put("Gallons (UK)", gallonsUKConversions);
        conversions.put("Gallons (USA)", gallonsUSAConversions);
        conversions.put("Quarts (USA)", quartsUSAConversions);
        conversions.put("Pints (USA)", pintsUSAConversions);
        conversions.put("Fluid Ounces (USA)", fluidOuncesUSAConversions);
        conversions.put("Cups", cupsConversions);
        conversions.put("Tablespoons", tablespoonsConversions);
        conversions.put("Teaspoons", teaspoonsConversions);
        conversions.put("Drams (USA)", dramsUSAConversions);
        conversions.put("Cubic meters", cubicMetersConversions);
        conversions.put("Liters", litersConversions);
    }

    @Override
    protected final String convertUnits(String from, String to, double amount) {
        // The sign check runs first, so a negative amount yields the text "Impossible" instead of
        // a number, even for a same-unit request. NaN and -0.0 are not below zero and pass
        // through. An unknown source unit throws a NullPointerException at the inner get.
        return amount < 0 ? "Impossible" :
               from.equals(to) ? String.valueOf(amount) : multiply(amount,
               conversions.get(from).get(to));
    }
}
