/*
 * A mutable holder keeps the bore, rod, stroke, safety factor and mounting that
 * CylinderBehaviour's methods take as separate arguments; it computes nothing itself.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants.CylinderGuideLoad;

public strictfp class Cylinder {
    private float boreDiameter;
    private float rodDiameter;
    private float stroke;
    private float safetyFactor;
    private CylinderGuideLoad cylinderGuideLoad;

    /**
     * These defaults give a bore area term of 625 and an annulus of 525, and the
     * GUIDEDPIVOTEDLOADPIVOTEDREAR mounting sets the buckling length to twice the stroke, 40.
     */
    public Cylinder() {
        boreDiameter = 25f;
        rodDiameter = 10f;
        stroke = 20f;
        // A factor of 3.5 divides the buckling force in CylinderBehaviour.
        safetyFactor = 3.5f;
        cylinderGuideLoad = CylinderGuideLoad.GUIDEDPIVOTEDLOADPIVOTEDREAR;
    }

    public float getBoreDiameter() {
        return boreDiameter;
    }

    public void setBoreDiameter(float boreDiameter) {
        this.boreDiameter = boreDiameter;
    }

    public float getRodDiameter() {
        return rodDiameter;
    }

    /**
     * Setters do not check rodDiameter against boreDiameter; a rod as wide as the bore zeroes the
     * annulus used in CylinderBehaviour.
     */
    public void setRodDiameter(float rodDiameter) {
        this.rodDiameter = rodDiameter;
    }

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = stroke;
    }

    public CylinderGuideLoad getCylinderGuideLoad() {
        return cylinderGuideLoad;
    }

    public void setCylinderGuideLoad(CylinderGuideLoad cylinderGuideLoad) {
        this.cylinderGuideLoad = cylinderGuideLoad;
    }

    public float getSafetyFactor() {
        return safetyFactor;
    }

    public void setSafetyFactor(float safetyFactor) {
        this.safetyFactor = safetyFactor;
    }
}
