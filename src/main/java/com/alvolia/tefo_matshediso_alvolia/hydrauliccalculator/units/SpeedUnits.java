/*
 * Converts speeds among ten unit labels by routing everything through millimetres per second.
 * xTommps turns a value in the named unit into mm/s, and mmpsToX turns mm/s into the named unit,
 * so converting between any two units means calling the first and then the second. Each helper
 * applies one fixed factor, and the per-minute helpers also fold in the factor of 60. Labels are
 * matched exactly against the switch cases, so any other label, including a different
 * capitalisation, throws a RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

/**
* This static class provides a conversion series of speeds.
*/
public strictfp class SpeedUnits {

    /**
     * Dispatches on the exact label: xTommps("m/min", 6f) goes to mpminTommps and yields 6 × 1000
     * / 60 = 100 mm/s. A null label fails in the String switch itself with a NullPointerException.
     */
    public static float xTommps(String unit, float value){
        switch (unit){
            case "in/s":
                return inpsTommps(value);
            case "ft/s":
                return ftpsTommps(value);
            case "mm/s":
                return mmpsTommps(value);
            case "cm/s":
                return cmpsTommps(value);
            case "m/s":
                return mpsTommps(value);
            case "in/min":
                return inpminTommps(value);
            case "ft/min":
                return ftpminTommps(value);
            case "mm/min":
                return mmpminTommps(value);
            case "cm/min":
                return cmpminTommps(value);
            case "m/min":
                return mpminTommps(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    /**
     * Undoes xTommps over the same ten labels, so mmpsToX(u, xTommps(u, v)) returns v up to float
     * rounding.
     */
    public static float mmpsToX(String unit, float value){
        switch (unit){
            case "in/s":
                return mmpsToinps(value);
            case "ft/s":
                return mmpsToftps(value);
            case "mm/s":
                return mmpsTommps(value);
            case "cm/s":
                return mmpsTocmps(value);
            case "m/s":
                return mmpsTomps(value);
            case "in/min":
                return mmpsToinpmin(value);
            case "ft/min":
                return mmpsToftpmin(value);
            case "mm/min":
                return mmpsTommpmin(value);
            case "cm/min":
                return mmpsTocmpmin(value);
            case "m/min":
                return mmpsTompmin(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float inpsTommps(float value){
        return value/0.0393701f;
    }

    public static float ftpsTommps(float value){
        return value/0.00328084f;
    }

    public static float mmpsToinps(float value){
        return value * 0.0393701f;
    }

    public static float mmpsToftps(float value){
        return value*0.00328084f;
    }

    public static float mmpsTommps(float value){
        return value;
    }

    public static float mmpsTocmps(float value){
        return value/10f;
    }

    public static float mmpsTomps(float value){
        return value/1000f;
    }

    public static float inpminTommps(float value){
        // 2.362206 is 0.0393701 × 60, so one division converts both inches to millimetres and
        // minutes to seconds: 2.362206 in/min gives 1 mm/s.
        return value/2.362206f;
    }

    public static float ftpminTommps(float value){
        return value/0.1968504f;
    }

    public static float mmpminTommps(float value){
        return value/60f;
    }

    public static float cmpminTommps(float value){
        // Multiplies before dividing: 6 cm/min becomes 60 mm/min and then 1 mm/s.
        return value * 10f/60f;
    }

    public static float mpminTommps(float value){
        return value * 1000f/60f;
    }

    public static float mmpsToinpmin(float value){
        return value * 60f *0.0393701f;
    }

    public static float mmpsToftpmin(float value){
        return value*60f*0.00328084f;
    }

    public static float mmpsTommpmin(float value){
        return value*60f;
    }

    public static float mmpsTocmpmin(float value){
        return value*60f/10f;
    }

    public static float mmpsTompmin(float value){
        return value*60f/1000f;
    }

    public static float cmpsTommps(float value){
        return value * 10f;
    }

    public static float mpsTommps(float value){
        return value*1000f;
    }
}
