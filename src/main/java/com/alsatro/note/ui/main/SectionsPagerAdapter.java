/*
 * Feeds a view pager a fixed set of fragments and tab titles given as parallel arrays, so a page
 * position indexes both arrays directly and no fragment is created here.
 */
package com.alsatro.note.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    private String[] tabTitles;
    private Fragment[] fragments;

    /**
     * tabTitles needs at least as many entries as fragments, because getCount is taken from
     * fragments alone and getPageTitle reads the same position.
     */
    public SectionsPagerAdapter(Context context, FragmentManager fm, String[] tabTitles,Fragment[] fragments) {
        super(fm);
        mContext = context;
        this.tabTitles=tabTitles;
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
