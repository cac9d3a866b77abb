/*
 * Converts pressures among eight units and returns "Impossible" for negative input. Each source
 * unit gets an inner map from the seven other unit names to multipliers, and all of them are
 * registered in unitTable by source name. convertUnits checks the sign, returns the value for
 * equal names, and otherwise multiplies by unitTable[fromUnit][toUnit].
 */
package com.brararix;

import java.util.HashMap;

public class PressureConverter extends UnitConverter {

    /**
     * Field names differ from the unit keys; "Pounds/sq inch", for instance, is stored in
     * psiFactors. Only the quoted strings matter for lookup.
     */
    private final HashMap poundsPerSqFootFactors = new HashMap();
    private final HashMap psiFactors = new HashMap();
    private final HashMap atmospheresFactors = new HashMap();
    private final HashMap barsFactors = new HashMap();
    private final HashMap inchesOfMercuryFactors = new HashMap();
    private final HashMap centimetersOfMercuryFactors = new HashMap();
    private final HashMap kilogramsPerSqMeterFactors = new HashMap();
    private final HashMap pascalsFactors = new HashMap();
    
    /**
     * The order in which units are added does not matter, since HashMap lookup depends only on the
     * key string.
     */
    private final HashMap unitTable = new HashMap();

    public PressureConverter() {
        poundsPerSqFootFactors.put("Pounds/sq inch", 0.0069444444);
        poundsPerSqFootFactors.put("Atmospheres", 4.7254142E-4);
        poundsPerSqFootFactors.put("Bars", 4.7880259E-4);
        poundsPerSqFootFactors.put("Inches of mercury", 0.014139032);
        poundsPerSqFootFactors.put("Centimeters of mercury", 0.035913148);
        poundsPerSqFootFactors.put("Kilograms/sq meter", 4.8824276);
        poundsPerSqFootFactors.put("Pascals", 47.880259);

        // One square foot holds 144 square inches, so 1 Pounds/sq inch equals 144.0 Pounds/sq
        // foot, and the reverse factor is 1/144, about 0.0069444444.
        psiFactors.put("Pounds/sq foot", 144.0);
        psiFactors.put("Atmospheres", 0.068045964);
        psiFactors.put("Bars", 0.068947573);
        psiFactors.put("Inches of mercury", 2.0360207);
        psiFactors.put("Centimeters of mercury", 5.1714932);
        psiFactors.put("Kilograms/sq meter", 703.06958);
        psiFactors.put("Pascals", 6894.7573);

        atmospheresFactors.put("Pounds/sq foot", 2116.2166);
        atmospheresFactors.put("Pounds/sq inch", 14.695949);
        atmospheresFactors.put("Bars", 1.01325);
        atmospheresFactors.put("Inches of mercury", 29.921255);
        // Some factors are whole numbers, such as 76.0 and 101325.0 here and 100000.0 for Bars to
        // Pascals. Most others are rounded to about eight significant digits, so converting A to B
        // and back need not return the input exactly.
        atmospheresFactors.put("Centimeters of mercury", 76.0);
        atmospheresFactors.put("Kilograms/sq meter", 10332.274);
        atmospheresFactors.put("Pascals", 101325.0);

        barsFactors.put("Pounds/sq foot", 2088.5434);
        barsFactors.put("Pounds/sq inch", 14.503774);
        barsFactors.put("Atmospheres", 0.98692327);
        barsFactors.put("Inches of mercury", 29.529983);
        barsFactors.put("Centimeters of mercury", 75.006168);
        barsFactors.put("Kilograms/sq meter", 10197.162);
        barsFactors.put("Pascals", 100000.0);

        inchesOfMercuryFactors.put("Pounds/sq foot", 70.726197);
        inchesOfMercuryFactors.put("Pounds/sq inch", 0.49115415);
        inchesOfMercuryFactors.put("Atmospheres", 0.033421057);
        inchesOfMercuryFactors.put("Bars", 0.033863887);
        // The factor from Inches to Centimeters of mercury is the length ratio 2.54; e.g. 10
        // Inches of mercury gives 10 * 2.54, about 25.4.
        inchesOfMercuryFactors.put("Centimeters of mercury", 2.54);
        inchesOfMercuryFactors.put("Kilograms/sq meter", 345.31554);
        inchesOfMercuryFactors.put("Pascals", 3386.3886);

        centimetersOfMercuryFactors.put("Pounds/sq foot", 27.844956);
        centimetersOfMercuryFactors.put("Pounds/sq inch", 0.19336775);
        centimetersOfMercuryFactors.put("Atmospheres", 0.013157895);
        centimetersOfMercuryFactors.put("Bars", 0.013332237);
        centimetersOfMercuryFactors.put("Inches of mercury", 0.39370073);
        centimetersOfMercuryFactors.put("Kilograms/sq meter", 135.951);
        centimetersOfMercuryFactors.put("Pascals", 1333.2237);

        kilogramsPerSqMeterFactors.put("Pounds/sq foot", 0.20481614);
        kilogramsPerSqMeterFactors.put("Pounds/sq inch", 0.0014223343);
        // Small factors are computed at construction from a mantissa times Math.pow, e.g. 9.8067 *
        // 10^-5 for Kilograms/sq meter to Bars.
        kilogramsPerSqMeterFactors.put("Atmospheres", 9.678411 * Math.pow(10.0, -5.0));
        kilogramsPerSqMeterFactors.put("Bars", 9.8067 * Math.pow(10.0, -5.0));
        kilogramsPerSqMeterFactors.put("Inches of mercury", 0.0028959021);
        kilogramsPerSqMeterFactors.put("Centimeters of mercury", 0.0073555924);
        kilogramsPerSqMeterFactors.put("Pascals", 9.80665);

        pascalsFactors.put("Pounds/sq foot", 0.020885434);
        pascalsFactors.put("Pounds/sq inch", 1.4503774E-4);
        pascalsFactors.put("Atmospheres", 9.8692327 * Math.pow(10.0, -6.0));
        // The factor from Pascals to Bars is Math.pow(10, -5), so 50000 Pascals gives about 0.5.
        pascalsFactors.put("Bars", Math.pow(10.0, -5.0));
        pascalsFactors.put("Inches of mercury", 0.00029529983);
        pascalsFactors.put("Centimeters of mercury", 7.5006168E-4);
        pascalsFactors.put("Kilograms/sq meter", 0.10197162);

        unitTable.put("Pascals", pascalsFactors);
        unitTable.put("Pounds/sq foot", poundsPerSqFootFactors);
        unitTable.put("Pounds/sq inch", psiFactors);
        unitTable.put("Atmospheres", atmospheresFactors);
        unitTable.put("Bars", barsFactors);
        unitTable.put("Inches of mercury", inchesOfMercuryFactors);
        unitTable.put("Centimeters of mercury", centimetersOfMercuryFactors);
        unitTable.put("Kilograms/sq meter", kilogramsPerSqMeterFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // A negative value short-circuits to "Impossible" even when a unit name is unknown.
        // Otherwise a missing name or pair causes a NullPointerException that convert turns into
        // an empty string.
        return value < 0.0 ? "Impossible" : (fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap)this.unitTable.get(fromUnit)).get(toUnit)).doubleValue()));
    }
}
