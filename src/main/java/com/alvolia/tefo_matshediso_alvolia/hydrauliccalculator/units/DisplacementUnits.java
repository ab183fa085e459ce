/*
 * Converts displacement per revolution between cubic centimetres and cubic inches, with cc/rev as
 * the common unit. xToccprev converts in and ccprevToX converts out. "cc/rev" and "cm3/rev" name
 * the same unit and both pass the value through unchanged. An unrecognised string throws
 * RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class DisplacementUnits {

    public static float xToccprev(String units, float input){
        switch (units){
            case "cc/rev":
                return ccprevToccprev(input);
            case "cm3/rev":
                return ccprevToccprev(input);
            case "in3/rev":
                return inprevToccprev(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float ccprevToX(String units, float input){
        switch (units){
            case "cc/rev":
                return ccprevToccprev(input);
            case "cm3/rev":
                return ccprevToccprev(input);
            case "in3/rev":
                return ccprevToinprev(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float ccprevToccprev(float input){
        return input;
    }
    public static float ccprevToinprev(float input){
        // The two factors are rounded separately, so a round trip lands close to the input but not
        // exactly on it: 16.3871*0.0610237 ≈ 1.000001.
        return input*0.0610237f;
    }
    public static float inprevToccprev(float input){
        return input*16.3871f;
    }
}
