/*
 * Converts an acceleration quantity between seven named units using a two-level lookup table built
 * once in the constructor. Each per-unit map holds, for one source unit, how many target units
 * that one source unit equals, and unitFactors indexes those maps by the source unit's name.
 * convertUnits only reads the table. When the two names are equal it returns the quantity
 * unchanged as text; otherwise it fetches the factor for the pair and hands it, with the quantity,
 * to the inherited multiply. Unit names are matched by exact, case-sensitive string equality.
 */
package com.brararix;

import java.util.HashMap;

public class Acceleration extends UnitConverter{
    /**
     * Raw maps from target-unit name to a boxed Double factor. No map has an entry for its own
     * unit, because convertUnits never looks one up when from equals to.
     */
    private final HashMap fromMetersPerSquareSecond = new HashMap();
    private final HashMap fromKilometersPerHourSecond = new HashMap();
    private final HashMap fromCentimetersPerSquareSecond = new HashMap();
    private final HashMap fromAccelerationOfFreeFall = new HashMap();
    private final HashMap fromGal = new HashMap();
    private final HashMap fromFeetPerSquareSecond = new HashMap();
    private final HashMap fromInchesPerSquareSecond = new HashMap();
    // source unit -> (target unit -> factor)
    private final HashMap unitFactors = new HashMap();

    public Acceleration(){
        super();

        // Keys must match the names registered in unitFactors exactly. For example, 1 meter per
        // square second gives a factor of 3.6 Kilometers per hour second, because 1 m/s is 3.6
        // km/h.
        fromMetersPerSquareSecond.put("Kilometers per hour second", 3.6);
        fromMetersPerSquareSecond.put("Centimeters per square second", 100.0);
        fromMetersPerSquareSecond.put("Acceleration of free fall", 0.1019716213);
        fromMetersPerSquareSecond.put("Gal", 100.0);
        fromMetersPerSquareSecond.put("Feet per square second", 3.280839895);
        fromMetersPerSquareSecond.put("Inches per square second", 39.37007874);

        fromKilometersPerHourSecond.put("Meters per square second", 0.2777777778);
        fromKilometersPerHourSecond.put("Centimeters per square second", 27.77777778);
        fromKilometersPerHourSecond.put("Acceleration of free fall", 0.02832545036);
        fromKilometersPerHourSecond.put("Gal", 27.77777778);
        fromKilometersPerHourSecond.put("Feet per square second", 0.9113444153);
        fromKilometersPerHourSecond.put("Inches per square second", 10.93613298);

        fromCentimetersPerSquareSecond.put("Meters per square second", 0.01);
        fromCentimetersPerSquareSecond.put("Kilometers per hour second", 0.036);
        fromCentimetersPerSquareSecond.put("Acceleration of free fall", 0.001019716213);
        fromCentimetersPerSquareSecond.put("Gal", 1.0);
        fromCentimetersPerSquareSecond.put("Feet per square second", 0.03280839895);
        fromCentimetersPerSquareSecond.put("Inches per square second", 0.3937007874);

        // Standard gravity: one free-fall unit equals 9.80665 m/s², so converting 2 of them to
        // Meters per square second looks up 9.80665.
        fromAccelerationOfFreeFall.put("Meters per square second", 9.80665);
        fromAccelerationOfFreeFall.put("Kilometers per hour second", 35.30394);
        fromAccelerationOfFreeFall.put("Centimeters per square second", 980.665);
        fromAccelerationOfFreeFall.put("Gal", 980.665);
        fromAccelerationOfFreeFall.put("Feet per square second", 32.17404856);
        fromAccelerationOfFreeFall.put("Inches per square second", 386.0885827);

       // Gal and centimeters per square second are the same size. This map therefore repeats
       // fromCentimetersPerSquareSecond's factors, with the Gal and Centimeters entries swapped.
       fromGal.put("Meters per square second", 0.01);
       fromGal.put("Kilometers per hour second", 0.036);
       fromGal.put("Centimeters per square second", 1.0);
       fromGal.put("Acceleration of free fall", 0.001019716213);
       fromGal.put("Feet per square second", 0.03280839895);
       fromGal.put("Inches per square second", 0.3937007874);

        fromFeetPerSquareSecond.put("Meters per square second", 0.3048);
        fromFeetPerSquareSecond.put("Kilometers per hour second", 1.09728);
        fromFeetPerSquareSecond.put("Centimeters per square second", 30.48);
        fromFeetPerSquareSecond.put("Acceleration of free fall", 0.03108095017);
        fromFeetPerSquareSecond.put("Gal", 30.48);
        fromFeetPerSquareSecond.put("Inches per square second", 12.0);

       fromInchesPerSquareSecond.put("Meters per square second", 0.0254);
       fromInchesPerSquareSecond.put("Kilometers per hour second", 0.09144);
       fromInchesPerSquareSecond.put("Centimeters per square second", 2.54);
       fromInchesPerSquareSecond.put("Acceleration of free fall", 0.002590079181);
       fromInchesPerSquareSecond.put("Gal", 2.54);
       fromInchesPerSquareSecond.put("Feet per square second", 0.08333333333);

        // Registers each per-unit map under its source name. The registered objects are the same
        // instances filled above, and these keys are the only source names convertUnits accepts.
        unitFactors.put("Meters per square second", fromMetersPerSquareSecond);
        unitFactors.put("Kilometers per hour second", fromKilometersPerHourSecond);
        unitFactors.put("Centimeters per square second", fromCentimetersPerSquareSecond);
        unitFactors.put("Acceleration of free fall", fromAccelerationOfFreeFall);
        unitFactors.put("Gal", fromGal);
        unitFactors.put("Feet per square second", fromFeetPerSquareSecond);
        unitFactors.put("Inches per square second", fromInchesPerSquareSecond);
    }

    @Override
    protected final String convertUnits(String from, String to, double quantity){
        // Same-unit requests skip the table and return String.valueOf(quantity), e.g. "5.0". An
        // unknown from makes unitFactors.get return null, and an unknown to makes the inner get
        // return null; either way the cast chain throws NullPointerException, and a null from
        // throws at from.equals. Negative quantities are not checked and convert like any other.
        return from.equals(to) ? String.valueOf(quantity) : multiply(quantity, ((Double) ((HashMap) unitFactors.get(from)).get(to)).doubleValue());
    }
}
