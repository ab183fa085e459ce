/*
 * Drives the cylinder tab through its forces, times and volumes, which come from bore, rod,
 * stroke, pressures and flow. It checks that rod and bore may not cross, that the mounting buttons
 * set the buckling force, how the force unit spinner works, and the order in which warnings join
 * the message line. Each test begins with show, which builds a new activity on the cylinder tab.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;

public class CylinderTabTest extends TabScreen {

    @Test
    public void sizesTheCylinderAndKeepsTheRodBelowTheBore() {
        show(CYLINDER);
        slide(R.id.bore_diameter_cylinder_slidecompoundcard, 5000); // 55 mm
        slide(R.id.rod_diameter_cylinder_slidecompoundcard, 2000); // 22 mm
        slide(R.id.stroke_cylinder_slidecompoundcard, 10000); // 500 mm
        slide(R.id.bore_pressure_cylinder_slidecompoundcard, 20000); // 200 bar
        slide(R.id.flow_cylinder_slidecompoundcard, 10000); // 60 l/min
        // 200 bar on the 55 mm bore, 10 bar on the annulus, in kg
        assertEquals(4843.7f, number(R.id.cylinder_textView_Pushing_Force), 0.01f);
        assertEquals(203.4f, number(R.id.cylinder_textView_Pulling_Force), 0.01f);
        // Net pushing force is the push less the pull: 4843.7 − 203.4 = 4640.3 kg.
        assertEquals(4640.3f, number(R.id.cylinder_textView_Pushing_Nett_Force), 0.01f);
        // Bore volume is π/4 × 55² mm² × 500 mm ≈ 1.19 l, and at 60 l/min it fills in about 1.19
        // s, so both read 1.2.
        assertEquals(1.2f, number(R.id.cylinder_textView_Bore_Time), 0.01f);
        assertEquals(1.2f, number(R.id.cylinder_textView_Bore_Volume), 0.01f);
        // The rod side uses the annulus: π/4 × (55² − 22²) × 500 mm ≈ 0.998 l, shown as 1.0.
        assertEquals(1.0f, number(R.id.cylinder_textView_Rod_Volume), 0.01f);

        // A rod wider than the bore is held at the 55 mm bore and flagged.
        slide(R.id.rod_diameter_cylinder_slidecompoundcard, 50000);
        assertEquals("55.0 ", shown(R.id.rod_diameter_cylinder_slidecompoundcard));
        assertEquals(activity.getString(R.string.roddiametergreatercylinderdiameter), text(R.id.cylinder_messages));
    }

    @Test
    public void sizesAndAButtonSetBackPressureStayWhenTheAppComesBack() {
        show(CYLINDER);
        slide(R.id.bore_diameter_cylinder_slidecompoundcard, 5000); // 55 mm
        // One press moves the rod pressure from 10 to 11 bar. Reading 11 after the return shows
        // that button changes are kept, not only slider moves.
        card(R.id.rod_pressure_cylinder_slidecompoundcard).getIncrementButton().performClick();
        leaveAndReturn();
        assertEquals("55.0 ", shown(R.id.bore_diameter_cylinder_slidecompoundcard));
        assertEquals("11.0 ", shown(R.id.rod_pressure_cylinder_slidecompoundcard));
    }

    @Test
    public void boreMayNotShrinkToTheRod() {
        show(CYLINDER);
        // The bore's lowest step may not go under the rod: it shows 10.0 and the rod message
        // appears.
        slide(R.id.bore_diameter_cylinder_slidecompoundcard, 0);
        assertEquals("10.0 ", shown(R.id.bore_diameter_cylinder_slidecompoundcard));
        assertEquals(activity.getString(R.string.roddiametergreatercylinderdiameter), text(R.id.cylinder_messages));
    }

    @Test
    public void mountingButtonShowsItsCaseAndItsBucklingForce() {
        show(CYLINDER);
        ImageButton guidedFront = activity.findViewById(R.id.cylinder_guided_load_front);
        ImageButton unguidedRear = activity.findViewById(R.id.cylinder_unguided_load_rear);
        // Guided front mounting: its button takes the pressed drawable and the text names that
        // case.
        guidedFront.performClick();
        assertEquals(activity.getString(R.string.frontflangemountguidedfreeload), text(R.id.cylinder_textView_mounting));
        assertEquals(R.drawable.guided_load_front_pressed, shadowOf(guidedFront.getDrawable()).getCreatedFromResId());
        // effective length stroke / 2: 10.01 mm rod (the slider step at or above 10), 50 mm
        // stroke, safety factor 3.5
        assertEquals(46695.7f, number(R.id.cylinder_textView_Buckling_Force), 0.1f);

        // Picking another mounting puts the pressed image on the new button and gives the old
        // button back its plain image.
        unguidedRear.performClick();
        assertEquals(activity.getString(R.string.rearflangemountunguidedfreeload), text(R.id.cylinder_textView_mounting));
        assertEquals(R.drawable.unguided_load_rear_pressed, shadowOf(unguidedRear.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guided_load_front, shadowOf(guidedFront.getDrawable()).getCreatedFromResId());
        // effective length 4 x stroke: below the 2002 kg pushing force
        assertEquals(729.6f, number(R.id.cylinder_textView_Buckling_Force), 0.01f);
        // A buckling force under the pushing force turns the text red and adds the buckle warning.
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.cylinder_textView_Buckling_Force)).getCurrentTextColor());
        assertEquals(activity.getString(R.string.cylinderbuckle) + ", ", text(R.id.cylinder_messages));
    }

    @Test
    public void pushingForceInNewtonsIsItsKilogramValueTimesG() {
        show(CYLINDER);
        // Read in the start unit, kg, before switching to newtons.
        float kg = number(R.id.cylinder_textView_Pushing_Force);
        select(R.id.cylinder_spinner_forceUnit, "N");
        // The tolerance is 1 because both values are rounded to one decimal, and the kg rounding
        // is multiplied by 9.81.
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
        // A long stroke brings on buckling. The new warning goes in front of the velocity one, so
        // the newest cause is listed first.
        slide(R.id.stroke_cylinder_slidecompoundcard, 50000);
        assertEquals(activity.getString(R.string.cylinderbuckle) + ", " + low, text(R.id.cylinder_messages));
    }

    @Test
    public void highVelocityIsAllowedAbove200Bar() {
        show(CYLINDER);
        slide(R.id.rod_diameter_cylinder_slidecompoundcard, 2000); // 22 mm, no buckling
        slide(R.id.fluid_velocity_cylinder_slidecompoundcard, 25000); // 5500 mm/s
        assertEquals(activity.getString(R.string.fluidvelocityhigh) + ", ", text(R.id.cylinder_messages));
        // At 250 bar the same 5500 mm/s is within the limit, and the message line empties.
        slide(R.id.bore_pressure_cylinder_slidecompoundcard, 25000); // 250 bar
        assertEquals("", text(R.id.cylinder_messages));
    }
}
