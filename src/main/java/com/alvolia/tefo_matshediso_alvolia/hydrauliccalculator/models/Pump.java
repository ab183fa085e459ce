/*
 * Holds a pump's pressure-line and suction-line fluid velocities and its volumetric and mechanical
 * efficiencies, with plain accessors and no validation.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class Pump {
    private float pressureLineFluidVelocity;
    private float suctionLineFluidVelocity;
    private float volumetricEfficiencyVE;
    private float mechanicalEfficiency;

    public Pump(){
        // With flow 10, Conduit.getPipeDiameter gives about 7.02 for the 4300 pressure-line
        // velocity and about 17.4 for the 700 suction-line velocity, so the slower suction
        // velocity yields the wider pipe.
        pressureLineFluidVelocity = 4300f;
        suctionLineFluidVelocity = 700f;
        // PumpBehaviour divides its efficiency arguments by 100, so these defaults act there as
        // 0.95.
        volumetricEfficiencyVE = 95f;
        mechanicalEfficiency = 95f;
    }

    public float getPressureLineFluidVelocity() {
        return pressureLineFluidVelocity;
    }

    public void setPressureLineFluidVelocity(float pressureLineFluidVelocity) {
        this.pressureLineFluidVelocity = pressureLineFluidVelocity;
    }

    public float getSuctionLineFluidVelocity() {
        return suctionLineFluidVelocity;
    }

    public void setSuctionLineFluidVelocity(float suctionLineFluidVelocity) {
        this.suctionLineFluidVelocity = suctionLineFluidVelocity;
    }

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
