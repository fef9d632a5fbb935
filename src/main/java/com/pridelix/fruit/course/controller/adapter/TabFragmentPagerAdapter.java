/*
 * Hands a ViewPager a fixed list of fragments and their tab titles. A title is matched to a
 * fragment by index, so the title list needs at least getCount entries or getPageTitle throws.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.pridelix.fruit.common.base.BaseFragment;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mlist;
    private List<String> listTitles;
    public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> mlist,List<String> listTitles) {
        super(fm);
        this.mlist = mlist;
        this.listTitles = listTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Logs each fragment as the pager requests it.
        Log.d("5555555555",mlist.get(position)+"碎片"+position);
        return mlist.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return mlist.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return listTitles.get(position);
    }
}
