/*
 * Checks the app's start: Robolectric must build AnswerApplication, and launch() brings up the
 * launcher activity. That activity must register itself as AppActivity.INSTANCE and add a
 * full-height frame as the second child of the content view. The attribution init must log the
 * built channel.
 */
package com.jalvanix.answerhappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLaysTheAdOverlayOverTheGameAndStartsAppLog() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnswerApplication);

        Activity activity = AppLauncher.launch().get();

        assertSame(activity, AppActivity.INSTANCE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay frame is expected at index 1, after the view the activity laid out first.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof FrameLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(1).getLayoutParams().height);
        assertTrue(Logs.contains("AppLog", "channel=toutiao"));
    }
}
