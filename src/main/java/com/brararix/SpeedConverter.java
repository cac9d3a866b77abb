/*
 * Converts speeds among five units and rejects negative speeds. The factors live in one inner map
 * per source unit, keyed by target unit and indexed by unitTable.
 */
package com.brararix;

import java.util.HashMap;

public class SpeedConverter extends UnitConverter {

    private final HashMap knotsFactors = new HashMap();
    private final HashMap milesPerHourFactors = new HashMap();
    private final HashMap feetPerSecondFactors = new HashMap();
    private final HashMap kilometersPerHourFactors = new HashMap();
    private final HashMap metersPerSecondFactors = new HashMap();
    /**
     * Unit keys mix long and short forms, such as "Miles/hour" beside "Kilometers/h" and
     * "Meters/s", so callers must use these exact strings.
     */
    private final HashMap unitTable = new HashMap();

    public SpeedConverter() {
        knotsFactors.put("Miles/hour", 1.1507794);
        knotsFactors.put("Feet/second", 1.6878099);
        // Each inner map lists the four other units; e.g. 10 Knots to Kilometers/h is 10 * 1.852,
        // about 18.52.
        knotsFactors.put("Kilometers/h", 1.852);
        knotsFactors.put("Meters/s", 0.51444445);

        milesPerHourFactors.put("Knots", 0.86897624);
        milesPerHourFactors.put("Feet/second", 1.4666667);
        milesPerHourFactors.put("Kilometers/h", 1.609344);
        milesPerHourFactors.put("Meters/s", 0.44704);

        feetPerSecondFactors.put("Miles/hour", 0.68181818);
        feetPerSecondFactors.put("Knots", 0.5924838);
        feetPerSecondFactors.put("Kilometers/h", 1.09728);
        feetPerSecondFactors.put("Meters/s", 0.3048);

        kilometersPerHourFactors.put("Miles/hour", 0.62137119);
        kilometersPerHourFactors.put("Feet/second", 0.91134442);
        kilometersPerHourFactors.put("Knots", 0.5399568);
        kilometersPerHourFactors.put("Meters/s", 0.27777778);

        metersPerSecondFactors.put("Miles/hour", 2.2369363);
        metersPerSecondFactors.put("Feet/second", 3.2808399);
        metersPerSecondFactors.put("Kilometers/h", 3.6);
        metersPerSecondFactors.put("Knots", 1.9438445);

        unitTable.put("Knots", knotsFactors);
        unitTable.put("Miles/hour", milesPerHourFactors);
        unitTable.put("Feet/second", feetPerSecondFactors);
        unitTable.put("Kilometers/h", kilometersPerHourFactors);
        unitTable.put("Meters/s", metersPerSecondFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // The sign check runs first, so -5 gives "Impossible" for any units. Equal names return
        // the value unchanged, and an unknown name ends in a NullPointerException that convert
        // turns into an empty string.
        return value < 0.0 ? "Impossible" : (fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap)this.unitTable.get(fromUnit)).get(toUnit)).doubleValue()));
    }
    
}
