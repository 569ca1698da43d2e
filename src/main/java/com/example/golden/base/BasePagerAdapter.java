/*
 * Supplies a fixed list of fragments and optional titles to a ViewPager through
 * FragmentStatePagerAdapter. The page count comes from the fragment list, and the title list is
 * read at the same positions.
 */
package com.example.golden.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentStatePagerAdapter
{
    private List<String> mTitles;
    private List<Fragment> mFragments;
    public BasePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments)
    {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles are optional: a null or empty list gives every page an empty title. A non-empty
        // list needs an entry for every fragment position.
        if (mTitles != null && mTitles.size() > 0)
        {
            return mTitles.get(position);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position)
    {
        return mFragments.get(position);
    }
}
