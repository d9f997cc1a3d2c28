package com.yaming.widget.loop.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the yaming loop view pager: dots and a note text follow the page, and while
 * looping it moves on every few seconds, back to the first page after the last.
 */
public class AutoLoopViewPager extends ViewPager implements ViewPager.OnPageChangeListener, Runnable {
    private static final long DELAY = 3000;
    public boolean autoPlay;
    private TextView noteText;
    private final List<ImageView> dots = new ArrayList<>();
    private int focused;
    private int normal;

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(this);
    }

    public void setNoteText(TextView noteText) {
        this.noteText = noteText;
    }

    public void addDot(ImageView dot) {
        dots.add(dot);
    }

    public void setFocused(int res) {
        focused = res;
        onPageSelected(getCurrentItem());
    }

    public void setNormal(int res) {
        normal = res;
        onPageSelected(getCurrentItem());
    }

    public void setChange(boolean change) {
        autoPlay = change;
    }

    public void startLoop() {
        stopLoop();
        postDelayed(this, DELAY);
    }

    public void stopLoop() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
        postDelayed(this, DELAY);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? focused : normal);
        }
        if (noteText != null && getAdapter() != null) {
            noteText.setText(getAdapter().getPageTitle(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
