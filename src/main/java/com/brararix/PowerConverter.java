/*
 * Converts power values among three units by multiplying by a factor from a source-then-target
 * table, and rejects negative values with "Impossible".
 */
package com.brararix;

import java.util.HashMap;

public class PowerConverter extends UnitConverter {

    private final HashMap horsepowerFactors = new HashMap();
    private final HashMap kilowattsFactors = new HashMap();
    private final HashMap wattsFactors = new HashMap();
    
    /**
     * These keys are the only accepted unit names, and each inner map holds the two other units.
     */
    private final HashMap unitTable = new HashMap();

    public PowerConverter() {
        horsepowerFactors.put("Kilowatts", 0.74569987);
        horsepowerFactors.put("Watts", 745.69987);

        kilowattsFactors.put("Horsepower", 1.3410221);
        kilowattsFactors.put("Watts", 1000.0);

        wattsFactors.put("Horsepower", 0.0013410221);
        wattsFactors.put("Kilowatts", 0.001);

        unitTable.put("Horsepower", horsepowerFactors);
        unitTable.put("Kilowatts", kilowattsFactors);
        unitTable.put("Watts", wattsFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // The sign check comes first, then equal names return the value unchanged; e.g. 2
        // Kilowatts to Watts is 2 * 1000.0 = "2000.0".
        return value < 0.0 ? "Impossible" : (fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap)this.unitTable.get(fromUnit)).get(toUnit)).doubleValue()));
    }
}
