/*
 * Feeds the home banner ViewPager with three fixed drawables, one ImageView per page, and with
 * page titles read once from a string array when the adapter is built.
 */
package com.lanrelor.rubik.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrelor.resource.R;

/**
 * The pages of the home banner: a picture and a title each.
 */
public class HomePagerAdapter extends PagerAdapter {
    /**
     * The page count comes from this array, so the title array needs at least as many entries or
     * getPageTitle throws for the later pages.
     */
    private static final int[] PICTURES = {R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3};
    private final Activity activity;
    private final String[] titles;

    public HomePagerAdapter(Activity activity) {
        this.activity = activity;
        titles = activity.getResources().getStringArray(R.array.home_banner_titles);
    }

    @Override
    public int getCount() {
        return PICTURES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view, and destroyItem can cast the key back to a View.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView picture = new ImageView(activity);
        // FIT_XY stretches each picture to fill the page and ignores its aspect ratio.
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        picture.setImageResource(PICTURES[position]);
        container.addView(picture);
        return picture;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
