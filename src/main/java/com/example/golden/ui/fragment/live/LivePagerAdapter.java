/*
 * Creates a new fragment each time the pager asks for a page: position 0 gives the room page and
 * any other position the working page. getCount is fixed at 2. FragmentPagerAdapter calls getItem
 * only when it has no fragment attached for that position, so a page is not rebuilt on every
 * swipe.
 */
package com.example.golden.ui.fragment.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 直播页的两个标签页:0 猪视直播(LiveRoomFragment),1 天不亮来工作(LiveWorkingFragment)。
 * 顺序和 LiveListFragment 里标签的 setCurrentItem 一致。
 */
public class LivePagerAdapter extends FragmentPagerAdapter {

    public LivePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new LiveRoomFragment();
        }
        return new LiveWorkingFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
