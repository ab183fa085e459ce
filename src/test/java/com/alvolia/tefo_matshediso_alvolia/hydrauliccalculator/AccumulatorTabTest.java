/*
 * Moves the accumulator tab's sliders and checks the sized volume and the precharge pressure. It
 * also checks that working and maximum pressure are clamped against each other, and that a chosen
 * pressure survives the activity being stopped and restarted.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccumulatorTabTest extends TabScreen {

    @Test
    public void sizesTheAccumulatorAndClampsTheWorkingPressure() {
        show(ACCUMULATOR);
        slide(R.id.max_prassure_accumulator_slidecompoundcard, 20000); // 200 bar
        slide(R.id.required_volume_accumulatpr_slidecompoundcard, 1000); // 10 l
        // working 100 bar, atmospheric 1 bar, constants 1 and 1.4
        assertEquals(34.8f, number(R.id.accumulator_size_textView), 0.01f);
        // Precharge reads 90, which is 0.9 times the 100 bar working pressure.
        assertEquals(90f, number(R.id.accumulator_precharge_pressure), 0.01f);
        // a charge constant of 1.4 raises only the charging pressure ratio to 1/1.4
        slide(R.id.charge_constant_accumulator_slidecompoundcard, 50000);
        assertEquals(27.7f, number(R.id.accumulator_size_textView), 0.01f);

        // A working pressure above the 200 bar maximum is pulled back to the maximum, and the
        // message line gives the reason.
        slide(R.id.working_pressure_accumulator_slidecompoundcard, 50000);
        assertEquals("200.0 ", shown(R.id.working_pressure_accumulator_slidecompoundcard));
        assertEquals(activity.getString(R.string.maximumpressuregreaterthanworkingpressure), text(R.id.accumulator_textView_messages));
    }

    @Test
    public void maximumPressureMayNotFallBelowTheWorkingPressure() {
        show(ACCUMULATOR);
        // At the lowest step the maximum is held at the 100 bar working pressure, not below it.
        slide(R.id.max_prassure_accumulator_slidecompoundcard, 0);
        assertEquals("100.0 ", shown(R.id.max_prassure_accumulator_slidecompoundcard));
        assertEquals(activity.getString(R.string.maximumpressurelessthanworkingpressure), text(R.id.accumulator_textView_messages));
    }

    @Test
    public void pressuresStayWhenTheAppComesBack() {
        show(ACCUMULATOR);
        slide(R.id.max_prassure_accumulator_slidecompoundcard, 20000); // 200 bar
        // The same activity is paused, stopped, restarted, started and resumed; the slider must be
        // restored, not reset to its start value.
        leaveAndReturn();
        assertEquals("200.0 ", shown(R.id.max_prassure_accumulator_slidecompoundcard));
    }
}
