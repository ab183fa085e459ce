/*
 * Converts power between kW, W and HP with kilowatts as the common unit. xTokw converts in and
 * kwToX converts out, and each case forwards to a public one-step helper. Unrecognised strings
 * throw RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class PowerUnits {

    public static float xTokw(String units, float input){
        switch (units){
            case "kW":
                return kwTokw(input);
            case "W":
                return wTokw(input);
            case "HP":
                return hpTokw(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float kwToX(String units, float input){
        switch (units){
            case "kW":
                return kwTokw(input);
            case "W":
                return kwTow(input);
            case "HP":
                return kwTohp(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float kwTokw(float input){
        return input;
    }
    public static float kwTow(float input){
        // 1 kW = 1000 W, and wTokw divides by the same 1000.
        return input*1000;
    }
    public static float wTokw(float input){
        return input/1000;
    }
    public static float kwTohp(float input){
        // The two HP factors are separate rounded constants, so they are only near inverses:
        // 0.7457*1.34102 ≈ 0.9999986.
        return input*1.34102f;
    }
    public static float hpTokw(float input){
        return input*0.7457f;
    }
}
