/*
 * Builds a CoverterCard the way a layout inflater does, then checks that loading one unit array
 * gives both spinners a single shared adapter.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverterCardTest {

    @Test
    public void bothSpinnersGetTheSameUnitList() {
        // as a layout builds it: the constructor with attributes, then onFinishInflate
        CoverterCard card = new CoverterCard(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        card.onFinishInflate();
        card.setSpinnerEntries(R.array.pressureUnits);
        // assertSame demands one adapter instance, not two equal lists.
        assertSame(card.getLeftSpinner().getAdapter(), card.getRightSpinner().getAdapter());
        // The pressure list has seven units, with psi fourth at index 3.
        assertEquals(7, card.getRightSpinner().getAdapter().getCount());
        assertEquals("psi", card.getLeftSpinner().getAdapter().getItem(3).toString());
    }
}
