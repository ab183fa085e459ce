/*
 * Drives the motor tab: displacement, torque and output power come from flow, speed and pressures.
 * It also checks the velocity warnings and their higher limit above 200 bar, that supply and
 * return pressure cannot cross, and that flow and speed come back after the activity is stopped
 * and resumed.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MotorTabTest extends TabScreen {

    @Test
    public void sizesTheMotorFromFlowSpeedAndPressures() {
        show(MOTOR);
        slide(R.id.flow_motor_slidecompoundcard, 10000); // 60 l/min
        slide(R.id.speed_motor_slidecompoundcard, 10000); // 900 rpm
        slide(R.id.supply_pressure_motor_slidecompoundcard, 20000); // 200 bar
        // The drop across the motor, 200 − 35 = 165 bar, is the pressure that torque and power use
        // below.
        slide(R.id.return_pressure_motor_slidecompoundcard, 5000); // 35 bar
        // 60 x 1000 x 0.9 / 900
        assertEquals(60f, number(R.id.motor_textView_Capacity), 0.01f);
        // 60 cc x 165 bar x 0.9 / 62.83
        assertEquals(141.8f, number(R.id.motor_textView_Torque), 0.01f);
        // 60 x 165 x 0.9 x 0.9 / 600
        assertEquals(13.4f, number(R.id.motor_textView_Output_Power), 0.01f);
    }

    @Test
    public void velocityWarningShowsAtTheChangeThatCausesIt() {
        show(MOTOR);
        assertEquals("", text(R.id.motor_textView_messages));
        // 4.001 m/s less one m/s
        card(R.id.fluid_velocity_motor_slidecompoundcard).getDecrementButton().performClick();
        // One press is enough to bring the warning; no other input has to change.
        assertEquals(activity.getString(R.string.pressurefluidvelocitylow), text(R.id.motor_textView_messages));
    }

    @Test
    public void highVelocityIsAllowedAbove200Bar() {
        show(MOTOR);
        // On this card, step 41667 gives 5500 mm/s, which is flagged as high at the start supply
        // pressure.
        slide(R.id.fluid_velocity_motor_slidecompoundcard, 41667); // 5500 mm/s
        assertEquals(activity.getString(R.string.pressurefluidvelocityhigh), text(R.id.motor_textView_messages));
        // A supply of 250 bar raises the upper velocity limit and clears the warning without
        // touching velocity.
        slide(R.id.supply_pressure_motor_slidecompoundcard, 25000); // 250 bar
        assertEquals("", text(R.id.motor_textView_messages));
    }

    @Test
    public void supplyAndReturnPressureMayNotCross() {
        show(MOTOR);
        String message = activity.getString(R.string.systempressureequalreturnpressure);
        slide(R.id.supply_pressure_motor_slidecompoundcard, 20000); // 200 bar
        // A return pressure above supply is held at the supply value, and the message appears.
        slide(R.id.return_pressure_motor_slidecompoundcard, 50000); // 350 bar
        assertEquals("200.0 ", shown(R.id.return_pressure_motor_slidecompoundcard));
        assertEquals(message, text(R.id.motor_textView_messages));

        // Going back under supply clears the message.
        slide(R.id.return_pressure_motor_slidecompoundcard, 10000); // 70 bar
        assertEquals("", text(R.id.motor_textView_messages));
        // The clamp works the other way too: supply cannot fall below the 70 bar return.
        slide(R.id.supply_pressure_motor_slidecompoundcard, 1000); // 10 bar
        assertEquals("70.0 ", shown(R.id.supply_pressure_motor_slidecompoundcard));
        assertEquals(message, text(R.id.motor_textView_messages));
    }

    @Test
    public void flowAndSpeedStayWhenTheAppComesBack() {
        show(MOTOR);
        slide(R.id.flow_motor_slidecompoundcard, 10000); // 60 l/min
        slide(R.id.speed_motor_slidecompoundcard, 10000); // 900 rpm
        // Capacity is worked out again from the restored inputs: 60 × 1000 × 0.9 / 900 = 60.
        leaveAndReturn();
        assertEquals("60.0 ", shown(R.id.flow_motor_slidecompoundcard));
        assertEquals(60f, number(R.id.motor_textView_Capacity), 0.01f);
    }
}
