/*
 * Holds a fluid's viscosity and velocity, defaulting to 46 and 4300, with plain accessors that
 * accept any value; 4300 matches Pump's default pressure-line velocity.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class Fluid {
    private float fluidViscosity;
    private float fluidVelocity;

    public Fluid(){
        fluidViscosity = 46f;
        fluidVelocity = 4300f;
    }

    public float getFluidViscosity() {
        return fluidViscosity;
    }

    public void setFluidViscosity(float fluidViscosity) {
        this.fluidViscosity = fluidViscosity;
    }

    public float getFluidVelocity() {
        return fluidVelocity;
    }

    public void setFluidVelocity(float fluidVelocity) {
        this.fluidVelocity = fluidVelocity;
    }
}
