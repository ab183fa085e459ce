/*
 * Builds the app's only screen: a ViewPager whose adapter makes one sizing fragment per page
 * (pump, motor, cylinder, accumulator) and labels each page from TITLES. The page count comes from
 * TITLES, so the order of that array and the switch in getItem must match position by position.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.fragments.FragmentAccumulator;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.fragments.FragmentCylinder;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.fragments.FragmentMotor;
import com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator.fragments.FragmentPump;

/**
 * The start: one tab per sizing fragment, in a pager with a tab strip.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Page titles by pager position. Its length is the page count, so a new tab needs an entry
     * here and a case in getItem.
     */
    private static final int[] TITLES = {R.string.tab_pump, R.string.tab_motor, R.string.tab_cylinder, R.string.tab_accumulator};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter asks getItem only when the fragment manager holds no fragment for
        // that position, so these constructors do not run again on each swipe.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 map to pump, motor and cylinder, and every other position falls
                // to the accumulator. A fifth title with no new case would show a second
                // accumulator.
                switch (position) {
                    case 0:
                        return new FragmentPump();
                    case 1:
                        return new FragmentMotor();
                    case 2:
                        return new FragmentCylinder();
                    default:
                        return new FragmentAccumulator();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title is looked up in the activity's resources on each call rather than
                // being stored.
                return getString(TITLES[position]);
            }
        });
    }
}
