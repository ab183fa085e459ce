/*
 * Holds a hydraulic motor's speed and its volumetric and mechanical efficiencies, the values
 * MotorBehaviour's methods take as separate arguments.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class Motor {
    private float speed;
    private float volumetricEfficiencyVE;
    private float mechanicalEfficiency;

    public Motor(){
        speed = 100.0f;
        volumetricEfficiencyVE = 90.0f;
        mechanicalEfficiency = 95.0f;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * The accessors are named getVolumetricEfficiency and setVolumetricEfficiency while the field
     * is volumetricEfficiencyVE, so renaming the field leaves the public names unchanged.
     */
    public float getVolumetricEfficiency() {
        return volumetricEfficiencyVE;
    }

    public float getMechanicalEfficiency() {
        return mechanicalEfficiency;
    }

    public void setVolumetricEfficiency(float volumetricEfficiencyVE) {
        this.volumetricEfficiencyVE = volumetricEfficiencyVE;
    }

    public void setMechanicalEfficiency(float mechanicalEfficiency) {
        this.mechanicalEfficiency = mechanicalEfficiency;
    }
}
