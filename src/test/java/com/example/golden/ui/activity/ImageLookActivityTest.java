/*
 * Checks the full-screen image viewer by reaching it the way the app does. A GuideActivity calls
 * IntentTools.startImageLookActivity, the intent it starts is taken from the Robolectric shadow,
 * and ImageLookActivity is built from that intent. The tests cover the page count, the position
 * counter as the pager moves, and both ways of closing the viewer.
 */
package com.example.golden.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.IntentTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.GoldenServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLookActivityTest {
    private GoldenServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * The tests treat position as one-based: open(2) leaves the pager on item 1 with the counter
     * at 2/3.
     */
    private ImageLookActivity open(int position) {
        GuideActivity from = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ArrayList<String> images = new ArrayList<>();
        // Three image URLs on the local GoldenServer's port, so the viewer always has exactly
        // three pages.
        for (String name : Arrays.asList("a", "b", "c")) images.add("http://127.0.0.1:" + server.port() + "/img/" + name + ".png");
        IntentTools.startImageLookActivity(from, position, images);
        Intent look = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ImageLookActivity.class, look).setup().get();
    }

    @Test
    public void pagesCountAndClose() {
        ImageLookActivity activity = open(2);
        ViewPager pager = activity.findViewById(R.id.vpImage);
        TextView counter = activity.findViewById(R.id.tvImageNum);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());

        // Even this smooth scroll has updated the counter from 2/3 to 3/3 by the next line.
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        activity.findViewById(R.id.llClose).performClick();
        TestServer.waitFor(() -> true); // lets ButterKnife's click debounce reset for later tests
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingThePhotoCloses() {
        ImageLookActivity activity = open(1);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.photo_view).performClick();
        assertTrue(activity.isFinishing());
    }
}
