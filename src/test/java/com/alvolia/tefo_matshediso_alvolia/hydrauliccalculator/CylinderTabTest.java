package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CylinderTabTest extends TabScreen {

    @Test
    public void pushingForceInNewtonsIsItsKilogramValueTimesG() {
        show(CYLINDER);
        float kg = number(R.id.cylinder_textView_Pushing_Force);
        select(R.id.cylinder_spinner_forceUnit, "N");
        assertEquals(kg * 9.81f, number(R.id.cylinder_textView_Pushing_Force), 1f);
    }
}
