package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants;

/**
 * contains information about hydraulic cylinder or ram configuration.
 */
public enum CylinderGuideLoad {
    /**
     * Mounting cases read by CylinderBehaviour.getBucklingForce, each mapped to its own effective
     * length.
     */
    GUIDEDLOADFRONT,
    GUIDEDLOADREAR,
    PIVOTEDGUIDEDLOADFRONT,
    PIVOTEDGUIDEDLOADREAR,
    UNGUIDEDLOADFRONT,
    UNGUIDEDLOADREAR,
    CENTERTRUNNION,
    GUIDEDPIVOTEDLOADPIVOTEDREAR
}
