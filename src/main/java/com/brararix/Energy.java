/*
 * Converts energy between eight units, including Btus, calories, kilowatt hours and joules, using
 * per-source factor maps that the constructor registers in unitFactors. convertUnits answers
 * "Impossible" for negative quantities and the quantity as text for equal unit names. Otherwise it
 * hands the quantity and the table's factor for the pair to the inherited multiply. Newton meters
 * and Joules carry identical factors, so the two names give the same results.
 */
package com.brararix;

import java.util.HashMap;

public class Energy extends UnitConverter{
    /**
     * Each map holds target name to target units per one source unit; a map never lists its own
     * unit.
     */
    private final HashMap fromBtus = new HashMap();
    private final HashMap fromCalories = new HashMap();
    private final HashMap fromFootPounds = new HashMap();
    private final HashMap fromKilogramMeters = new HashMap();
    private final HashMap fromKilowattHours = new HashMap();
    private final HashMap fromNewtonMeters = new HashMap();
    private final HashMap fromWattHours = new HashMap();
    private final HashMap fromJoules = new HashMap();
    // source unit -> (target unit -> factor)
    private final HashMap unitFactors = new HashMap();

    public Energy(){
        super();

        fromBtus.put("Calories", 252.164401);
        fromBtus.put("Foot-pounds", 778.169262);
        fromBtus.put("Kilogram-meters", 107.58576);
        fromBtus.put("Kilowatt hours", 0.00029307107);
        fromBtus.put("Newton meters", 1055.0559);
        fromBtus.put("Watt hours", 0.29307107);
        fromBtus.put("Joules", 1055.0559);

        // The calorie factors use 4.1868 J per calorie, so 10 Calories to Joules looks up 4.1868.
        fromCalories.put("Btus", 0.0039683207);
        fromCalories.put("Foot-pounds", 3.0880252);
        fromCalories.put("Kilogram-meters", 0.42693478);
        fromCalories.put("Kilowatt hours", 1.163*Math.pow(10, -6));
        fromCalories.put("Newton meters", 4.1868);
        fromCalories.put("Watt hours", 0.001163);
        fromCalories.put("Joules", 4.1868);

        fromFootPounds.put("Calories", 0.32383155);
        fromFootPounds.put("Btus", 0.0012850675);
        fromFootPounds.put("Kilogram-meters", 0.13825495);
        fromFootPounds.put("Kilowatt hours", 3.766161*Math.pow(10, -7));
        fromFootPounds.put("Newton meters", 1.3558179);
        fromFootPounds.put("Watt hours", 0.0003766161);
        fromFootPounds.put("Joules", 1.3558179);

        fromKilogramMeters.put("Calories", 2.3422781);
        fromKilogramMeters.put("Btus", 0.0092949108);
        fromKilogramMeters.put("Foot-pounds", 7.2330139);
        fromKilogramMeters.put("Kilowatt hours", 2.7240694*Math.pow(10, -6));
        fromKilogramMeters.put("Newton meters", 9.80665);
        fromKilogramMeters.put("Watt hours", 0.0027240694);
        fromKilogramMeters.put("Joules", 9.80665);

        // 1 kWh is 1000 W × 3600 s = 3,600,000 J, which is also 1000 watt hours.
        fromKilowattHours.put("Calories", 859845.23);
        fromKilowattHours.put("Btus", 3412.1416);
        fromKilowattHours.put("Foot-pounds", 2655223.7);
        fromKilowattHours.put("Kilogram-meters", 367097.84);
        fromKilowattHours.put("Newton meters", 3600000.0);
        fromKilowattHours.put("Watt hours", 1000.0);
        fromKilowattHours.put("Joules", 3600000.0);

        fromNewtonMeters.put("Calories", 0.2388459);
        fromNewtonMeters.put("Btus", 0.00094781712);
        fromNewtonMeters.put("Foot-pounds", 0.73756215);
        fromNewtonMeters.put("Kilogram-meters", 0.10197162);
        fromNewtonMeters.put("Kilowatt hours", 2.7777778*Math.pow(10, -7));
        fromNewtonMeters.put("Watt hours", 0.00027777778);
        // Newton meters and Joules measure the same energy, so the factor between them is 1.0 in
        // both directions.
        fromNewtonMeters.put("Joules", 1.0);

        fromWattHours.put("Calories", 859.84523);
        fromWattHours.put("Btus", 3.4121416);
        fromWattHours.put("Foot-pounds", 2655.2237);
        fromWattHours.put("Kilogram-meters", 367.09784);
        fromWattHours.put("Kilowatt hours", 0.001);
        fromWattHours.put("Newton meters", 3600.0);
        fromWattHours.put("Joules", 3600.0);

        fromJoules.put("Calories", 0.2388459);
        fromJoules.put("Btus", 0.00094781712);
        fromJoules.put("Foot-pounds", 0.73756215);
        fromJoules.put("Kilogram-meters", 0.10197162);
        fromJoules.put("Watt hours", 0.00027777778);
        fromJoules.put("Kilowatt hours", 2.7777778*Math.pow(10, -7));
        fromJoules.put("Newton meters", 1.0);

        // Registration order has no effect on lookup; only the key strings matter, and they define
        // the accepted source names.
        unitFactors.put("Calories", fromCalories);
        unitFactors.put("Btus", fromBtus);
        unitFactors.put("Foot-pounds", fromFootPounds);
        unitFactors.put("Kilogram-meters", fromKilogramMeters);
        unitFactors.put("Watt hours", fromWattHours);
        unitFactors.put("Kilowatt hours", fromKilowattHours);
        unitFactors.put("Newton meters", fromNewtonMeters);
        unitFactors.put("Joules", fromJoules);
    }

    @Override
    protected final String convertUnits(String from, String to, double quantity){
        // Checks run left to right: -5 Joules returns "Impossible" even for Joules to Joules, and
        // 5 Joules to Joules returns "5.0". 5 Joules to Calories fetches 0.2388459 for multiply.
        // An unregistered name yields a null lookup and a NullPointerException from the cast
        // chain.
        return quantity < 0 ? "Impossible" : from.equals(to) ? String.valueOf(quantity) : multiply(quantity, ((Double) ((HashMap) unitFactors.get(from)).get(to)).doubleValue());
    }

}
