/*
 * Converts densities among four units by multiplying the value by a factor read from a two-level
 * map. The constructor fills one inner map per source unit, keyed by target unit, and convertUnits
 * looks up unitTable[fromUnit][toUnit].
 */
package com.brararix;

import java.util.HashMap;

public class DensityConverter extends UnitConverter {

    private final HashMap gramsPerCubicCentimeterFactors = new HashMap();
    private final HashMap kilogramsPerCubicMeterFactors = new HashMap();
    private final HashMap poundsPerCubicFootFactors = new HashMap();
    private final HashMap poundsPerCubicInchFactors = new HashMap();
    /**
     * Both map levels are raw HashMaps, so every lookup needs a cast. Unit names must match these
     * keys exactly, case included.
     */
    private final HashMap unitTable = new HashMap();
    
    public DensityConverter() {
        kilogramsPerCubicMeterFactors.put("Grams per cubic centimeter", 0.001);
        kilogramsPerCubicMeterFactors.put("Pounds per cubic foot", 0.06242796058);
        kilogramsPerCubicMeterFactors.put("Pounds per cubic inch", 3.6127292E-5);

        gramsPerCubicCentimeterFactors.put("Kilograms per cubic meter", 1000.0);
        gramsPerCubicCentimeterFactors.put("Pounds per cubic foot", 62.42796058);
        gramsPerCubicCentimeterFactors.put("Pounds per cubic inch", 0.036127292);

        poundsPerCubicFootFactors.put("Kilograms per cubic meter", 16.01846337);
        poundsPerCubicFootFactors.put("Grams per cubic centimeter", 0.01601846337);
        poundsPerCubicFootFactors.put("Pounds per cubic inch", 5.787037037E-4);

        poundsPerCubicInchFactors.put("Kilograms per cubic meter", 27679.90471);
        poundsPerCubicInchFactors.put("Grams per cubic centimeter", 27.67990471);
        poundsPerCubicInchFactors.put("Pounds per cubic foot", 1728.0);

        this.unitTable.put("Kilograms per cubic meter", kilogramsPerCubicMeterFactors);
        this.unitTable.put("Grams per cubic centimeter", gramsPerCubicCentimeterFactors);
        this.unitTable.put("Pounds per cubic foot", poundsPerCubicFootFactors);
        this.unitTable.put("Pounds per cubic inch", poundsPerCubicInchFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // Equal units return the value unchanged, so no inner map lists its own unit. For example,
        // 2 Pounds per cubic foot to Kilograms per cubic meter is 2 * 16.01846337, about 32.04. An
        // unknown unit causes a NullPointerException that convert catches, and negative input is
        // converted as is.
        return fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap)this.unitTable.get(fromUnit)).get(toUnit)).doubleValue());
    }
    
}
