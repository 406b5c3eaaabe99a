/*
 * Binds the add-cards screen: a toggle model supplies the labels of two radio buttons, and a title
 * string goes to an included toolbar. setTitle and setToggle store their value in the base class,
 * set separate dirty bits and request a rebind. executeBindings masks the snapshot so that each
 * input updates only its own views, then runs the toolbar binding. hasPendingBindings and
 * invalidateAll also cover the toolbar binding.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.ToggleButton;

public class ToggleBindingImpl extends FragmentAddCardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes the toolbar layout into slot 4. Views mapped by id take slots
        // 5 to 9, which gives ten slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.llayout, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.framelayout, 8);
        sViewsWithIds.put(R.id.fragment_connection, 9);
    }
    // views
    private final RelativeLayout relativeContainer;
    private final LinearLayout linearContainer;
    // dirty bits: 0x2 title, 0x4 toggle, 0x8 invalidate all
    private long dirtyFlags = -1;

    public ToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters; a mismatched index fails
        // the cast.
        super(bindingComponent, root, 1, (RadioButton) bindings[2], (RadioButton) bindings[3], (FrameLayout) bindings[9], (LinearLayout) bindings[8], (ToolbarBinding) bindings[4], (LinearLayout) bindings[6], (RadioGroup) bindings[7], (ShimmerFrameLayout) bindings[5]);

        this.leftRadio.setTag(null);
        this.rightRadio.setTag(null);
        this.relativeContainer = (RelativeLayout) bindings[0];
        relativeContainer.setTag(null);
        this.linearContainer = (LinearLayout) bindings[1];
        linearContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        super.mTitle = title;
        synchronized (this) {
            // Sets the title bit 0x2. Property id 35 is the title id that setVariable uses.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setToggle(@Nullable ToggleButton toggle) {
        super.mToggle = toggle;
        synchronized (this) {
            // Sets the toggle bit 0x4. Property id 36 is the toggle id that setVariable uses.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar update keeps this binding pending even when its own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Invalidates the toolbar too, so a full rebind also refreshes the included layout.
        toolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setTitle((String) variable);
        } else if (36 == variableId) {
            // A value that is not a ToggleButton fails the cast with a ClassCastException.
            setToggle((ToggleButton) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshot and cleared under the lock, so any bits set during this pass
            // are kept for the next pass.
            this.dirtyFlags = 0;
        }

        java.lang.String title = mTitle;
        java.lang.String toggleRightText = null;
        java.lang.String toggleLeftText = null;
        com.galretix.beta.model.autoGeneratePojo.ToggleButton toggle = mToggle;
        com.galretix.beta.model.autoGeneratePojo.Row toggleRight = null;
        com.galretix.beta.model.autoGeneratePojo.Row toggleLeft = null;

        // Mask 0xc is the toggle bit (0x4) plus invalidate-all (0x8). For example, after only
        // setTitle the flags are 0x2, and 0x2 & 0xc is 0, so the radio labels are neither read nor
        // rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            if (toggle != null) {
                // read toggle.toggleRight
                toggleRight = toggle.getToggleRight();
                // read toggle.toggleLeft
                toggleLeft = toggle.getToggleLeft();
            }


            if (toggleRight != null) {
                // read toggle.toggleRight.text
                toggleRightText = toggleRight.getText();
            }
            if (toggleLeft != null) {
                // read toggle.toggleLeft.text
                toggleLeftText = toggleLeft.getText();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.leftRadio, toggleLeftText);
            TextViewBindingAdapter.setText(this.rightRadio, toggleRightText);
        }
        // Mask 0xa is the title bit (0x2) plus invalidate-all (0x8). After only setToggle, 0x4 &
        // 0xa is 0, so the toolbar title is not reset.
        if ((dirtyFlags & 0xaL) != 0) {

            this.toolbar.setTitle(title);
        }
        // Runs the toolbar binding last, so it renders the title set just above in the same pass.
        executeBindingsOn(this.toolbar);
    }
}
