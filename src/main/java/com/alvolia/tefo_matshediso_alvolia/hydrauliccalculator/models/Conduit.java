/*
 * Inverts flow = velocity·π·d²/4 to get the pipe diameter; zero velocity yields infinity.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.models;

public strictfp class Conduit {

    public static float getPipeDiameter(float flow, float velocity){
        return (float) (Math.sqrt((4*flow)/(velocity*(60*Math.PI))) * 1000);
    }
}
