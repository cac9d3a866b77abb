/*
 * Converts level values among three logarithmic units using a factor table indexed by source unit,
 * then target unit; negative values are converted like any other.
 */
package com.brararix;

import java.util.HashMap;

public class LogarithmicConverter extends UnitConverter {
    
    private final HashMap decibelsFactors = new HashMap();
    private final HashMap belsFactors = new HashMap();
    private final HashMap neperFactors = new HashMap();
    private final HashMap unitTable = new HashMap();

    public LogarithmicConverter() {
        decibelsFactors.put("Bels", 0.1);
        decibelsFactors.put("Nepers", 0.1151292546);

        belsFactors.put("Decibels", 10.0);
        belsFactors.put("Nepers", 1.151292546);

        neperFactors.put("Decibels", 8.685889638);
        neperFactors.put("Bels", 0.8685889638);

        unitTable.put("Decibels", decibelsFactors);
        unitTable.put("Bels", belsFactors);
        unitTable.put("Nepers", neperFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // For example, 3 Bels to Decibels gives 3 * 10.0 = "30.0". Equal names return the value
        // unchanged without a lookup.
        return fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap)this.unitTable.get(fromUnit)).get(toUnit)).doubleValue());
    }
        
}
