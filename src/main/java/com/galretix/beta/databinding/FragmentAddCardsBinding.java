/*
 * Abstract binding base for a two-option toggle screen. It keeps the left and right radio buttons
 * and the included toolbar, and it holds two variables: a ToggleButton model and a title string.
 * Subclasses implement setToggle and setTitle to write mToggle and mTitle, and the getters return
 * those fields unchanged.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.ToggleButton;

/**
 * Base for the toggle layout. It exposes the two radio buttons and the included toolbar; the other
 * views passed in are not kept as fields.
 */
public abstract class FragmentAddCardsBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton leftRadio;
    @NonNull
    public final RadioButton rightRadio;
    @NonNull
    public final ToolbarBinding toolbar;
    protected ToggleButton mToggle;
    protected String mTitle;

    /**
     * leftRadio and rightRadio share a type. Swapping them in the subclass call still compiles but
     * swaps which button each field refers to.
     */
    protected FragmentAddCardsBinding(Object _bindingComponent, View _root, int localFieldCount,
                            RadioButton leftRadio, RadioButton rightRadio, FrameLayout framelayout,
                            LinearLayout llayout, ToolbarBinding toolbar, LinearLayout mainLayout,
                            RadioGroup radioGroup, ShimmerFrameLayout shimmerViewContainer) {
        super(_bindingComponent, _root, localFieldCount);
        this.leftRadio = leftRadio;
        this.rightRadio = rightRadio;
        this.toolbar = toolbar;
        // The toolbar is registered as a child binding, so its rebind requests are passed up to
        // this binding.
        setContainedBinding(toolbar);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setToggle(@Nullable ToggleButton toggle);

    public String getTitle() {
        return mTitle;
    }

    public ToggleButton getToggle() {
        return mToggle;
    }
}
