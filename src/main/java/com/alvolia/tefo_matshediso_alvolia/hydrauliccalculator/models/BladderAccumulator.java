/*
 * A plain holder keeps four accumulator sizing values: required volume, accumulator volume, and
 * charge and discharge constants. The no-arg constructor leaves each at 0f, and the setters store
 * any value without checks, so guarding against zero or negative values falls to the caller.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class BladderAccumulator {
    private float volumeRequired;
    private float volumeAccumulator;
    private float chargeConstant;
    private float dischargeConstant;

    public BladderAccumulator() {

    }

    public float getVolumeRequired() {
        return volumeRequired;
    }

    public void setVolumeRequired(float volumeRequired) {
        this.volumeRequired = volumeRequired;
    }

    public float getVolumeAccumulator() {
        return volumeAccumulator;
    }

    public void setVolumeAccumulator(float volumeAccumulator) {
        this.volumeAccumulator = volumeAccumulator;
    }

    public float getDischargeConstant() {
        return dischargeConstant;
    }

    public void setDischargeConstant(float dischargeConstant) {
        this.dischargeConstant = dischargeConstant;
    }

    public float getChargeConstant() {
        return chargeConstant;
    }

    public void setChargeConstant(float chargeConstant) {
        this.chargeConstant = chargeConstant;
    }
}
