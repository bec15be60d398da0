package com.syneno.photoeffects.sticker.circleindicator;

/**
 * Adapter for pagers that also supply an icon resource for each page index.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
