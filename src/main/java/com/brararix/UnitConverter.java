/*
 * Holds one conversion request, filled in through the three setters; convert then forwards the
 * stored value and unit names to the subclass's convertUnits and returns its string.
 */
package com.brararix;

public abstract class UnitConverter {

    /**
     * Settings persist between convert calls. Until they are set, the value is 0.0 and both unit
     * names are null.
     */
    private double value;
    private String fromUnit;
    private String toUnit;

    public final String convert() {
        String result = "";
        try {
            result = this.convertUnits(fromUnit, toUnit, value);
        }
        // an unset or unknown unit leaves the result empty
        catch(NullPointerException ex){}
        return result;
    }

    protected final String multiply(final double a, final double b) {
        return String.valueOf(a * b);
    }

    protected abstract String convertUnits(final String fromUnit, final String toUnit, final double value);

    public final void setValue(final double value) {
        this.value = value;
    }

    public final void setFromUnit(final String fromUnit) {
        this.fromUnit = fromUnit;
    }

    public final void setToUnit(final String toUnit) {
        this.toUnit = toUnit;
    }
}
