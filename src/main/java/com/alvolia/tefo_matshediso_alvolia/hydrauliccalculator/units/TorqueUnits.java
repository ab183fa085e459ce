/*
 * Converts torque between newton-metres and pound-force feet, with N.m as the common unit. xTonm
 * brings a value into N.m and nmToX converts it back out, and both throw a RuntimeException for
 * any other label.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

public strictfp class TorqueUnits {

    public static float xTonm(String unit, float value){
        switch (unit){
            case "lbf.ft":
                return lbfftTonm(value);
            case "N.m":
                return nmTonm(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float nmToX(String unit, float value){
        switch (unit){
            case "lbf.ft":
                return nmTolbfft(value);
            case "N.m":
                return nmTonm(value);
            default:
                throw new RuntimeException("No such option is programmed of : "+unit);
        }
    }

    public static float lbfftTonm(float value){
        return value*1.355818f;
    }

    /**
     * 10 lbf.ft becomes 13.55818 N.m in lbfftTonm, and this factor brings that back to about 10.0.
     */
    public static float nmTolbfft(float value){
        return value * 0.737562f;
    }

    public static float nmTonm(float value){
        return value;
    }

}
