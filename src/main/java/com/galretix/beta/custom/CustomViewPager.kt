package com.galretix.beta.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be switched off. Paging starts enabled.
 */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var pagingAllowed: Boolean? = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        // With paging off, returning false here and in onTouchEvent leaves touches to child views
        // and stops swipe page changes.
        if (this.pagingAllowed!!) {
            return super.onInterceptTouchEvent(event)
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.pagingAllowed!!) {
            super.onTouchEvent(event)

        } else false

    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingAllowed = enabled
    }
}
