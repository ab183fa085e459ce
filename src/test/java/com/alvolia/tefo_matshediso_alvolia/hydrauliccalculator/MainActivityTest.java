/*
 * Starts the app once on a screen 411 dp wide and 1800 dp tall, then steps the pager through every
 * page. For each page it checks the title and the main output, then draws the whole window into a
 * PNG. Native graphics mode is set so that drawing fills the bitmap with pixels.
 */
package com.alvolia.tefo_matshediso_alvolia.hydrauliccalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, shows each tab, checks that it computed its outputs at the
 * start values, and writes a picture of each tab to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1800dp")
public class MainActivityTest extends TabScreen {

    @Test
    public void opensFourTabsWithTheirOutputsComputed() throws Exception {
        show(PUMP);
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] tabs = {"Pump", "Motor", "Cylinder", "Accumulator"};
        int[] outputs = {R.id.pump_textView_Pump_Size, R.id.motor_textView_Capacity,
                R.id.cylinder_textView_Pushing_Force, R.id.accumulator_size_textView};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            // The page changes with no animation, then the main looper is idled so the page's
            // fragment is made and laid out before its views are read.
            pager.setCurrentItem(i, false);
            idle();
            assertEquals(tabs[i], pager.getAdapter().getPageTitle(i).toString());
            TextView output = activity.findViewById(outputs[i]);
            // The output must be digits, a dot and exactly one decimal; on failure the message
            // shows what was there.
            assertTrue(tabs[i] + " shows " + output.getText(), output.getText().toString().matches("\\d+\\.\\d"));
            // The picture is drawn after the check, so a file exists only for a page whose output
            // passed.
            savePicture(activity.getWindow().getDecorView(), tabs[i]);
            // Only the pump page's start value is checked exactly: 5000 / 1296 = 3.86, shown as
            // 3.9.
            if (i == 0) {
                // 1000 x 5 l/min / (0.9 x 1440 rpm)
                assertEquals("3.9", output.getText().toString());
            }
        }
    }

    private static void savePicture(View view, String name) throws Exception {
        // The bitmap takes the decor view's laid-out size, which is why the page is idled first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and that result is ignored.
        dir.mkdirs();
        // Try-with-resources closes the stream even when compress throws.
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
