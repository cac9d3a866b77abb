/*
 * Converts frequencies and angular rates among nine units by multiplying the value by a factor
 * from a two-level table. The constructor fills one inner map per source unit, keyed by target
 * name, and registers each map under its source name in unitTable. convertUnits returns the value
 * unchanged for equal names and otherwise multiplies by unitTable[fromUnit][toUnit]; negative
 * values are accepted.
 */
package com.brararix;

import java.util.HashMap;

public class FrequencyConverter extends UnitConverter {
    
    private final HashMap oneSecondFactors = new HashMap();
    private final HashMap cycleSecondFactors = new HashMap();
    private final HashMap degreeSecondFactors = new HashMap();
    private final HashMap gigahertzFactors = new HashMap();
    private final HashMap hertzFactors = new HashMap();
    private final HashMap millihertzFactors = new HashMap();
    private final HashMap kilohertzFactors = new HashMap();
    private final HashMap radianSecondFactors = new HashMap();
    private final HashMap rpmFactors = new HashMap();
    /**
     * Keys are case-sensitive and mix styles, such as "1/second" and "RPM", so a caller must pass
     * them exactly.
     */
    private final HashMap unitTable = new HashMap();

    public FrequencyConverter() {
        // 1/second, Cycle/second and Hertz share the same factors and map to one another with 1.0,
        // so any of the three gives the same result.
        oneSecondFactors.put("Cycle/second", 1.0);
        oneSecondFactors.put("Degree/second", 360.0);
        oneSecondFactors.put("Gigahertz", Math.pow(10.0, -9.0));
        oneSecondFactors.put("Hertz", 1.0);
        oneSecondFactors.put("Kilohertz", 0.001);
        // Millihertz is the smaller unit, so the factor from a per-second unit is 1000.0; e.g. 2
        // Hertz becomes 2 * 1000.0 = "2000.0".
        oneSecondFactors.put("Millihertz", 1000.0);
        // The radian and degree factors are decimal approximations, so converting to Radian/second
        // and back need not return the exact input.
        oneSecondFactors.put("Radian/second", 6.2831853001);
        oneSecondFactors.put("RPM", 60.0);

        cycleSecondFactors.put("1/second", 1.0);
        cycleSecondFactors.put("Degree/second", 360.0);
        cycleSecondFactors.put("Gigahertz", Math.pow(10.0, -9.0));
        cycleSecondFactors.put("Hertz", 1.0);
        cycleSecondFactors.put("Kilohertz", 0.001);
        cycleSecondFactors.put("Millihertz", 1000.0);
        cycleSecondFactors.put("Radian/second", 6.2831853001);
        cycleSecondFactors.put("RPM", 60.0);

        degreeSecondFactors.put("1/second", 0.0027777777778);
        degreeSecondFactors.put("Cycle/second", 0.0027777777778);
        // Gigahertz factors from the small units are built at construction as a mantissa times
        // Math.pow, e.g. 2.7777777778 * 10^-12 for Degree/second.
        degreeSecondFactors.put("Gigahertz", 2.7777777778 * Math.pow(10.0, -12.0));
        degreeSecondFactors.put("Hertz", 0.0027777777778);
        degreeSecondFactors.put("Kilohertz", 2.7777777778E-6);
        degreeSecondFactors.put("Millihertz", 2.7777777778);
        degreeSecondFactors.put("Radian/second", 0.017453292501);
        degreeSecondFactors.put("RPM", 0.16666666666);

        gigahertzFactors.put("1/second", 1000000000.0);
        gigahertzFactors.put("Cycle/second", 1000000000.0);
        gigahertzFactors.put("Degree/second", 360000000000.0);
        gigahertzFactors.put("Hertz", 1000000000.0);
        gigahertzFactors.put("Kilohertz", 1000000.0);
        gigahertzFactors.put("Millihertz", 1000000000000.0);
        // Each Gigahertz factor is the matching Hertz factor times 10^9, e.g. 6.2831853001 * 10^9
        // = 6283185300.1 for Radian/second.
        gigahertzFactors.put("Radian/second", 6283185300.1);
        gigahertzFactors.put("RPM", 60000000000.0);

        hertzFactors.put("1/second", 1.0);
        hertzFactors.put("Cycle/second", 1.0);
        hertzFactors.put("Degree/second", 360.0);
        hertzFactors.put("Gigahertz", Math.pow(10.0, -9.0));
        hertzFactors.put("Kilohertz", 0.001);
        hertzFactors.put("Millihertz", 1000.0);
        hertzFactors.put("Radian/second", 6.2831853001);
        hertzFactors.put("RPM", 60.0);

        kilohertzFactors.put("1/second", 1000.0);
        kilohertzFactors.put("Cycle/second", 1000.0);
        kilohertzFactors.put("Degree/second", 360000.0);
        kilohertzFactors.put("Gigahertz", 1.0E-6);
        kilohertzFactors.put("Hertz", 1000.0);
        kilohertzFactors.put("Millihertz", 1000000.0);
        kilohertzFactors.put("Radian/second", 6283.1853001);
        kilohertzFactors.put("RPM", 60000.0);

        millihertzFactors.put("1/second", 0.001);
        millihertzFactors.put("Cycle/second", 0.001);
        millihertzFactors.put("Degree/second", 0.36);
        millihertzFactors.put("Gigahertz", Math.pow(10.0, -12.0));
        millihertzFactors.put("Hertz", 0.001);
        millihertzFactors.put("Kilohertz", 1.0E-6);
        millihertzFactors.put("Radian/second", 0.0062831853001);
        millihertzFactors.put("RPM", 0.06);

        // This row holds the reciprocals of the matching Hertz-row factors, e.g. 1 / 6.2831853001,
        // about 0.15915494327.
        radianSecondFactors.put("1/second", 0.15915494327);
        radianSecondFactors.put("Cycle/second", 0.15915494327);
        radianSecondFactors.put("Degree/second", 57.295779577);
        radianSecondFactors.put("Gigahertz", 1.5915494327 * Math.pow(10.0, -10.0));
        radianSecondFactors.put("Hertz", 0.15915494327);
        radianSecondFactors.put("Kilohertz", 0.00015915494327);
        radianSecondFactors.put("Millihertz", 159.15494327);
        radianSecondFactors.put("RPM", 9.549296596);

        // Factors from RPM to the per-second units divide by 60. So 120 RPM to Hertz gives 120 *
        // 0.016666666667, about 2.00000000004, not exactly 2.0, because the factor is rounded.
        rpmFactors.put("1/second", 0.016666666667);
        rpmFactors.put("Cycle/second", 0.016666666667);
        rpmFactors.put("Degree/second", 6.0);
        rpmFactors.put("Gigahertz", 1.6666666667 * Math.pow(10.0, -11.0));
        rpmFactors.put("Hertz", 0.016666666667);
        rpmFactors.put("Kilohertz", 1.6666666667E-5);
        rpmFactors.put("Millihertz", 16.666666667);
        rpmFactors.put("Radian/second", 0.104719755);

        unitTable.put("1/second", oneSecondFactors);
        unitTable.put("Cycle/second", cycleSecondFactors);
        unitTable.put("Degree/second", degreeSecondFactors);
        unitTable.put("Gigahertz", gigahertzFactors);
        unitTable.put("Hertz", hertzFactors);
        unitTable.put("Kilohertz", kilohertzFactors);
        unitTable.put("Millihertz", millihertzFactors);
        unitTable.put("Radian/second", radianSecondFactors);
        unitTable.put("RPM", rpmFactors);
    }

    @Override
    protected final String convertUnits(final String fromUnit, final String toUnit, final double value) {
        // A null or unknown unit name leads to a NullPointerException, raised on fromUnit.equals,
        // on the inner-map lookup or on unboxing a missing factor. convert catches it and returns
        // an empty string.
        return fromUnit.equals(toUnit) ? String.valueOf(value) : this.multiply(value, ((Double)((HashMap) this.unitTable.get(fromUnit)).get(toUnit)).doubleValue());
    }
        
}
