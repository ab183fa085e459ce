/*
 * Converts volumes among cubic metres, UK gallons, US gallons and litres, with litres as the
 * common unit. xToL brings a labelled value into litres and lToX converts litres back out. Each
 * helper is a single multiplication by a fixed factor. Labels must match exactly, including the
 * parenthesised "gal(uk)" and "gal(us)", or a RuntimeException is thrown.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

/**
 * Provides volume unit conversions.
 */
public strictfp class VolumeUnits {

    public static float xToL(String unit, float value){
        switch (unit){
            case "m3":
                return m3Tol(value);

            case "gal(uk)":
                return ukgallonTol(value);

            case "gal(us)":
                return usgallonTol(value);

            case "l":
                return lTol(value);

            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float lToX(String unit, float value){
        switch (unit){
            case "m3":
                return lTom3(value);

            case "gal(uk)":
                return lToukgallon(value);

            case "gal(us)":
                return lTousgallon(value);

            case "l":
                return lTol(value);

            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float m3Tol(float value){
        return 1000f*value;
    }

    public static float ukgallonTol(float value){
        return 4.54609f * value;
    }

    public static float usgallonTol(float value){
        return 3.78541f * value;
    }

    public static float lTol(float value){
        return value;
    }

    /**
     * Multiplies by a rounded reciprocal of 3.78541 instead of dividing by it, so 10 l gives
     * 2.64172 gal(us).
     */
    public static float lTousgallon(float value){
        return value*0.264172f;
    }

    public static float lToukgallon(float value){
        return value*0.219969f;
    }

    public static float lTom3(float value){
        return value*0.001f;
    }
}
