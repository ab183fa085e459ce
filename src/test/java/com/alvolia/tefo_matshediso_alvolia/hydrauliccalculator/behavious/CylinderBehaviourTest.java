package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.behavious;

import static org.junit.Assert.assertEquals;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.constants.CylinderGuideLoad;

import org.junit.Test;

public class CylinderBehaviourTest {

    @Test
    public void bucklingForceFollowsEachMountingCaseEffectiveLength() {
        // Euler: 10 mm rod, effective length 100 mm (2 x stroke), safety factor 3.5
        float pivotedRear = CylinderBehaviour.getBucklingForce(10f, 50f, 3.5f, CylinderGuideLoad.GUIDEDPIVOTEDLOADPIVOTEDREAR);
        // The other cases are compared with this one, whose effective length is 2 x 50 = 100 mm.
        assertEquals(2906.84f, pivotedRear, 0.01f);
        // the force goes with 1 / (effective length)^2
        assertRatio(16f, CylinderGuideLoad.GUIDEDLOADFRONT, pivotedRear); // stroke / 2
        assertRatio(4f, CylinderGuideLoad.GUIDEDLOADREAR, pivotedRear); // stroke
        assertRatio(8f, CylinderGuideLoad.PIVOTEDGUIDEDLOADFRONT, pivotedRear); // stroke / root 2
        assertRatio(2f, CylinderGuideLoad.PIVOTEDGUIDEDLOADREAR, pivotedRear); // 2 x stroke / root 2
        assertRatio(1f, CylinderGuideLoad.UNGUIDEDLOADFRONT, pivotedRear); // 2 x stroke
        assertRatio(0.25f, CylinderGuideLoad.UNGUIDEDLOADREAR, pivotedRear); // 4 x stroke
        assertRatio(16f / 9f, CylinderGuideLoad.CENTERTRUNNION, pivotedRear); // 1.5 x stroke
    }

    /**
     * The ratio is (100 / L)^2 for effective length L; the trunnion gives L = 75 mm and (100 /
     * 75)^2 = 16 / 9.
     */
    private static void assertRatio(float ratio, CylinderGuideLoad mounting, float pivotedRear) {
        assertEquals(mounting.name(), ratio, CylinderBehaviour.getBucklingForce(10f, 50f, 3.5f, mounting) / pivotedRear, 0.0001f);
    }
}
