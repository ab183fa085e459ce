/*
 * Converts times among seconds, minutes and hours by routing through seconds. xTos brings a value
 * into seconds and sToX converts seconds to the named unit, each by a single factor of 60 or 3600.
 * Any label other than exactly "s", "min" or "h" throws a RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class TimeUnits {

    public static float xTos(String unit, float value){
        switch (unit){
            case "min":
                return minTos(value);
            case "h":
                return hTos(value);
            case "s":
                return sTos(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    /**
     * For example, sToX("h", 5400f) returns 5400 / 3600 = 1.5.
     */
    public static float sToX(String unit, float value){
        switch (unit){
            case "min":
                return sTomin(value);
            case "h":
                return sToh(value);
            case "s":
                return sTos(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float minTos(float value){
        return value*60f;
    }

    public static float hTos(float value){
        return value * 3600f;
    }

    public static float sTos(float value){
        return value;
    }

    public static float sTomin(float value){
        return value/60f;
    }

    public static float sToh(float value){
        return value/3600f;
    }
}
