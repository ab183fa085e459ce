/*
 * Holds a single pressure setting, 100 by default, with a plain getter and setter and no range
 * check.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class ReliefValve {
    private float pressure;

    public ReliefValve(){
        pressure = 100f;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }
}
