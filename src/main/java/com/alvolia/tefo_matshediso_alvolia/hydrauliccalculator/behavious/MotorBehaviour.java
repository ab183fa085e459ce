/*
 * Static motor formulas turn flow, speed and pressure drop into displacement, torque and output
 * power; torque and power both use pMotorDelta minus pMotorToTank as the working pressure.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

public strictfp class MotorBehaviour {

    public static float getDisplacement(float flow, float speedRevMIN, float volumetricEfficiencyVE){
        return flow * (volumetricEfficiencyVE) * 10/(speedRevMIN);
    }

    /**
     * 6283.1855 equals 2000π.
     */
    public static float getTorque(float pMotorDelta, float pMotorToTank, float displacement, float mechanicalEfficiency){
        return mechanicalEfficiency * (displacement)*(pMotorDelta-pMotorToTank)/ 6283.1855f;
    }

    public static float getOutputPower(float displacement, float pMotorDelta, float pMotorToTank, float speedRevMIN, float mechanicalEfficiency){
        return (displacement) * (pMotorDelta - pMotorToTank) * speedRevMIN * (mechanicalEfficiency) / 6000000;
    }
}
