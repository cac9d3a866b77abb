/*
 * Converts lengths among six units using one factor map per source unit, registered in unitTable,
 * and rejects negative lengths. convertUnits checks the sign first, then whether the unit names
 * are equal, and only then multiplies by unitTable[fromUnit][toUnit].
 */
package com.brararix;

import java.util.HashMap;

public class DistanceConverter extends UnitConverter {

    private final HashMap nauticalMilesFactors = new HashMap();
    private final HashMap milesFactors = new HashMap();
    private final HashMap yardsFactors = new HashMap();
    private final HashMap feetFactors = new HashMap();
    private final HashMap inchesFactors = new HashMap();
    private final HashMap metersFactors = new HashMap();
    
    /**
     * Maps each source unit name to its factor map. These keys must equal the target names used
     * inside the inner maps, or the lookup misses.
     */
    private final HashMap unitTable = new HashMap();

    public DistanceConverter() {
        nauticalMilesFactors.put("Miles", 1.1507794);
        nauticalMilesFactors.put("Yards", 2025.3718);
        nauticalMilesFactors.put("Feet", 6076.1155);
        nauticalMilesFactors.put("Inches", 72913.386);
        nauticalMilesFactors.put("Meters", 1852.0);

        milesFactors.put("Nautical miles", 0.86897624);
        milesFactors.put("Yards", 1760.0);
        milesFactors.put("Feet", 5280.0);
        milesFactors.put("Inches", 63360.0);
        milesFactors.put("Meters", 1609.344);

        yardsFactors.put("Nautical miles", 4.937365E-4);
        yardsFactors.put("Miles", 5.6818182E-4);
        yardsFactors.put("Feet", 3.0);
        yardsFactors.put("Inches", 36.0);
        yardsFactors.put("Meters", 0.9144);

        feetFactors.put("Nautical miles", 1.6457883E-4);
        feetFactors.put("Yards", 0.33333333);
        feetFactors.put("Miles", 1.8939394E-4);
        feetFactors.put("Inches", 12.0);
        feetFactors.put("Meters", 0.3048);

        inchesFactors.put("Yards", 0.027777778);
        inchesFactors.put("Feet", 0.083333333);
        inchesFactors.put("Meters", 0.0254);
        // Small factors are built at construction as a mantissa times Math.pow, so the stored
        // double is the floating-point product, e.g. 1.3714903 * 10^-5.
        inchesFactors.put("Nautical miles", 1.3714903 * Math.pow(10.0, -5.0));
        inchesFactors.put("Miles", 1.5782828 * Math.pow(10.0, -5.0));

        metersFactors.put("Nautical miles", 5.399568E-4);
        metersFactors.put("Yards", 1.0936133);
        metersFactors.put("Feet", 3.2808399);
        metersFactors.put("Inches", 39.370079);
        metersFactors.put("Miles", 6.2137119E-4);

        unitTable.put("Nautical miles", nauticalMilesFactors);
        unitTable.put("Miles", milesFactors);
        unitTable.put("Yards", yardsFactors);
        unitTable.put("Feet", feetFactors);
        unitTable.put("Inches", inchesFactors);
        unitTable.put("Meters", metersFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // A negative value yields "Impossible" before any lookup, even for unknown units.
        // Otherwise 3 Miles to Feet gives 3 * 5280.0 = "15840.0", and zero passes through as
        // "0.0". A missing unit pair throws a NullPointerException on unboxing, which convert
        // turns into an empty string.
        return value < 0.0 ? "Impossible" : (fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap) this.unitTable.get(fromUnit)).get(toUnit)).doubleValue()));
    }
    
}
