/*
 * Declares the view fields and the model holder for edit-profile bindings. A subclass passes each
 * mapped view to the constructor and implements setEditProfile to fill the editProfile field and
 * trigger a rebind. Of the views passed in, only the save button and the included toolbar binding
 * are kept as fields.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.EditProfilePage;

public abstract class EditProfileBindingBase extends ViewDataBinding {


    /**
     * Child binding for the included toolbar; EditProfileBinding sets its title and forwards
     * invalidation to it.
     */
    public final com.galretix.beta.databinding.ToolbarBinding includedToolbar;
    public final android.widget.Button saveButton;

    /**
     * Set by the subclass's setEditProfile and read during its binding pass. It may be null, and
     * then the bound texts become null.
     */
    protected EditProfilePage editProfile;
    public abstract void setEditProfile(com.galretix.beta.model.autoGeneratePojo.EditProfilePage EditProfile);

    protected EditProfileBindingBase(Object _bindingComponent, View _root
            , int localFieldCount
            , android.widget.Button saveButton
            , android.widget.ImageView editPicProfile
            , android.widget.ImageView favouriteIcon
            , android.widget.ImageView image
            , android.view.View imageBg
            , com.google.android.material.textfield.TextInputLayout inpudDob
            , com.google.android.material.textfield.TextInputLayout inpudLastName
            , com.google.android.material.textfield.TextInputLayout inpudName
            , com.google.android.material.textfield.TextInputLayout inputEmail
            , com.google.android.material.textfield.TextInputLayout inputMobile
            , com.galretix.beta.databinding.ToolbarBinding includedToolbar
            , android.widget.RelativeLayout layoutProfile
            , android.widget.RelativeLayout layoutRelativelayout
            , android.widget.RelativeLayout layoutRelativelayoutprofile
            , cn.gavinliu.android.lib.shapedimageview.ShapedImageView profilePic
            , android.widget.Spinner spinnerCity
            , android.widget.EditText textDob
            , android.widget.EditText textEmail
            , android.widget.EditText textLastName
            , android.widget.EditText textMobile
            , android.widget.EditText textName
            , android.widget.TextView textTitle
            , android.widget.ImageView uploadPic
            , android.widget.LinearLayout vpaLayout
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.saveButton = saveButton;
        this.includedToolbar = includedToolbar;
        // Registers the toolbar binding as a contained child of this binding.
        setContainedBinding(includedToolbar);
    }
}
