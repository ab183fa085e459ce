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

    @Test
    public void warningsShowAtTheChangeThatCausesThem() {
        show(CYLINDER);
        assertEquals("", text(R.id.cylinder_messages));
        // 4001 to 4000 mm/s
        card(R.id.fluid_velocity_cylinder_slidecompoundcard).getDecrementButton().performClick();
        String low = activity.getString(R.string.fluidvelocitylow) + ", ";
        assertEquals(low, text(R.id.cylinder_messages));
        card(R.id.stroke_cylinder_slidecompoundcard).getSlideSeekBar().setProgress(50000);
        assertEquals(activity.getString(R.string.cylinderbuckle) + ", " + low, text(R.id.cylinder_messages));
    }
}
