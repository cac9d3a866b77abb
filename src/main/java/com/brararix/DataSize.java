/*
 * Converts a data size between bits and byte multiples up to petabytes. Each step above bytes is a
 * factor of 1024, and bits to bytes is a factor of 8. The constructor fills one factor map per
 * source unit and registers them in unitFactors. convertUnits returns "impossible" for negative
 * input and the quantity as text for equal names; otherwise it passes the looked-up factor, with
 * the quantity, to the inherited multiply.
 */
package com.brararix;

import java.util.HashMap;

public class DataSize extends UnitConverter{
    /**
     * Maps from target name to how many target units one source unit holds. Binary multiples are
     * used, so a kilobyte is 1024 bytes.
     */
    private final HashMap fromBits = new HashMap();
    private final HashMap fromBytes = new HashMap();
    private final HashMap fromKilobytes = new HashMap();
    private final HashMap fromMegabytes = new HashMap();
    private final HashMap fromGigabytes = new HashMap();
    private final HashMap fromTerabytes = new HashMap();
    private final HashMap fromPetabytes = new HashMap();
    // source unit -> (target unit -> factor)
    private final HashMap unitFactors = new HashMap();

    public DataSize(){
        super();

        // One bit is 1/8 of a byte, and each larger unit divides by another 1024, e.g. Kilobytes
        // is 1/8192 = 0.0001220703125.
        fromBits.put("Bytes", 0.125);
        fromBits.put("Kilobytes", 0.0001220703125);
        fromBits.put("Megabytes", 1.1920928955*Math.pow(10, -7));
        fromBits.put("Gigabytes", 1.1641532183*Math.pow(10, -10));
        fromBits.put("Terabytes", 1.1368683772*Math.pow(10, -13));
        fromBits.put("Petabytes", 1.1102230247*Math.pow(10, -16));

        fromBytes.put("Bits", 8.0);
        fromBytes.put("Kilobytes", 0.0009765625);
        fromBytes.put("Megabytes", 9.5367431641*Math.pow(10, -7));
        fromBytes.put("Gigabytes", 9.3132257462*Math.pow(10, -10));
        fromBytes.put("Terabytes", 9.0949470175*Math.pow(10, -13));
        fromBytes.put("Petabytes", 8.8817841973*Math.pow(10, -16));

        fromKilobytes.put("Bits", 8192.0);
        fromKilobytes.put("Bytes", 1024.0);
        fromKilobytes.put("Megabytes", 0.0009765625);
        fromKilobytes.put("Gigabytes", 9.5367431641*Math.pow(10, -7));
        fromKilobytes.put("Terabytes", 9.313225746*Math.pow(10, -10));
        fromKilobytes.put("Petabytes", 9.0949470181*Math.pow(10, -13));

        // 1 megabyte is 1024 × 1024 = 1,048,576 bytes, and 8 × that is 8,388,608 bits.
        fromMegabytes.put("Bits", 8388608.0);
        fromMegabytes.put("Bytes", 1048576.0);
        fromMegabytes.put("Kilobytes", 1024.0);
        fromMegabytes.put("Gigabytes", 0.0009765625);
        fromMegabytes.put("Terabytes", 9.5367431639*Math.pow(10, -7));
        fromMegabytes.put("Petabytes", 9.3132257465*Math.pow(10, -10));

        fromGigabytes.put("Bits", 8589934592.0);
        fromGigabytes.put("Bytes", 1073741824.0);
        fromGigabytes.put("Kilobytes", 1048576.0);
        fromGigabytes.put("Megabytes", 1024.0);
        fromGigabytes.put("Terabytes", 0.00097656249998);
        fromGigabytes.put("Petabytes", 9.5367431644*Math.pow(10, -7));

        fromTerabytes.put("Bits", 8796093022400.0);
        fromTerabytes.put("Bytes", 1099511627800.0);
        fromTerabytes.put("Kilobytes", 1073741824.0);
        fromTerabytes.put("Megabytes", 1048576.0);
        fromTerabytes.put("Gigabytes", 1024.0);
        fromTerabytes.put("Petabytes", 0.00097656250006);

        fromPetabytes.put("Bits", 9007199254400000.0);
        fromPetabytes.put("Bytes", 1125899906800000.0);
        fromPetabytes.put("Kilobytes", 1099511627700.0);
        fromPetabytes.put("Megabytes", 1073741824.0);
        fromPetabytes.put("Gigabytes", 1048576.0);
        fromPetabytes.put("Terabytes", 1024.0);

        // These keys are the only source names convertUnits can resolve; each value is the
        // matching map filled above.
        unitFactors.put("Bits", fromBits);
        unitFactors.put("Bytes", fromBytes);
        unitFactors.put("Kilobytes", fromKilobytes);
        unitFactors.put("Megabytes", fromMegabytes);
        unitFactors.put("Gigabytes", fromGigabytes);
        unitFactors.put("Terabytes", fromTerabytes);
        unitFactors.put("Petabytes", fromPetabytes);
    }

    @Override 
    protected final String convertUnits(String from, String to, double quantity){
        // Negative quantities return the lowercase text "impossible"; zero and positive values go
        // on. Equal names return String.valueOf(quantity). Otherwise, 2 Kilobytes to Bytes looks
        // up 1024.0 and passes 2 and 1024.0 to multiply. An unknown name yields a null lookup that
        // throws NullPointerException in the cast chain.
        return  quantity < 0 ? "impossible" :
                from.equals(to) ? String.valueOf(quantity) :
                multiply(quantity, ((Double) ((HashMap) unitFactors.get(from)).get(to)).doubleValue());
    }
}
