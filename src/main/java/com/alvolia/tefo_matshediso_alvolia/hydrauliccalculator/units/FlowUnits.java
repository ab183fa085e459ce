/*
 * Converts volumetric flow with l/min as the common unit: xTolpmin brings a value in and lpmToX
 * takes it out. "l/min" and "dm3/min" are the same unit and pass through unchanged. US and UK
 * gallons per minute each use their own factor. Any other string throws RuntimeException.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class FlowUnits {

    public static float xTolpmin(String units, float input){
        switch (units){
            case "l/min":
                return lpminTolpmin(input);
            case "dm3/min":
                return lpminTolpmin(input);
            case "gpm(us)":
                return usgpmTolpmin(input);
            case "gpm(uk)":
                return ukgpmTolpmin(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float lpmToX(String units, float input){
        switch (units){
            case "l/min":
                return lpminTolpmin(input);
            case "dm3/min":
                return lpminTolpmin(input);
            case "gpm(us)":
                return lpminTousgpm(input);
            case "gpm(uk)":
                return lpminToukgpm(input);
            default:
                throw new RuntimeException("No such option is programmed of : "+ units);
        }
    }

    public static float lpminTolpmin(float input){
        return input;
    }

    public static float lpminTousgpm(float input){
        return input*0.264172f;
    }
    public static float usgpmTolpmin(float input){
        // Dividing by the same factor that lpminTousgpm multiplies by keeps the US round trip
        // exact apart from float rounding; 1 gpm(us) ≈ 3.7854 l/min.
        return input/0.264172f;
    }

    public static float lpminToukgpm(float input){
        return input*0.219969f;
    }
    public static float ukgpmTolpmin(float input){
        return input/0.219969f;
    }
    // 0.001 m3 per litre, 60 s per minute
    public static float lpminTom3ps(float input){
        // Example: 60 l/min * 1.6666667e-05 = 0.001 m3/s.
        return input*1.6666667e-05f;
    }
}
