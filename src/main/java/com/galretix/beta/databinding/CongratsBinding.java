/*
 * Abstract data-binding base for a layout: the constructor passes only the binding component, root
 * and field count to ViewDataBinding and keeps none of the view arguments.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CongratsBinding extends ViewDataBinding {
    protected CongratsBinding(Object o, View view, int i, RelativeLayout brandLayout, Button buttonDone, RelativeLayout detailsLayout, ImageView imageLogo, ShimmerFrameLayout shimmerFrameLayout, TextView textCongrats, TextView textDesc) {
        super(o, view, i);
    }
}
