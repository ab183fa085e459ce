package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

public strictfp class BladderAccumulatorBehaviour {

    /**
     * Pressures are gauge values made absolute by adding atmosphericPressure; m and n are the
     * charge and discharge exponents, and only the charging pressure ratio takes the 1/m power.
     */
    public static float accumulatorVolumeDischarge(float preChargePressure, float p2, float atmosphericPressure, float v1, float m, float n){
        float preChargePressureATM = preChargePressure + atmosphericPressure;
        // The maximum uses 0.9 of p2 while the minimum below uses all of p2, so maxPressureATM is
        // the smaller of the two despite its name.
        double maxPressureATM = p2 * 0.9 + atmosphericPressure;
        float minPressureATM = p2 + atmosphericPressure;
        double vgBase = Math.pow(preChargePressureATM / maxPressureATM, 1/m) * v1;
        float vgExponent = 1 / n;
        // If preChargePressureATM equals minPressureATM the power below is 1 and the divisor is
        // zero, giving infinity or NaN.
        float vgSubtrahend = (float) (preChargePressureATM / minPressureATM);
        double vgSubtrahend1= Math.pow(vgSubtrahend,vgExponent);
        double vg = vgBase / (vgSubtrahend1 - 1);
        return (float) vg;

    }

    /**
     * Precharge is taken as 90% of working pressure, e.g. 100 gives 90.
     */
    public static float accumulatorPrechargePressure(float workingPressure){
        return workingPressure * 0.9f;
    }


}
