/*
 * Converts an area between nine imperial and metric units using a constructor-built table of
 * per-source factor maps keyed by unit name. convertUnits first rejects negative quantities with
 * the text "Impossible", then returns the input unchanged when the names match. Otherwise it
 * fetches the factor for the pair from unitFactors and passes it, with the quantity, to the
 * inherited multiply. Results are strings, so the rejection text and numeric results share one
 * return type.
 */
package com.brararix;

import java.util.HashMap;

public class Area extends UnitConverter {
    /**
     * Each map holds target name to the number of target units in one source unit; the source's
     * own name is absent.
     */
    private final HashMap fromSquareMiles = new HashMap();
    private final HashMap fromSquareYards = new HashMap();
    private final HashMap fromSquareFeet = new HashMap();
    private final HashMap fromSquareInches = new HashMap();
    private final HashMap fromHectares = new HashMap();
    private final HashMap fromAcres = new HashMap();
    private final HashMap fromSquareKilometers = new HashMap();
    private final HashMap fromSquareMeters = new HashMap();
    private final HashMap fromSquareCentimeters = new HashMap();
    // source unit -> (target unit -> factor)
    private final HashMap unitFactors = new HashMap();

    public Area(){
        super();

        // One square mile is 640 acres and 27,878,400 square feet (5280²). The metric entries use
        // 2.5899881 square kilometers per square mile.
        fromSquareMiles.put("Square yards", 3097601.3);
        fromSquareMiles.put("Square feet", 27878400.0);
        fromSquareMiles.put("Square inches", 4014489600.0);
        fromSquareMiles.put("Hectares", 258.99881);
        fromSquareMiles.put("Acres", 640.0);
        fromSquareMiles.put("Square kilometers", 2.5899881);
        fromSquareMiles.put("Square meters", 2589988.1);
        fromSquareMiles.put("Square centimeters", 25899881103.0);

        // Factors below one are built as a mantissa × Math.pow(10, -n), e.g. 3.2283044 × 10⁻⁷
        // square miles per square yard. Both literal and computed doubles are autoboxed to Double.
        fromSquareYards.put("Square miles", 3.2283044*Math.pow(10, -7));
        fromSquareYards.put("Square feet", 9.0);
        fromSquareYards.put("Square inches", 1296.0);
        fromSquareYards.put("Hectares", 8.36127*Math.pow(10, -5));
        fromSquareYards.put("Acres", 0.00020661148);
        fromSquareYards.put("Square kilometers", 8.36127*Math.pow(10, -7));
        fromSquareYards.put("Square meters", 0.836127);
        fromSquareYards.put("Square centimeters", 8361.27);

        fromSquareFeet.put("Square miles", 3.5870064*Math.pow(10, -8));
        fromSquareFeet.put("Square yards", 0.11111116);
        fromSquareFeet.put("Square inches", 144.0);
        fromSquareFeet.put("Hectares", 9.290304*Math.pow(10, -6));
        fromSquareFeet.put("Acres", 2.2956841*Math.pow(10, -5));
        fromSquareFeet.put("Square kilometers", 9.290304*Math.pow(10, -8));
        fromSquareFeet.put("Square meters", 0.09290304);
        fromSquareFeet.put("Square centimeters", 929.0304);

        fromSquareInches.put("Square miles", 2.4909767*Math.pow(10, -10));
        fromSquareInches.put("Square yards", 0.0007716049383);
        fromSquareInches.put("Square feet", 0.0069444444);
        fromSquareInches.put("Hectares", 6.4516*Math.pow(10, -8));
        fromSquareInches.put("Acres", 1.5942251*Math.pow(10, -7));
        fromSquareInches.put("Square kilometers", 6.4516*Math.pow(10, -10));
        fromSquareInches.put("Square meters", 0.00064516);
        fromSquareInches.put("Square centimeters", 6.4516);
        
        // One hectare is 10,000 square meters and 0.01 square kilometers, so 3 Hectares to Square
        // meters looks up 10000.0.
        fromHectares.put("Square miles", 0.0038610216);
        fromHectares.put("Square yards", 11959.906);
        fromHectares.put("Square feet", 107639.1);
        fromHectares.put("Square inches", 15500031.0);
        fromHectares.put("Acres", 2.4710538);
        fromHectares.put("Square kilometers", 0.01);
        fromHectares.put("Square meters", 10000.0);
        fromHectares.put("Square centimeters", 100000000.0);

        // 640 acres make a square mile, hence 1/640 = 0.0015625 here; one acre is 43,560 square
        // feet.
        fromAcres.put("Square miles", 0.0015625);
        fromAcres.put("Square yards", 4840.0021);
        fromAcres.put("Square feet", 43560.0);
        fromAcres.put("Square inches", 6272640.0);
        fromAcres.put("Hectares", 0.40468564);
        fromAcres.put("Square kilometers", 0.0040468564);
        fromAcres.put("Square meters", 4046.8564);
        fromAcres.put("Square centimeters", 40468564.0);

        fromSquareKilometers.put("Square miles", 0.38610216);
        fromSquareKilometers.put("Square yards", 1195990.6);
        fromSquareKilometers.put("Square feet", 10763910.0);
        fromSquareKilometers.put("Square inches", 1550003100.0);
        fromSquareKilometers.put("Hectares", 100.0);
        fromSquareKilometers.put("Acres", 247.10538);
        fromSquareKilometers.put("Square meters", 1000000.0);
        fromSquareKilometers.put("Square centimeters", 10000000000.0);

        fromSquareMeters.put("Square miles", 3.8610216*Math.pow(10, -7));
        fromSquareMeters.put("Square yards", 1.1959906);
        fromSquareMeters.put("Square feet", 10.76391);
        fromSquareMeters.put("Square inches", 1550.0031);
        fromSquareMeters.put("Hectares", 0.0001);
        fromSquareMeters.put("Acres", 0.00024710538);
        // Math.pow(10, -6) on its own is the factor, because one square meter is a millionth of a
        // square kilometer.
        fromSquareMeters.put("Square kilometers", Math.pow(10, -6));
        fromSquareMeters.put("Square centimeters", 10000.0);
        
        fromSquareCentimeters.put("Square miles", 3.8610216*Math.pow(10, -11));
        fromSquareCentimeters.put("Square yards", 0.00011959906);
        fromSquareCentimeters.put("Square feet", 0.001076391);
        fromSquareCentimeters.put("Square inches", 0.15500031);
        fromSquareCentimeters.put("Hectares", Math.pow(10, -8));
        fromSquareCentimeters.put("Acres", 2.4710538*Math.pow(10, -8));
        fromSquareCentimeters.put("Square kilometers", Math.pow(10, -10));
        fromSquareCentimeters.put("Square meters", 0.0001);

        // The source names convertUnits accepts are exactly these keys; the values are the maps
        // filled above.
        unitFactors.put("Square miles",  fromSquareMiles);
        unitFactors.put("Square yards", fromSquareYards);
        unitFactors.put("Square feet", fromSquareFeet);
        unitFactors.put("Square inches", fromSquareInches);
        unitFactors.put("Hectares", fromHectares);
        unitFactors.put("Acres", fromAcres);
        unitFactors.put("Square kilometers", fromSquareKilometers);
        unitFactors.put("Square meters", fromSquareMeters);
        unitFactors.put("Square centimeters", fromSquareCentimeters);
    }

    @Override
    protected final String convertUnits(String from, String to, double quantity){
        // The ternaries run in order, and quantity < 0 returns "Impossible" before the name check,
        // so -1 Square feet to Square feet still gives "Impossible". Zero passes because the test
        // is strictly less than, and NaN passes because comparisons with NaN are false. An unknown
        // or null name produces a null lookup or call target, which throws NullPointerException.
        return quantity < 0 ? "Impossible" : from.equals(to) ? String.valueOf(quantity) : multiply(quantity, ((Double) ((HashMap) unitFactors.get(from)).get(to)).doubleValue());
    }
}
