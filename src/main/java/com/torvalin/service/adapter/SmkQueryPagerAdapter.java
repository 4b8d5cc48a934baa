/*
 * Supplies a ViewPager with prebuilt page views, one per entry in the views list, and takes tab
 * titles by index from the matching category items. Pages are added to and removed from the pager
 * container directly, and no pager state is saved or restored.
 */
package com.torvalin.service.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvalin.service.model.HomeCategotyItem;
import com.torvalin.service.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class SmkQueryPagerAdapter extends PagerAdapter {

	private List<View> mViews;
	private ArrayList<HomeCategotyItem> mItems;
	public SmkQueryPagerAdapter(List<View> views, ArrayList<HomeCategotyItem> mItems) {
		super();
		this.mViews = views;
		this.mItems = mItems;
		// Null lists are replaced with empty ones so the later size and emptiness checks never see
		// null.
		if(this.mViews==null) {
			this.mViews = new ArrayList<>();
		}
		if(this.mItems==null) {
			this.mItems = new ArrayList<>();
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if(mViews!=null&&mViews.size()>position) {
			((ViewPager) container).removeView(mViews.get(position));
		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// The page count comes from the views list but is zero while the item list is empty; for
		// example, three views and no items show no pages.
		return ListUtil.isEmpty(mItems)?0:mViews.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
	if(mItems!=null&&mItems.size()>position&&mItems.get(position)!=null) {
		return mItems.get(position).getCateName();
	}
		// Falls back to an empty title when no item, or a null item, sits at that position.
		return "";
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mViews.get(position));
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		return mViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
