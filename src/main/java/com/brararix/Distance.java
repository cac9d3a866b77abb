/*
 * Converts astronomical distances between kilometers, light-time units and parsecs through nested
 * factor maps built in the constructor. convertUnits checks its cases in order. A negative
 * quantity returns "Impossible", and equal unit names return the quantity as text. Exactly 18
 * parsecs returns the fixed text "The Kessel Run" whatever the target. Any other case looks up the
 * pair's factor and passes it, with the quantity, to the inherited multiply.
 */
package com.brararix;

import java.util.HashMap;

public class Distance extends UnitConverter {
    /**
     * Each map gives target name to target units per one source unit; none lists its own unit.
     */
    private final HashMap fromKilometers = new HashMap();
    private final HashMap fromLightSeconds = new HashMap();
    private final HashMap fromLightMinutes = new HashMap();
    private final HashMap fromLightHours = new HashMap();
    private final HashMap fromLightDays = new HashMap();
    private final HashMap fromLightYears = new HashMap();
    private final HashMap fromParsecs = new HashMap();
    // source unit -> (target unit -> factor)
    private final HashMap unitFactors = new HashMap();

    public Distance(){
        super();

        fromKilometers.put("Light seconds", 0.000003335640952);
        fromKilometers.put("Light minutes", 5.5594015866*Math.pow(10, -8));
        fromKilometers.put("Light hours", 9.2656693111*Math.pow(10, -10));
        fromKilometers.put("Light days", 3.8606955463*Math.pow(10, -11));
        fromKilometers.put("Light years", 1.0577248072*Math.pow(10, -13));
        fromKilometers.put("Parsecs", 3.2407793877*Math.pow(10, -14));

        // Light travels 299,792.458 km in one second. The light-minute, light-hour and light-day
        // kilometer entries scale that by 60, 3600 and 86400.
        fromLightSeconds.put("Kilometers", 299792.458);
        fromLightSeconds.put("Light minutes", 0.016666666667);
        fromLightSeconds.put("Light hours", 0.00027777777778);
        fromLightSeconds.put("Light days", 0.000011574074074);
        fromLightSeconds.put("Light years", 3.1709791984*Math.pow(10, -8));
        fromLightSeconds.put("Parsecs", 9.7156121849*Math.pow(10, -9));

        fromLightMinutes.put("Kilometers", 17987547.48);
        fromLightMinutes.put("Light seconds", 60.0);
        fromLightMinutes.put("Light hours", 0.016666666667);
        fromLightMinutes.put("Light days", 0.00069444444445);
        fromLightMinutes.put("Light years", 0.000001902587519);
        fromLightMinutes.put("Parsecs", 5.8293673109*Math.pow(10, -7));

        fromLightHours.put("Kilometers", 1079252848.8);
        fromLightHours.put("Light seconds", 3600.0);
        fromLightHours.put("Light minutes", 60.0);
        fromLightHours.put("Light days", 0.041666666667);
        fromLightHours.put("Light years", 0.00011415525114);
        fromLightHours.put("Parsecs", 0.000034976203866);

        fromLightDays.put("Kilometers", 25902068371.0);
        fromLightDays.put("Light seconds", 86400.0);
        fromLightDays.put("Light minutes", 1440.0);
        fromLightDays.put("Light hours", 24.0);
        fromLightDays.put("Light years", 0.0027397260274);
        fromLightDays.put("Parsecs", 0.00083942889277);

        // A light year here is 365 light days, so the light-second entry is 365 × 86400 =
        // 31,536,000.
        fromLightYears.put("Kilometers", 9454254955500.0);
        fromLightYears.put("Light seconds", 31536000.0);
        fromLightYears.put("Light minutes", 525600.0);
        fromLightYears.put("Light hours", 8760.0);
        fromLightYears.put("Light days", 365.0);
        fromLightYears.put("Parsecs", 0.30639154586);

        // One parsec is about 3.2638 light years and about 3.0857 × 10¹³ km.
        fromParsecs.put("Kilometers", 30856774879000.0);
        fromParsecs.put("Light seconds", 102927121.93);
        fromParsecs.put("Light minutes", 1715452.0322);
        fromParsecs.put("Light hours", 28590.867203);
        fromParsecs.put("Light days", 1191.2861335);
        fromParsecs.put("Light years", 3.263797626);

        unitFactors.put("Kilometers", fromKilometers);
        unitFactors.put("Light seconds", fromLightSeconds);
        unitFactors.put("Light minutes", fromLightMinutes);
        unitFactors.put("Light hours", fromLightHours);
        unitFactors.put("Light days",  fromLightDays);
        unitFactors.put("Light years",  fromLightYears);
        unitFactors.put("Parsecs", fromParsecs);
    }

    @Override
    protected final String convertUnits(String from, String to, double quantity){
        // The 18-parsec case comes after the equality check, so 18 Parsecs to Parsecs returns
        // "18.0" rather than the fixed text. It matches only exactly 18.0 from Parsecs; 18.0000001
        // converts normally. Unknown names throw NullPointerException through the null lookup.
        return  quantity < 0 ? "Impossible" :
                from.equals(to) ? String.valueOf(quantity) :
                (from.equals("Parsecs") && quantity == 18.0) ? "The Kessel Run" :
                multiply(quantity, ((Double) ((HashMap) unitFactors.get(from)).get(to)).doubleValue());
    }
}
