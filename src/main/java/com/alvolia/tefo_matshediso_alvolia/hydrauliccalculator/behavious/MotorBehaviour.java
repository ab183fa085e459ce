package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

public strictfp class MotorBehaviour {

    /**
     * Volumetric efficiency is used as given here, unlike PumpBehaviour which divides its
     * efficiencies by 100.
     */
    public static float getDisplacement(float flow, float speedRevMIN, float volumetricEfficiencyVE){
        float displacement;
        displacement = flow * (volumetricEfficiencyVE) * 10/(speedRevMIN);
        return displacement;
    }

    public static float getTorque(float pMotorDelta, float pMotorToTank, float displacement, float mechanicalEfficiency){
        float torque;
        // 6283.1855 is 2π times 1000, turning displacement times pressure into torque.
        torque = (mechanicalEfficiency * (displacement)*(pMotorDelta-pMotorToTank)/ 6283.1855f);
        return torque;
    }

    public static float getOutputPower(float displacement, float pMotorDelta, float pMotorToTank, float speedRevMIN, float mechanicalEfficiency){
        float power;
        // Torque times speed in one step; the divisor folds 2π into the unit scaling.
        power = (displacement) * (pMotorDelta - pMotorToTank) * speedRevMIN * (mechanicalEfficiency) / 6000000;
        return power;
    }
}
