/*
 * Contract for an indicator bound to a ViewPager: it receives the pager's page-change callbacks
 * and can pass them on to another listener.
 */
package com.syneno.photoeffects.sticker.circleindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
