/*
 * Holds one flow value, 10 by default, with a plain getter and setter and no range check.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class FlowMeter {
    private float flow;

    public FlowMeter(){
        flow = 10f;
    }

    public float getFlow() {
        return flow;
    }

    public void setFlow(float flow) {
        this.flow = flow;
    }
}
