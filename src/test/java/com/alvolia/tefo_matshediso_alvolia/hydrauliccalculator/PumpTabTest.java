package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PumpTabTest extends TabScreen {

    @Test
    public void lowPressureLineVelocityIsWrittenToTheMessageLine() {
        show(PUMP);
        // 2500 + 5000 x 1000 / 50000 = 2600 mm/s
        card(R.id.pressure_fluid_speed_pump_slidecompoundcard).getSlideSeekBar().setProgress(1000);
        assertEquals(activity.getString(R.string.pressurefluidvelocitylow), text(R.id.pump_messages));
    }
}
