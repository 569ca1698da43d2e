/*
 * Drives GuideActivity under Robolectric against the local test server. It waits for the XBanner
 * to hold three server-supplied pages, then checks that the start button stays hidden on the
 * middle page and appears on the last. It then taps the button and expects MainActivity to be
 * started and the guide to finish.
 */
package com.example.golden.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.stx.xhb.androidx.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void guidePagesComeFromTheServerAndStartOnTheLastPageOpensMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        XBanner banner = activity.findViewById(R.id.xbanner);
        TestServer.waitFor(() -> banner.getRealCount() == 3);
        // Relies on the banner's first child being its ViewPager, so paging that pager moves the
        // banner.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        View start = activity.findViewById(R.id.tvStart);

        // Passing false jumps without a scroll animation, so the page is current at once.
        pager.setCurrentItem(1, false);
        TestServer.waitFor(() -> true);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2, false);
        TestServer.waitFor(() -> start.getVisibility() == View.VISIBLE);

        start.performClick();
        TestServer.waitFor(() -> true); // lets ButterKnife's click debounce reset for later tests
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
