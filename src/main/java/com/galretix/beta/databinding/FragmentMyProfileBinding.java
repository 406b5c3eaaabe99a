/*
 * Abstract data-binding base for a profile layout that carries one MyProfile value. A subclass
 * passes its views and local field count up through the constructor. The subclass implements
 * setProfile, and getProfile reads the protected field that the subclass writes.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the profile page binding. The constructor stores none of the views it receives; only
 * the root and localFieldCount reach ViewDataBinding.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it; getProfile returns whatever is stored here.
     */
    protected com.galretix.beta.model.autoGeneratePojo.MyProfile profile;

    /**
     * Left to the subclass, which decides how the value is stored and when the views are rebound;
     * nothing here rejects a null profile.
     */
    public abstract void setProfile(com.galretix.beta.model.autoGeneratePojo.MyProfile Profile);

    protected FragmentMyProfileBinding(Object _bindingComponent, View _root
            , int localFieldCount
            , android.widget.ImageView editPic
            , android.widget.ImageView editPicProfile
            , android.widget.ImageView image
            , android.view.View imageBg
            , android.widget.RelativeLayout layout
            , android.widget.RelativeLayout layoutProfile
            , android.widget.RelativeLayout layoutRelativelayout
            , android.widget.RelativeLayout layoutRelativelayoutprofile
            , com.galretix.beta.utils.NonScrollListView populateList
            , cn.gavinliu.android.lib.shapedimageview.ShapedImageView profilePic
            , android.widget.ScrollView scrollView
            , com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer
            , android.widget.TextView textMobile
            , android.widget.TextView textName
    ) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public com.galretix.beta.model.autoGeneratePojo.MyProfile getProfile() {
        return profile;
    }
}
