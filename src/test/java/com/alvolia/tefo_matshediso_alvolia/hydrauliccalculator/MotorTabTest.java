package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MotorTabTest extends TabScreen {

    @Test
    public void velocityWarningShowsAtTheChangeThatCausesIt() {
        show(MOTOR);
        assertEquals("", text(R.id.motor_textView_messages));
        // 4.001 m/s less one m/s
        card(R.id.fluid_velocity_motor_slidecompoundcard).getDecrementButton().performClick();
        assertEquals(activity.getString(R.string.pressurefluidvelocitylow), text(R.id.motor_textView_messages));
    }
}
