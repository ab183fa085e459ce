package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui.SlideCompoundCard;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the app does and shows one tab; the tab tests read and move its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TabScreen {

    /**
     * These positions must match the cases in MainActivity.getItem.
     */
    protected static final int PUMP = 0, MOTOR = 1, CYLINDER = 2, ACCUMULATOR = 3;

    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    protected void show(int tab) {
        // Every call builds a new activity, taken through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab, false);
        idle();
    }

    /** The user switches to another app and back, or turns the screen off and on. */
    protected void leaveAndReturn() {
        // The same activity object is kept; this exercises stop and restart, not rebuilding from a
        // saved bundle.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected SlideCompoundCard card(int id) {
        return activity.findViewById(id);
    }

    /** Moves a card's seek bar, as a drag to that step does. */
    protected void slide(int cardId, int progress) {
        // setProgress reports the change as not from the user, so the cards must react to any
        // progress change.
        card(cardId).getSlideSeekBar().setProgress(progress);
    }

    /** The value that a card shows, in its unit. */
    protected String shown(int cardId) {
        // The shown text ends with a space, as in "200.0 ".
        return card(cardId).getMessageTextView().getText().toString();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected float number(int id) {
        // Throws NumberFormatException when the text is empty or holds more than a number.
        return Float.parseFloat(text(id));
    }

    protected void select(int spinnerId, String unit) {
        select((Spinner) activity.findViewById(spinnerId), unit);
    }

    @SuppressWarnings("unchecked")
    protected static void select(Spinner spinner, String unit) {
        // The unit must be spelled exactly as in the adapter, where getPosition gives -1
        // otherwise; idle lets the posted selection listener run.
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(unit));
        idle();
    }
}
