package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

public strictfp class BladderAccumulatorBehaviour {

    /**
     * Pressures are gauge values made absolute by adding atmosphericPressure; the precharge is 0.9
     * of the working pressure; m and n are the charge and discharge exponents, and only the
     * charging pressure ratio takes the 1/m power.
     */
    public static float accumulatorVolumeDischarge(float maxPressure, float workingPressure, float atmosphericPressure, float v1, float m, float n){
        float maxPressureATM = maxPressure + atmosphericPressure;
        double preChargePressureATM = workingPressure * 0.9 + atmosphericPressure;
        float workingPressureATM = workingPressure + atmosphericPressure;
        double vgBase = Math.pow(maxPressureATM / preChargePressureATM, 1/m) * v1;
        // If maxPressureATM equals workingPressureATM the power below is 1 and the divisor is
        // zero, giving infinity or NaN.
        double vg = vgBase / (Math.pow(maxPressureATM / workingPressureATM, 1 / n) - 1);
        return (float) vg;

    }

    /**
     * Precharge is taken as 90% of working pressure, e.g. 100 gives 90.
     */
    public static float accumulatorPrechargePressure(float workingPressure){
        return workingPressure * 0.9f;
    }


}
