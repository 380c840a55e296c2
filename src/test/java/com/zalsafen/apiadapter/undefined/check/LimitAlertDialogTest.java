/*
 * Checks on Robolectric that LimitAlertDialogLayout puts a fixed title in its first child and
 * numbers the given lines in its second, and that cancelling a shown AlertDialog reaches its
 * onDismiss hook.
 */
package com.zalsafen.apiadapter.undefined.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LimitAlertDialogTest {

    @Test
    public void dialogShowsNumberedLinesAndReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LimitAlertDialogLayout layout = new LimitAlertDialogLayout(activity);
        layout.setContent(Arrays.asList("a", "b"));
        assertEquals("未成年人保护提示", ((TextView) layout.getChildAt(0)).getText().toString());
        // Each item gets a 1-based number and "、"; all but the last end in "；" and a newline, and
        // the last ends in "。".
        assertEquals("1、a；\n2、b。", ((TextView) layout.getChildAt(1)).getText().toString());

        // A one-element array lets the anonymous subclass set the flag, because captured locals
        // must be effectively final.
        final boolean[] dismissed = {false};
        AlertDialog dialog = new AlertDialog(layout) {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        };
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        // Runs the queued main-looper work, so the dismiss reaches onDismiss before the flag is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }
}
