/*
 * Pairs each of twelve spinner arrays with the two methods of its converter, passed as BiFunction
 * references, and runs one shared check over each pair.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;

import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every unit that a spinner lists must be a case of its converter, both ways, and the two ways
 * must undo each other; a name that no case holds throws.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitListsTest {

    @Test
    public void everyListedUnitConvertsBothWaysAndAnUnknownOneThrows() {
        check(R.array.angularSpeedUnits, AngularSpeedUnits::xTorpm, AngularSpeedUnits::rpmToX);
        check(R.array.displacementUnits, DisplacementUnits::xToccprev, DisplacementUnits::ccprevToX);
        check(R.array.flowUnits, FlowUnits::xTolpmin, FlowUnits::lpmToX);
        check(R.array.forceUnits, ForceUnits::xToKg, ForceUnits::kgToX);
        check(R.array.lengthUnits, LengthUnits::xTomm, LengthUnits::mmToX);
        check(R.array.powerUnits, PowerUnits::xTokw, PowerUnits::kwToX);
        check(R.array.pressureUnits, PressureUnits::xToBar, PressureUnits::barToX);
        check(R.array.speedUnits, SpeedUnits::xTommps, SpeedUnits::mmpsToX);
        check(R.array.timeUnits, TimeUnits::xTos, TimeUnits::sToX);
        check(R.array.torqueUnits, TorqueUnits::xTonm, TorqueUnits::nmToX);
        check(R.array.viscosityUnits, ViscosityUnits::xTocSt, ViscosityUnits::cStToX);
        check(R.array.volumeUnits, VolumeUnits::xToL, VolumeUnits::lToX);
    }

    /**
     * Both functions take a unit name and a value; toBase leads into the family's base unit and
     * fromBase leads out of it.
     */
    private static void check(int units, BiFunction<String, Float, Float> toBase, BiFunction<String, Float, Float> fromBase) {
        for (String unit : RuntimeEnvironment.getApplication().getResources().getStringArray(units)) {
            // 7 goes out of the base unit and back. A factor that is wrong in one direction would
            // not return 7 within 0.001, and the unit name is the assertion message, so a failure
            // names the unit.
            assertEquals(unit, 7f, toBase.apply(unit, fromBase.apply(unit, 7f)), 0.001f);
        }
        // Any RuntimeException subtype passes, so each converter may throw whichever one it uses
        // for a name it does not know.
        assertThrows(RuntimeException.class, () -> toBase.apply("unknown", 1f));
        assertThrows(RuntimeException.class, () -> fromBase.apply("unknown", 1f));
    }
}
