/*
 * Stateless formulas size a hydraulic cylinder from bore and rod diameters, stroke, pressure and
 * flow. Bore-side results use the full area πD²/4 and rod-side results use the annulus π(D²−d²)/4,
 * while forces are divided by the caller's gravity argument. getRatio, getBoreFlow and
 * getRetractionVelocity divide by the annulus, so a rod as wide as the bore gives infinity or NaN.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants.CylinderGuideLoad;

public strictfp class CylinderBehaviour {


    /**
     * Element 0 is bore area over annulus area and element 1 stays 1, so the pair reads as x:1;
     * bore 25 and rod 10 give 625/525 ≈ 1.19.
     */
    public static  float[] getRatio(float boreDiameter, float rodDiameter){
        float[] results = new float[2];
        float boreDiameterSquared = boreDiameter * boreDiameter;
        results[0] = boreDiameterSquared/(boreDiameterSquared - rodDiameter * rodDiameter);
        results[1] = 1.0f;
        return results;
    }

    public static float getBucklingForce(float rodDiameter, float stroke, float safetyFactor, CylinderGuideLoad cylinderOptionLoad){
        float bucklingForce;
        float kl;
        // kl is the effective length as a multiple of stroke, and it is squared below, so doubling
        // it quarters the force; stroke 20 gives 10 for GUIDEDLOADFRONT and 80 for
        // UNGUIDEDLOADREAR. A null mounting makes the switch throw NullPointerException.
        switch (cylinderOptionLoad) {
            case GUIDEDLOADFRONT:
                kl =  (stroke / 2.0f);
                break;
            case UNGUIDEDLOADFRONT:
                kl = (stroke * 2.0f);
                break;
            case UNGUIDEDLOADREAR:
                kl = ((stroke + stroke) * 2.0f);
                break;
            case GUIDEDLOADREAR:
                kl = ((stroke + stroke) / 2.0f);
                break;
            case CENTERTRUNNION:
                kl = (stroke + stroke / 2.0f);
                break;
            case GUIDEDPIVOTEDLOADPIVOTEDREAR:
                kl = (stroke + stroke);
                break;
            case PIVOTEDGUIDEDLOADFRONT:
                kl = (float) (stroke/Math.sqrt(2.0));
                break;
            case PIVOTEDGUIDEDLOADREAR:
                kl = (float) ((stroke + stroke) / Math.sqrt(2.0));
                break;
            default:
                kl = 1.0f;
                break;
        }
        // The Cylinder defaults (rod 10, factor 3.5, kl 40) give 10000·π³·2.1e6 /
        // (3.5·64·1600·100) ≈ 6.511e11 / 3.584e7 ≈ 18168.
        bucklingForce = (float) ((rodDiameter * rodDiameter * rodDiameter * rodDiameter * Math.PI * Math.PI * Math.PI * 2.1 * 1000000) /
                ((safetyFactor * 64.0f * kl * kl * 100.0f)));
        return  bucklingForce;
    }

    /**
     * Flow is multiplied by the getRatio factor; flow 10, bore 25 and rod 10 give about 11.9.
     */
    public static float getBoreFlow(float flow, float boreDiameter, float rodDiameter){
        float boreFlow = flow * (boreDiameter * boreDiameter)/(boreDiameter * boreDiameter - rodDiameter * rodDiameter);
        return boreFlow;
    }

    /**
     * With millimetre inputs the /4000000 yields litres; bore 25 and stroke 20 give about 0.0098.
     */
    public static float getBoreVolume(float boreDiameter, float stroke){
        float boreVolume = (float) Math.PI * boreDiameter * boreDiameter * stroke /4000000;
        return boreVolume;
    }

    public static float getExtensionForce(float pressure, float boreDiameter, float gravity){
        // Pressure times 100000 converts bar to pascal and /1000000 turns mm² to m², so the result
        // is newtons divided by gravity, a force in kg.
        float extensionForce = (float) ((pressure * 100000 * Math.PI * boreDiameter * boreDiameter )/1000000/4/gravity);
        return extensionForce;
    }

    /**
     * The getBoreVolume volume is divided by flow and multiplied by 60; zero flow gives infinity.
     */
    public static float getExtensionTime(float flow, float boreDiameter, float stroke){
        float extensionTime = boreDiameter * boreDiameter * (float) Math.PI * stroke *60 / (flow * 4000000);
        return extensionTime;
    }

    public static float getExtensionVelocity(float flow, float boreDiameter){
        float extensionVelocity =(float) ((flow * 4000000)/(boreDiameter * boreDiameter * Math.PI * 60));
        return extensionVelocity;
    }

    public static float getNettForce(float pressure, float rodPressure, float boreDiameter, float rodDiameter, float gravity){
        // Bore-side force minus annulus-side force from rodPressure, each in kg through the same
        // gravity.
        float nettForce = (float) (((pressure * 100000 * Math.PI * boreDiameter * boreDiameter )/1000000/4/gravity) - ((rodPressure * 100000 * Math.PI * (boreDiameter * boreDiameter - rodDiameter * rodDiameter))/1000000/4/gravity));
        return nettForce;
    }

    /**
     * This is getExtensionForce taken over the annulus D²−d² instead of the full bore.
     */
    public static float getRetractionForce(float pressure, float boreDiameter, float rodDiameter, float gravity){
        float retractionForce = (float) ((pressure * 100000 * Math.PI * (boreDiameter * boreDiameter - rodDiameter * rodDiameter))/1000000/4/gravity);
        return  retractionForce;
    }

    /**
     * This mirrors getExtensionTime over the annulus, so retraction takes less time for the same
     * flow.
     */
    public static float getRetractionTime(float flow, float boreDiameter, float rodDiameter, float stroke){
        float retractionTime = (boreDiameter * boreDiameter - rodDiameter * rodDiameter) * (float) Math.PI * stroke * 60 / (flow * 4000000);
        return retractionTime;
    }

    /**
     * For the same flow this is faster than extension, since the annulus is smaller than the bore
     * area.
     */
    public static float getRetractionVelocity(float flow, float boreDiameter, float rodDiameter){
        float retractionVelocity = (float) ((flow * 4000000) / ((boreDiameter * boreDiameter - rodDiameter * rodDiameter) * Math.PI * 60));
        return  retractionVelocity;
    }

    /**
     * This is the inverse of getBoreFlow; flow 10, bore 25 and rod 10 give 8.4.
     */
    public static float getRodFlow(float flow, float boreDiameter, float rodDiameter){
        float rodFlow = flow * ((boreDiameter * boreDiameter) - (rodDiameter * rodDiameter)) / (boreDiameter * boreDiameter);
        return  rodFlow;
    }

    /**
     * This is the annulus counterpart of getBoreVolume, and it turns negative if the rod is wider
     * than the bore.
     */
    public static float getRodVolume(float boreDiameter, float rodDiameter, float stroke){
        float rodVolume = (boreDiameter * boreDiameter - rodDiameter * rodDiameter) * (float) Math.PI * stroke / 4000000;
        return rodVolume;
    }





}
