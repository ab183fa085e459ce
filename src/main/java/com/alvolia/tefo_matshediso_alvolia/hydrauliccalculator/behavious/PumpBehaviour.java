/*
 * Static pump formulas derive displacement, shaft torque and input power from flow, pressure and
 * percentage efficiencies, plus a Reynolds number.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

public strictfp class PumpBehaviour {

    /**
     * Efficiency is divided by 100, so 95 means 0.95; flow 10 at speed 1450 with 95 gives
     * 10000/1377.5 ≈ 7.26.
     */
    public static float getDisplacement(float qp, float speedRevMin, float volumetricEfficiencyVE){
        float displacement = 1000 * qp / ((volumetricEfficiencyVE/100) * speedRevMin);
        return displacement;
    }

    public static float getShaftTorque(float displacement, float poP, float mechanicalEfficiencyME){
        return (displacement / 1000000) * (poP * 100000) / ((mechanicalEfficiencyME / 100) * (float) (2 * Math.PI));
    }


    public static float getInputPower(float qp, float poP, float volumetricEfficiencyVE, float mechanicalEfficiencyME){
        return qp * poP / ((volumetricEfficiencyVE / 100) * (mechanicalEfficiencyME / 100) * 600);
    }

    public static float getReynoldsNumber(float velocity, float dPipe, float kinimaticViscosity){
        return (velocity * dPipe) / kinimaticViscosity;
    }
}
