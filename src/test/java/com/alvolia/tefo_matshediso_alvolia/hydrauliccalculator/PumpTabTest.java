/*
 * Drives the pump tab: displacement, input power and electric motor power come from flow and
 * pressure. It also checks the velocity warnings for the pressure and suction lines, with the flow
 * type added, and that card units change only the shown value. Last, a chosen unit and inputs set
 * by button must come back when a new activity starts.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PumpTabTest extends TabScreen {

    @Test
    public void sizesThePumpFromFlowAndPressure() {
        show(PUMP);
        slide(R.id.flow_pump_slidecompoundcard, 12500); // 100 l/min
        slide(R.id.pressure_pump_slidecompoundcard, 20000); // 200 bar
        // 1000 x 100 / (0.9 x 1439.98 rpm)
        assertEquals(77.2f, number(R.id.pump_textView_Pump_Size), 0.01f);
        // 100 x 200 / (600 x 0.9 x 0.9), then / 0.9 for the e-motor
        assertEquals(41.2f, number(R.id.pump_textView_Input_Power), 0.01f);
        // 45.7 is the 41.15 kW input divided by the 0.9 e-motor efficiency.
        assertEquals(45.7f, number(R.id.pump_textView_Electrical_Motor), 0.01f);
    }

    @Test
    public void lowPressureLineVelocityIsWrittenToTheMessageLine() {
        show(PUMP);
        // 2500 + 5000 x 1000 / 50000 = 2600 mm/s
        slide(R.id.pressure_fluid_speed_pump_slidecompoundcard, 1000);
        // At the start flow nothing follows the warning, while at 100 l/min the flow type is added
        // after it.
        assertEquals(activity.getString(R.string.pressurefluidvelocitylow), text(R.id.pump_messages));
    }

    @Test
    public void highVelocityBandsDependOnLineAndPressureAndJoinTheFlowType() {
        show(PUMP);
        slide(R.id.flow_pump_slidecompoundcard, 12500); // 100 l/min
        slide(R.id.pressure_fluid_speed_pump_slidecompoundcard, 30000); // 5500 mm/s
        assertEquals(activity.getString(R.string.pressurefluidvelocityhigh) + "Turbulent flow", text(R.id.pump_messages));
        // above 200 bar the pressure line may run up to 7000 mm/s
        slide(R.id.pressure_pump_slidecompoundcard, 25000);
        // Only the flow type is left.
        assertEquals("Turbulent flow", text(R.id.pump_messages));
        // The suction line has a lower band of its own: 1500 mm/s is already too fast there.
        slide(R.id.suction_fluid_speed_pump_slidecompoundcard, 11112); // 1500 mm/s
        assertEquals(activity.getString(R.string.suctionfluidvelocityhigh) + "Turbulent flow", text(R.id.pump_messages));
    }

    @Test
    public void cardUnitChangesTheShownValueOnlyAndStepsInThatUnit() {
        show(PUMP);
        // Switching to US gallons changes the shown 5 l/min to 1.3 gpm but leaves the pump size at
        // 3.9.
        select(card(R.id.flow_pump_slidecompoundcard).getUnitsSpinner(), "gpm(us)");
        assertEquals("1.3 ", shown(R.id.flow_pump_slidecompoundcard));
        assertEquals("3.9", text(R.id.pump_textView_Pump_Size));
        // One press adds 1 gpm. 2.3 gpm is about 8.8 l/min, and 1000 × 8.8 / (0.9 × 1440) gives
        // 6.8.
        card(R.id.flow_pump_slidecompoundcard).getIncrementButton().performClick();
        assertEquals("2.3 ", shown(R.id.flow_pump_slidecompoundcard));
        assertEquals(6.8f, number(R.id.pump_textView_Pump_Size), 0.01f);
        // The result spinner converts only the output: 6.8 cc/rev is about 0.4 cubic inches.
        select(R.id.pump_spinner_displacementUnits, "in3/rev");
        assertEquals(0.4f, number(R.id.pump_textView_Pump_Size), 0.01f);
    }

    @Test
    public void aChosenUnitAndASavedInputComeBackInANewStart() {
        show(PUMP);
        select(card(R.id.flow_pump_slidecompoundcard).getUnitsSpinner(), "gpm(us)");
        // One press each leaves the velocity at 4002 and each efficiency at 91.
        card(R.id.pressure_fluid_speed_pump_slidecompoundcard).getIncrementButton().performClick();
        card(R.id.mechanical_efficiency_pump_slidecompoundcard).getIncrementButton().performClick();
        card(R.id.volumetric_efficiency_pump_slidecompoundcard).getIncrementButton().performClick();
        card(R.id.emotor_efficiency_pump_slidecompoundcard).getIncrementButton().performClick();
        // The second show builds a new activity; the unit and the four values must be read back,
        // not reset.
        show(PUMP);
        assertEquals("gpm(us)", card(R.id.flow_pump_slidecompoundcard).getUnitsSpinner().getSelectedItem());
        assertEquals("4002.0 ", shown(R.id.pressure_fluid_speed_pump_slidecompoundcard));
        assertEquals("91.0 ", shown(R.id.mechanical_efficiency_pump_slidecompoundcard));
        assertEquals("91.0 ", shown(R.id.volumetric_efficiency_pump_slidecompoundcard));
        assertEquals("91.0 ", shown(R.id.emotor_efficiency_pump_slidecompoundcard));
    }
}
