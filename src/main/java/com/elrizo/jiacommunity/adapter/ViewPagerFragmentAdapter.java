package com.elrizo.jiacommunity.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;
    public Fragment currentFragment;

    public ViewPagerFragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments, List<String> titles) {
        super(supportFragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // removed fragment does not stay in its old slot.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            this.currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Removes the first tab with the given title, from both lists at once so they stay aligned.
     * An unknown title does nothing.
     */
    public void removeFragmentByTitle(String title) {
        int index = titles.indexOf(title);
        if (index >= 0) {
            fragments.remove(index);
            titles.remove(index);
            notifyDataSetChanged();
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
