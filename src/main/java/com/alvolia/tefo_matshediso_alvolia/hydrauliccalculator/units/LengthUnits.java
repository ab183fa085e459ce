/*
 * Converts lengths among mm, cm, m, in, ft and yard with millimetres as the common unit: xTomm
 * brings a value in and mmToX takes it out. Each case calls a public one-step helper, which
 * callers may also use directly. Unit strings must match exactly; any other string throws
 * RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class LengthUnits {

    public static float xTomm(String units, float input){
        switch (units){
            case "mm":
                return mmTomm(input);
            case "cm":
                return cmTomm(input);
            case "m":
                return mTomm(input);
            case "in":
                return inchTomm(input);
            case "ft":
                return ftTomm(input);
            case "yard":
                return yardTomm(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float mmToX(String units, float input){
        switch (units){
            case "mm":
                return mmTomm(input);
            case "cm":
                return mmTocm(input);
            case "m":
                return mmTom(input);
            case "in":
                return mmToinch(input);
            case "ft":
                return mmToft(input);
            case "yard":
                return mmToyard(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float mmTomm(float input){
        return input;
    }
    public static float mTomm(float input){
        return input*1000;
    }
    public static float mmTom(float input){
        return input/1000;
    }
    public static float cmTomm(float input){
        return input*10;
    }
    public static float mmTocm(float input){
        return input/10;
    }
    public static float mmToinch(float input){
        // The imperial reverse factors are rounded reciprocals of the forward ones, so round trips
        // differ slightly: 25.4 mm * 0.0393701 ≈ 1.0000005 in.
        return input*0.0393701f;
    }
    public static float inchTomm(float input){
        return input*25.4f;
    }
    public static float ftTomm(float input){
        // 1 ft = 12 * 25.4 = 304.8 mm.
        return input*304.8f;
    }
    public static float mmToft(float input){
        return input*0.00328084f;
    }
    public static float yardTomm(float input){
        // One yard is 914.4 mm, and the reverse gives mmToyard(914.4) = 914.4*0.00109361 ≈
        // 0.999997.
        return input*914.4f;
    }
    public static float mmToyard(float input){
        return input*0.00109361f;
    }
}
