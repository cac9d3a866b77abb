/*
 * Converts masses among eight units and rejects negative masses. The constructor gives each source
 * unit an inner map from every other unit's name to a multiplier and registers it in unitTable.
 * convertUnits checks the sign, then whether both names are equal, and only then multiplies by
 * unitTable[fromUnit][toUnit].
 */
package com.brararix;

import java.util.HashMap;

public class MassConverter extends UnitConverter {

    private final HashMap shortTonsFactors = new HashMap();
    private final HashMap longTonsFactors = new HashMap();
    private final HashMap poundsFactors = new HashMap();
    private final HashMap ouncesFactors = new HashMap();
    private final HashMap stonesFactors = new HashMap();
    private final HashMap metricTonsFactors = new HashMap();
    private final HashMap kilogramsFactors = new HashMap();
    private final HashMap gramsFactors = new HashMap();
    
    
    /**
     * The outer table is keyed by the eight source names, including parenthesized qualifiers such
     * as "Pounds (USA)". A caller must pass them verbatim, or convert yields an empty string.
     */
    private final HashMap unitTable = new HashMap();

    public MassConverter() {
        // Each inner map has seven entries, one per other unit, spelled the same as the outer
        // keys; a typo in one entry makes only that pair fail.
        shortTonsFactors.put("Long tons (UK)", 0.89285714);
        shortTonsFactors.put("Pounds (USA)", 2000.0);
        shortTonsFactors.put("Ounces (USA)", 32000.0);
        shortTonsFactors.put("Stones", 142.85714);
        shortTonsFactors.put("Metric tons", 0.90718474);
        shortTonsFactors.put("Kilograms", 907.18474);
        shortTonsFactors.put("Grams", 9.0718474E5);

        longTonsFactors.put("Short tons (USA)", 1.12);
        longTonsFactors.put("Pounds (USA)", 2240.0);
        longTonsFactors.put("Ounces (USA)", 35840.0);
        longTonsFactors.put("Stones", 160.0);
        longTonsFactors.put("Metric tons", 1.0160469);
        longTonsFactors.put("Kilograms", 1016.0469);
        longTonsFactors.put("Grams", 1.0160469E6);

        poundsFactors.put("Short tons (USA)", 5.0E-4);
        poundsFactors.put("Long tons (UK)", 4.4642857E-4);
        // Whole-number ratios among the imperial units are stored as plain literals, e.g. 16.0
        // ounces per pound. Their inverses, such as 0.071428571 from Pounds to Stones, are rounded
        // decimals, so a round trip need not return the input exactly.
        poundsFactors.put("Ounces (USA)", 16.0);
        poundsFactors.put("Stones", 0.071428571);
        poundsFactors.put("Metric tons", 4.5359237E-4);
        poundsFactors.put("Kilograms", 0.45359237);
        poundsFactors.put("Grams", 453.59237);

        // Very small factors are computed at construction as a mantissa times Math.pow, e.g. 3.125
        // * 10^-5 for Ounces to Short tons.
        ouncesFactors.put("Short tons (USA)", 3.125 * Math.pow(10.0, -5.0));
        ouncesFactors.put("Long tons (UK)", 2.7901786 * Math.pow(10.0, -5.0));
        ouncesFactors.put("Pounds (USA)", 0.0625);
        ouncesFactors.put("Stones", 0.0044642857);
        ouncesFactors.put("Metric tons", 2.8349523 * Math.pow(10.0, -5.0));
        ouncesFactors.put("Kilograms", 0.028349523);
        ouncesFactors.put("Grams", 28.349523);

        stonesFactors.put("Short tons (USA)", 0.007);
        stonesFactors.put("Long tons (UK)", 0.00625);
        stonesFactors.put("Pounds (USA)", 14.0);
        stonesFactors.put("Ounces (USA)", 224.0);
        stonesFactors.put("Metric tons", 0.0063502932);
        stonesFactors.put("Kilograms", 6.3502932);
        stonesFactors.put("Grams", 6350.2932);

        metricTonsFactors.put("Short tons (USA)", 1.1023113);
        metricTonsFactors.put("Long tons (UK)", 0.98420653);
        metricTonsFactors.put("Pounds (USA)", 2204.6226);
        metricTonsFactors.put("Ounces (USA)", 35273.962);
        metricTonsFactors.put("Stones", 157.47304);
        // Metric steps are powers of ten: 2.5 Metric tons to Kilograms gives 2.5 * 1000.0 =
        // "2500.0".
        metricTonsFactors.put("Kilograms", 1000.0);
        metricTonsFactors.put("Grams", 1000000.0);

        kilogramsFactors.put("Short tons (USA)", 0.0011023113);
        kilogramsFactors.put("Long tons (UK)", 9.8420653E-4);
        kilogramsFactors.put("Pounds (USA)", 2.2046226);
        kilogramsFactors.put("Ounces (USA)", 35.273962);
        kilogramsFactors.put("Stones", 0.15747304);
        kilogramsFactors.put("Metric tons", 0.001);
        kilogramsFactors.put("Grams", 1000.0);

        gramsFactors.put("Short tons (USA)", 1.1023113 * Math.pow(10.0, -6.0));
        gramsFactors.put("Long tons (UK)", 9.8420653 * Math.pow(10.0, -7.0));
        gramsFactors.put("Pounds (USA)", 0.0022046226);
        gramsFactors.put("Ounces (USA)", 0.035273962);
        gramsFactors.put("Stones", 1.5747304E-4);
        gramsFactors.put("Metric tons", Math.pow(10.0, -6.0));
        gramsFactors.put("Kilograms", 0.001);

        unitTable.put("Short tons (USA)", shortTonsFactors);
        unitTable.put("Long tons (UK)", longTonsFactors);
        unitTable.put("Pounds (USA)", poundsFactors);
        unitTable.put("Ounces (USA)", ouncesFactors);
        unitTable.put("Stones", stonesFactors);
        unitTable.put("Metric tons", metricTonsFactors);
        unitTable.put("Kilograms", kilogramsFactors);
        unitTable.put("Grams", gramsFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // A negative value returns "Impossible" before the unit names are checked, so -1 with
        // unknown units still gives "Impossible"; zero is accepted. Otherwise an unknown pair
        // throws a NullPointerException that convert turns into an empty string.
        return value < 0.0 ? "Impossible" : (fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap)this.unitTable.get(fromUnit)).get(toUnit)).doubleValue()));
    }
}
