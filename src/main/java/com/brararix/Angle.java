/*
 * Converts an angle between eight units: radians, degrees, grade, arc minutes, arc seconds, and
 * quarter, half and full circles. It uses nested factor maps filled in the constructor, where
 * unitFactors maps a source name to a map of target name to factor. convertUnits returns the
 * quantity as text when both names match; otherwise it passes the quantity and the pair's factor
 * to the inherited multiply. No sign check is made, so negative angles pass straight through.
 */
package com.brararix;

import java.util.HashMap;

public class Angle extends UnitConverter{
    /**
     * Each map keys target-unit names to how many of that unit one source unit equals; no map
     * lists its own unit.
     */
    private final HashMap fromRadians =  new HashMap();
    private final HashMap fromDegrees =  new HashMap();
    private final HashMap fromGrade =  new HashMap();
    private final HashMap fromAngleMinutes =  new HashMap();
    private final HashMap fromAngleSeconds =  new HashMap();
    private final HashMap fromQuarterCircles =  new HashMap();
    private final HashMap fromHalfCircles =  new HashMap();
    private final HashMap fromFullCircles =  new HashMap();
    // source unit -> (target unit -> factor)
    private final HashMap unitFactors =  new HashMap();

    public Angle(){
        super();

        // One radian is 180/π ≈ 57.2958 degrees. The other radian factors follow from the same
        // ratio, e.g. Circles is 1/(2π) ≈ 0.159155.
        fromRadians.put("Degrees", 57.295779513);
        fromRadians.put("Grade", 63.661977237);
        fromRadians.put("Angle minutes", 3437.7467707);
        fromRadians.put("Angle seconds", 206264.80625);
        fromRadians.put("\u00bc circles", 0.63661977237);
        fromRadians.put("\u00bd circles", 0.31830988618);
        fromRadians.put("Circles", 0.15915494309);

        fromDegrees.put("Radians", 0.01745329252);
        fromDegrees.put("Grade", 1.1111111111);
        fromDegrees.put("Angle minutes", 60.0);
        fromDegrees.put("Angle seconds", 3600.0);
        fromDegrees.put("\u00bc circles", 0.011111111111);
        fromDegrees.put("\u00bd circles", 0.0055555555556);
        fromDegrees.put("Circles", 0.0027777777778);

        fromGrade.put("Radians", 0.015707963268);
        fromGrade.put("Degrees", 0.9);
        fromGrade.put("Angle minutes", 53.999999999);
        fromGrade.put("Angle seconds", 3240.0);
        fromGrade.put("\u00bc circles", 0.01);
        fromGrade.put("\u00bd circles", 0.005);
        fromGrade.put("Circles", 0.0025);

        fromAngleMinutes.put("Radians", 0.00029088820867);
        fromAngleMinutes.put("Degrees", 0.016666666667);
        fromAngleMinutes.put("Grade", 0.018518518519);
        fromAngleMinutes.put("Angle seconds", 60.0);
        fromAngleMinutes.put("\u00bc circles", 0.00018518518519);
        fromAngleMinutes.put("\u00bd circles", 0.000092592592594);
        fromAngleMinutes.put("Circles", 0.000046296296297);

        fromAngleSeconds.put("Radians", 0.0000048481368111);
        fromAngleSeconds.put("Degrees", 0.00027777777778);
        fromAngleSeconds.put("Grade", 0.00030864197531);
        fromAngleSeconds.put("Angle minutes", 0.016666666667);
        fromAngleSeconds.put("\u00bc circles", 0.0000030864197531);
        fromAngleSeconds.put("\u00bd circles", 0.0000015432098765);
        // Very small factors are written as a mantissa times Math.pow(10, exponent). The double
        // result is autoboxed into the raw map just like the plain literals.
        fromAngleSeconds.put("Circles", 7.7160493827*Math.pow(10, -7));

        fromQuarterCircles.put("Radians", 1.5707963268);
        // Quarter, half and full circles are exact multiples of 90, 180 and 360 degrees. A quarter
        // circle is therefore 0.5 half circles and 0.25 circles.
        fromQuarterCircles.put("Degrees", 90.0);
        fromQuarterCircles.put("Grade", 100.0);
        fromQuarterCircles.put("Angle minutes", 5399.9999999);
        fromQuarterCircles.put("Angle seconds", 324000.0);
        fromQuarterCircles.put("\u00bd circles", 0.5);
        fromQuarterCircles.put("Circles", 0.25);

        fromHalfCircles.put("Radians", 3.1415926536);
        fromHalfCircles.put("Degrees", 180.0);
        fromHalfCircles.put("Grade", 200.0);
        fromHalfCircles.put("Angle minutes", 10800.0);
        fromHalfCircles.put("Angle seconds", 648000.0);
        fromHalfCircles.put("\u00bc circles", 2.0);
        fromHalfCircles.put("Circles", 0.5);

        fromFullCircles.put("Radians", 6.2831853072);
        fromFullCircles.put("Degrees", 360.0);
        fromFullCircles.put("Grade", 400.0);
        fromFullCircles.put("Angle minutes", 21600.0);
        fromFullCircles.put("Angle seconds", 1296000.0);
        fromFullCircles.put("\u00bc circles", 4.0);
        fromFullCircles.put("\u00bd circles", 2.0);

        // These keys define the accepted source names; "Circles" is the name under which the
        // full-circle map is registered.
        unitFactors.put("Radians", fromRadians);
        unitFactors.put("Degrees", fromDegrees);
        unitFactors.put("Grade", fromGrade);
        unitFactors.put("Angle minutes", fromAngleMinutes);
        unitFactors.put("Angle seconds", fromAngleSeconds);
        unitFactors.put("\u00bc circles", fromQuarterCircles);
        unitFactors.put("\u00bd circles", fromHalfCircles);
        unitFactors.put("Circles", fromFullCircles);
    }

    @Override
    protected final String convertUnits(String from, String to, double quantity){
        // Equal names short-circuit before any lookup, so 30 Degrees to Degrees returns "30.0"
        // without touching the table. 30 Degrees to Radians fetches 0.01745329252 and passes it
        // with 30 to multiply. An unrecognised name on either side yields a null that the Double
        // cast chain dereferences, throwing NullPointerException.
        return from.equals(to) ? String.valueOf(quantity) : multiply(quantity, ((Double) ((HashMap) unitFactors.get(from)).get(to)).doubleValue());
    }

}
