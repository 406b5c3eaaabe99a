/*
 * Abstract ViewPager listener that turns raw scroll callbacks into two higher-level events for
 * subclasses: which page was left, and which pair of adjacent pages is blending and at what
 * offset. onPageSelected records the selected page, and onPageScrolled reconciles it with the
 * scroll position, using lastPosition to recover after a jump of several pages. The abstract hooks
 * are package-private, so subclasses must live in this package, and the scroll-state callback is
 * final and empty.
 */
package com.galretix.beta.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener that reports which page is left and which pair of pages
 * is in transition while the {@link ViewPager} scrolls.
 */

public abstract class PageChangeTracker implements ViewPager.OnPageChangeListener {
    /**
     * The page last reported as selected, adjusted while scrolling.
     */
    private int currentPage;

    /**
     * Keeps track of the last page the scroll was on
     */
    private int lastPosition;

    /*
     * Scroll callback; derives the unselected page and the transitioning pages from the scroll position.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int current = this.currentPage;
        // The page settled elsewhere or moved forward: the previous page is unselected.
        if ((position != currentPage && positionOffset == 0) || (this.currentPage < position)) {
            // Example: once a drag from page 2 settles on page 3, position 3 arrives with offset
            // 0, so page 2 is reported unselected before the transition hook sees page 3.
            onPageUnselected(this.currentPage);
            this.currentPage = position;
            current = position;
        }

        if (Math.abs(this.currentPage - position) > 1) {
            // Jumped more than one page back: fall back to the last scrolled position.
            onPageUnselected(current);
            this.currentPage = this.lastPosition;
        }

        //calculate the current and next positions
        int next = -1;
        // Forward drag: with currentPage 2, the pager reports position 2 and an offset rising
        // toward 1, giving onPageTransition(2, 3, offset), or next -1 on the last page. Backward
        // drag: position drops to 1 while currentPage stays 2, so the else branch yields
        // onPageTransition(1, 2, offset).
        if (this.currentPage == position && this.currentPage + 1 < getPageCount()) {
            next = this.currentPage + 1;
        } else if (this.currentPage > position) {
            next = current;
            current = this.currentPage - 1;
        }

        onPageTransition(current, next, positionOffset);
        this.lastPosition = position;
    }

    /**
     * Track what page is currently being selected
     *
     * @param position the selected page
     */
    @Override
    public final void onPageSelected(int position) {
        // This only records the page; the page being left is reported later from onPageScrolled.
        this.currentPage = position;
    }

    /**
     * Get the current count of the ViewPager
     *
     * @return the number of pages
     */
    abstract int getPageCount();

    /**
     * @param position the page that is no longer selected
     */
    abstract void onPageUnselected(int position);


    @Override
    public final void onPageScrollStateChanged(int state) {
        //Unused
    }

    /**
     * Called while scrolling with the pair of pages in transition.
     *
     * @param current        the page being moved away from
     * @param next           the page being moved towards, or -1
     * @param positionOffset the offset of this transition (from 0 to 1)
     */
    abstract void onPageTransition(int current, int next, float positionOffset);
}
