/*
 * Binds the edit-profile screen, which embeds a toolbar layout as a child binding. The constructor
 * maps 26 view slots, passes the typed views to the base class and then invalidates everything.
 * setEditProfile stores the page model, marks bit 0x2 and requests a rebind. executeBindings then
 * reads the page title and button text from the model and pushes them to the save button and the
 * toolbar title. The setter and the binding pass share the dirty-flag word under the object's
 * lock, and each invalidation and pending check is forwarded to the toolbar binding.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fashalot.R;

public class EditProfileBinding extends EditProfileBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Capacity 26 matches the slot count passed to mapBindings. The entry says that the view
        // in slot 2 holds one included layout, tagged toolbar, whose binding is made from
        // R.layout.toolbar and stored in slot 3; that is why bindings[3] is cast to ToolbarBinding
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(2
                , new String[]{"toolbar"}
                , new int[]{3}
                , new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 4);
        sViewsWithIds.put(R.id.layout_profile, 5);
        sViewsWithIds.put(R.id.layoutRelativelayout, 6);
        sViewsWithIds.put(R.id.edit_pic_profile, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.layoutRelativelayoutprofile, 9);
        sViewsWithIds.put(R.id.profile_pic, 10);
        sViewsWithIds.put(R.id.upload_pic, 11);
        sViewsWithIds.put(R.id.input_mobile, 12);
        sViewsWithIds.put(R.id.text_mobile, 13);
        sViewsWithIds.put(R.id.inpud_name, 14);
        sViewsWithIds.put(R.id.text_name, 15);
        sViewsWithIds.put(R.id.inpud_last_name, 16);
        sViewsWithIds.put(R.id.text_last_name, 17);
        sViewsWithIds.put(R.id.input_email, 18);
        sViewsWithIds.put(R.id.text_email, 19);
        sViewsWithIds.put(R.id.inpud_dob, 20);
        sViewsWithIds.put(R.id.text_dob, 21);
        sViewsWithIds.put(R.id.text_title, 22);
        sViewsWithIds.put(R.id.vpa_layout, 23);
        sViewsWithIds.put(R.id.spinner_city, 24);
        sViewsWithIds.put(R.id.favourite_icon, 25);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout layoutRelative;

    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach the base constructor by position only, and each cast throws
        // ClassCastException if the layout puts another view type in that slot.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.galretix.beta.databinding.ToolbarBinding) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[9]
                , (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) bindings[10]
                , (android.widget.Spinner) bindings[24]
                , (android.widget.EditText) bindings[21]
                , (android.widget.EditText) bindings[19]
                , (android.widget.EditText) bindings[17]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[23]
        );
        // Slots 0 to 2 have no entry in sViewsWithIds; their tags are cleared once the mapping has
        // found them.
        this.saveButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutRelative = (android.widget.RelativeLayout) bindings[2];
        this.layoutRelative.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit; bit 0x2 belongs to the editProfile variable.
            mDirtyFlags = 0x4L;
        }
        // The child toolbar is invalidated too, so its own bindings run again when
        // executeBindingsOn reaches it.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setEditProfile(com.galretix.beta.model.autoGeneratePojo.EditProfilePage EditProfile) {
        this.editProfile = EditProfile;
        synchronized(this) {
            // Marks only the editProfile bit. executeBindings tests mask 0x6, so this bit alone is
            // enough to refresh both texts (0x2 & 0x6 = 0x2).
            mDirtyFlags |= 0x2L;
        }
        // Fires the property change for id 9, the same id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false. The cast throws if the object passed
        // for id 9 is not an EditProfilePage.
        if (9 == variableId) {
            setEditProfile((com.galretix.beta.model.autoGeneratePojo.EditProfilePage) variable);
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
            // The flags are copied and cleared in one locked step. A setter that runs during the
            // pass then sets a bit that survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galretix.beta.model.autoGeneratePojo.EditProfilePage editProfile = this.editProfile;
        java.lang.String editProfilePageTitleText = null;
        java.lang.String editProfilePageButtonText = null;
        com.galretix.beta.model.autoGeneratePojo.Row pageTitle = null;
        com.galretix.beta.model.autoGeneratePojo.Row button = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // Each level of the model chain is null-checked. With a null editProfile,
                // pageTitle or button, the matching text stays null and is still written to the
                // view below.
                if (editProfile != null) {
                    // read editProfile.pageTitle
                    pageTitle = editProfile.getPageTitle();
                    // read editProfile.button
                    button = editProfile.getButton();
                }


                if (pageTitle != null) {
                    // read editProfile.pageTitle.text
                    editProfilePageTitleText = pageTitle.getText();
                }
                if (button != null) {
                    // read editProfile.button.text
                    editProfilePageButtonText = button.getText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, editProfilePageButtonText);
            this.includedToolbar.setTitle(editProfilePageTitleText);
        }
        // Runs the child toolbar's pending bindings right away, so the title set above reaches the
        // toolbar views during this same pass.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
