package com.brararix;

import java.util.HashMap;

/**
 * Converts dynamic viscosity between seven units through a table with a direct factor for each
 * ordered pair of distinct units. A factor is how many target units equal one source unit.
 */
public class ViscosityConverter extends UnitConverter {

    private final HashMap<String, Double> pascalSecondConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> centipoiseConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> poiseConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> psiConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> poundsPerFootHourConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> poundsPerFootSecondConversions = new HashMap<String, Double>();
    private final HashMap<String, Double> reynConversions = new HashMap<String, Double>();

    /**
     * Outer key is the source unit and inner key the target. Keys are matched exactly, so callers
     * must write "Pascal seconds" just as it appears here. No inner map holds its own unit.
     */
    private final HashMap<String, HashMap<String, Double>> conversions = new HashMap<String, HashMap<String, Double>>();

    public ViscosityConverter() {

        /*
            Conversions from pascal-seconds
            1 Pascal second = 1000      centipoise                  = 10                Poise
                              0.0001450377377   poundforce seconds per square inch   = 2419.08831   pounds per foot hour
                              0.6719689751      pounds per foot second               = 0.0001450377377   reyn
         */

        pascalSecondConversions.put("Centipoise", 1000d);
        pascalSecondConversions.put("Poise", 10d);
        // Poundforce seconds per square inch and Reyn are the same unit. Both therefore carry the
        // same factor in every row, and psiConversions and reynConversions hold identical values.
        // Any edit to one belongs in the other too.
        pascalSecondConversions.put("Poundforce seconds per square inch", 0.0001450377377);
        // A foot hour is 3600 foot seconds, so 0.6719689751 × 3600 gives 2419.08831.
        pascalSecondConversions.put("Pounds per foot hour", 2419.08831);
        pascalSecondConversions.put("Pounds per foot second", 0.6719689751);
        pascalSecondConversions.put("Reyn", 0.0001450377377);

        /*
            Conversions from centipoise
            1 Centipoise = 0.001    pascal-seconds              = 0.01              Poise
                           1.450377377e-7   poundforce seconds per square inch   = 2.41908831   pounds per foot hour
                           0.0006719689751  pounds per foot second               = 1.450377377e-7    reyn
         */

        centipoiseConversions.put("Pascal seconds", 0.001);
        centipoiseConversions.put("Poise", 0.01);
        centipoiseConversions.put("Poundforce seconds per square inch", 1.450377377E-7);
        centipoiseConversions.put("Pounds per foot hour", 2.41908831);
        centipoiseConversions.put("Pounds per foot second", 0.0006719689751);
        centipoiseConversions.put("Reyn", 1.450377377E-7);

        /*
            Conversions from Poise
            1 Poise = 0.1   pascal-seconds              = 100               centipoise
                      1.450377377e-5    poundforce seconds per square inch   = 241.908831   pounds per foot hour
                      0.06719689751     pounds per foot second               = 1.450377377e-5    reyn
         */

        poiseConversions.put("Pascal seconds", 0.1);
        poiseConversions.put("Centipoise", 100d);
        poiseConversions.put("Poundforce seconds per square inch", 1.450377377E-5);
        poiseConversions.put("Pounds per foot hour", 241.908831);
        poiseConversions.put("Pounds per foot second", 0.06719689751);
        poiseConversions.put("Reyn", 1.450377377E-5);

        /*
            Conversions from poundforce seconds per square inch
            1 Poundforce second per square inch = 6894.757293       pascal-seconds              = 6894757.293       centipoise
                                                  68947.57293       Poise                       = 1.667902677E7     pounds per foot hour
                                                  4633.062992       pounds per foot second      = 1                 reyn
         */

        psiConversions.put("Pascal seconds", 6894.757293);
        psiConversions.put("Centipoise", 6894757.293);
        psiConversions.put("Poise", 68947.57293);
        psiConversions.put("Pounds per foot hour", 1.667902677E7);
        psiConversions.put("Pounds per foot second", 4633.062992);
        psiConversions.put("Reyn", 1d);

        /*
            Conversions from pounds per foot hour
            1 Pound per foot hour = 0.0004133788732     pascal-seconds          = 0.4133788732      centipoise
                                    0.004133788732      Poise                   = 5.99555366e-8     poundforce seconds per square inch
                                    0.0002777777778     pounds per foot second  = 5.99555366e-8     reyn
         */

        poundsPerFootHourConversions.put("Pascal seconds", 0.0004133788732);
        poundsPerFootHourConversions.put("Centipoise", 0.4133788732);
        poundsPerFootHourConversions.put("Poise", 0.004133788732);
        poundsPerFootHourConversions.put("Poundforce seconds per square inch", 5.99555366E-8);
        poundsPerFootHourConversions.put("Pounds per foot second", 0.0002777777778);
        poundsPerFootHourConversions.put("Reyn", 5.99555366E-8);

        /*
            Conversions from pounds per foot second
            1 Pound per foot second = 1.488163944   pascal-seconds          = 1488.163944        centipoise
                                      14.88163944   Poise                   = 0.0002158399317    poundforce seconds per square inch
                                      3600          pounds per foot hour    = 0.0002158399317    reyn
         */

        poundsPerFootSecondConversions.put("Pascal seconds", 1.488163944);
        poundsPerFootSecondConversions.put("Centipoise", 1488.163944);
        poundsPerFootSecondConversions.put("Poise", 14.88163944);
        poundsPerFootSecondConversions.put("Poundforce seconds per square inch", 0.0002158399317);
        poundsPerFootSecondConversions.put("Pounds per foot hour", 3600d);
        poundsPerFootSecondConversions.put("Reyn", 0.0002158399317);

        /*
            Conversions from reyn
            1 Reyn = 6894.757293    pascal-seconds          = 6894757.293       centipoise
                     68947.57293    Poise                   = 1                 poundforce seconds per square inch
                     1.667902677E7  pounds per foot hour    = 4633.062992       pounds per foot second
         */

        reynConversions.put("Pascal seconds", 6894.757293);
        reynConversions.put("Centipoise", 6894757.293);
        reynConversions.put("Poise", 68947.57293);
        reynConversions.put("Poundforce seconds per square inch", 1d);
        reynConversions.put("Pounds per foot hour", 1.667902677E7);
        reynConversions.put("Pounds per foot second", 4633.062992);

        /*
            Nest the conversion HashMaps inside the conversions HashMap with units as a key.
         */

        conversions.put("Pascal seconds", pascalSecondConversions);
        conversions.put("Centipoise", centipoiseConversions);
        conversions.put("Poise", poiseConversions);
        conversions.put("Poundforce seconds per square inch", psiConversions);
        conversions.put("Pounds per foot hour", poundsPerFootHourConversions);
        conversions.put("Pounds per foot second", poundsPerFootSecondConversions);
        conversions.put("Reyn", reynConversions);
    }

    @Override
    protected final String convertUnits(String from, String to, double amount) {
        // Unlike the time and volume converters, there is no sign check here, so negative amounts
        // are converted. An unknown source unit throws a NullPointerException at the inner get.
        return from.equals(to) ? String.valueOf(amount) : multiply(amount,
               conversions.get(from).get(to));
    }
}
