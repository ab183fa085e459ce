package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants;

/**
 * Available constants for determining hydraulic parameters.
 */
public strictfp class Constants {
    /**
     * GRAVITATIONALCONSTANT = 9.81 (m/s^2)
     */
    public static final float GRAVITATIONALCONSTANT = 9.81f;
}
