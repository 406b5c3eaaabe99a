/*
 * A RecyclerView whose only change is in onMeasure, where a wrap_content height is replaced by a
 * very large AT_MOST bound.
 */
package com.galretix.beta.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NonScrollListView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec: Int = heightMeasureSpec

        // With wrap_content, measure against an effectively unbounded height so all items are laid out
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // Shifting right by 2 keeps the size within the 30 bits MeasureSpec has for a size,
            // because the top two bits hold the mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST
            )
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
