/*
 * Binds the my-profile screen. The constructor maps 16 view slots from the inflated tree, hands
 * fourteen typed views to the base class, and keeps the root layout and an inner linear layout.
 * setProfile stores the model reference in the base field. Dirty flags live in one word under the
 * object's lock: invalidateAll sets them and requests a rebind, and executeBindings writes no
 * values and only clears them.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class MyProfileBinding extends FragmentMyProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 15 are found by view id. Slots 0 and 1, the root and the inner linear layout,
     * have no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.shimmer_view_container, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.image_bg, 5);
        sViewsWithIds.put(R.id.layout_profile, 6);
        sViewsWithIds.put(R.id.layoutRelativelayout, 7);
        sViewsWithIds.put(R.id.edit_pic_profile, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.layoutRelativelayoutprofile, 10);
        sViewsWithIds.put(R.id.profile_pic, 11);
        sViewsWithIds.put(R.id.edit_pic, 12);
        sViewsWithIds.put(R.id.text_name, 13);
        sViewsWithIds.put(R.id.text_mobile, 14);
        sViewsWithIds.put(R.id.populate_list, 15);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout layoutLinear;

    public MyProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the array length: the root in slot 0, the linear layout in slot 1 and the highest
        // id slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MyProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow FragmentMyProfileBinding's parameters. The casts throw if a slot
        // in the layout holds another view type.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.galretix.beta.utils.NonScrollListView) bindings[15]
                , (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) bindings[11]
                , (android.widget.ScrollView) bindings[2]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 must hold a LinearLayout, or this cast throws.
        this.layoutLinear = (android.widget.LinearLayout) bindings[1];
        this.layoutLinear.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 left by the constructor, means a binding pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProfile(com.galretix.beta.model.autoGeneratePojo.MyProfile Profile) {
        this.profile = Profile;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the same lock that invalidateAll uses, so hasPendingBindings
            // turns false after this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
