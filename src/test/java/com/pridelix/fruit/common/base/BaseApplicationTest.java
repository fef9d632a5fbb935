/*
 * Checks that BaseApplication.showToast draws its text in the custom view's title and drops
 * repeats while the test clock stands still.
 */
package com.pridelix.fruit.common.base;

import android.widget.TextView;
import android.widget.Toast;

import com.pridelix.fruit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void toastShowsTextOnceWithinTwoSeconds() {
        BaseApplication.showToast("hello");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hello", ((TextView) toast.getView().findViewById(R.id.title_tv)).getText().toString());

        // Neither a change of case only nor an empty text adds a toast, so the count stays 1.
        BaseApplication.showToast("HELLO");
        BaseApplication.showToast("");
        assertEquals(1, ShadowToast.shownToastCount());

        // A different text shows at once.
        BaseApplication.showToast("other");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
