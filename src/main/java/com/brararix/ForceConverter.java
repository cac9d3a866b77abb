/*
 * Converts forces among eight units and accepts negative values. Each unit has an inner map from
 * every other unit's name to the multiplier that turns one of it into that unit, and unitTable
 * indexes these maps by source name. convertUnits multiplies the value by
 * unitTable[fromUnit][toUnit], or returns it unchanged when both names are equal.
 */
package com.brararix;

import java.util.HashMap;

public class ForceConverter extends UnitConverter {

    private final HashMap dynesFactors = new HashMap();
    private final HashMap joulesPerMeterFactors = new HashMap();
    private final HashMap kilogramForceFactors = new HashMap();
    private final HashMap kilonewtonFactors = new HashMap();
    private final HashMap kilopondFactors = new HashMap();
    private final HashMap kipFactors = new HashMap();
    private final HashMap newtonFactors = new HashMap();
    private final HashMap poundalFactors = new HashMap();
    
    /**
     * This outer table's eight keys are the only accepted unit names. Each inner map holds seven
     * entries, one per other unit.
     */
    private final HashMap unitTable = new HashMap();

    public ForceConverter() {
        dynesFactors.put("Joules/meter", 1.0E-5);
        dynesFactors.put("Kilogram-forces", 1.019716213E-6);
        // Factors written with Math.pow are computed once when the converter is built and stored
        // as boxed Double values, just like the literal ones.
        dynesFactors.put("Kilonewtons", Math.pow(10.0, -8.0));
        dynesFactors.put("Kiloponds", 1.019716213E-6);
        dynesFactors.put("Kip", 2.2480894387 * Math.pow(10.0, -9.0));
        dynesFactors.put("Newtons", 1.0E-5);
        dynesFactors.put("Poundals", 7.2330140801E-5);

        joulesPerMeterFactors.put("Dynes", 100000.0);
        joulesPerMeterFactors.put("Kilogram-forces", 0.1019716213);
        joulesPerMeterFactors.put("Kilonewtons", 0.001);
        joulesPerMeterFactors.put("Kiloponds", 0.1019716213);
        joulesPerMeterFactors.put("Kip", 0.00022480894387);
        // Joules/meter and Newtons map to each other with factor 1.0 and share the same factors to
        // every other unit, so either name gives the same result.
        joulesPerMeterFactors.put("Newtons", 1.0);
        joulesPerMeterFactors.put("Poundals", 7.2330140801);

        kilogramForceFactors.put("Dynes", 980665.0);
        kilogramForceFactors.put("Joules/meter", 9.80665);
        kilogramForceFactors.put("Kilonewtons", 0.00980665);
        // Kilogram-forces and Kiloponds convert to each other with factor 1.0 and carry the same
        // factors to every other unit.
        kilogramForceFactors.put("Kiloponds", 1.0);
        kilogramForceFactors.put("Kip", 0.0022046226294);
        kilogramForceFactors.put("Newtons", 9.80665);
        kilogramForceFactors.put("Poundals", 70.931637529);

        kilonewtonFactors.put("Dynes", 100000000.0);
        kilonewtonFactors.put("Joules/meter", 1000.0);
        kilonewtonFactors.put("Kilogram-forces", 101.9716213);
        kilonewtonFactors.put("Kiloponds", 101.9716213);
        kilonewtonFactors.put("Kip", 0.22480894387);
        kilonewtonFactors.put("Newtons", 1000.0);
        kilonewtonFactors.put("Poundals", 7233.0140801);

        kilopondFactors.put("Dynes", 980665.0);
        kilopondFactors.put("Joules/meter", 9.80665);
        kilopondFactors.put("Kilogram-forces", 1.0);
        kilopondFactors.put("Kilonewtons", 0.00980665);
        kilopondFactors.put("Kip", 0.0022046226294);
        kilopondFactors.put("Newtons", 9.80665);
        kilopondFactors.put("Poundals", 70.931637529);

        kipFactors.put("Dynes", 4.4482216 * Math.pow(10.0, 8.0));
        kipFactors.put("Joules/meter", 4448.2216);
        kipFactors.put("Kilogram-forces", 453.59236844);
        kipFactors.put("Kilonewtons", 4.4482216);
        kipFactors.put("Kiloponds", 453.59236844);
        kipFactors.put("Newtons", 4448.2216);
        kipFactors.put("Poundals", 32174.049464);

        newtonFactors.put("Dynes", 100000.0);
        newtonFactors.put("Joules/meter", 1.0);
        newtonFactors.put("Kilogram-forces", 0.1019716213);
        newtonFactors.put("Kilonewtons", 0.001);
        newtonFactors.put("Kiloponds", 0.1019716213);
        newtonFactors.put("Kip", 0.00022480894387);
        newtonFactors.put("Poundals", 7.2330140801);

        poundalFactors.put("Dynes", 13825.495);
        poundalFactors.put("Joules/meter", 0.13825495);
        poundalFactors.put("Kilogram-forces", 0.014098081404);
        poundalFactors.put("Kilonewtons", 0.00013825495);
        poundalFactors.put("Kiloponds", 0.014098081404);
        poundalFactors.put("Kip", 3.1080949294E-5);
        poundalFactors.put("Newtons", 0.13825495);

        unitTable.put("Dynes", dynesFactors);
        unitTable.put("Joules/meter", joulesPerMeterFactors);
        unitTable.put("Kilogram-forces", kilogramForceFactors);
        unitTable.put("Kilonewtons", kilonewtonFactors);
        unitTable.put("Kiloponds", kilopondFactors);
        unitTable.put("Kip", kipFactors);
        unitTable.put("Newtons", newtonFactors);
        unitTable.put("Poundals", poundalFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // For example, 2 Kip to Newtons gives 2 * 4448.2216, about 8896.44. 1 Dynes to
        // Joules/meter gives "1.0E-5", because String.valueOf writes very small doubles in
        // scientific notation. An unknown name on either side leads to a NullPointerException that
        // convert swallows, leaving an empty string.
        return fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap) this.unitTable.get(fromUnit)).get(toUnit)).doubleValue());
    }
    
}
