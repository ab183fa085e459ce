/*
 * Checks that N and kN are kilograms times 9.81 (100 kg gives 981 N and 0.981 kN), and that xToKg
 * undoes kgToX.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ForceUnitsTest {

    @Test
    public void newtonsAndKilonewtonsScaleByGAndUndoEachOther() {
        assertEquals(981f, ForceUnits.kgToX("N", 100f), 0.01f);
        assertEquals(0.981f, ForceUnits.kgToX("kN", 100f), 0.0001f);
        assertEquals(100f, ForceUnits.xToKg("N", 981f), 0.01f);
        assertEquals(100f, ForceUnits.xToKg("kN", 0.981f), 0.01f);
    }
}
