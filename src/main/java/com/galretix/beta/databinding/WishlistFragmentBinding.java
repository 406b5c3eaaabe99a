/*
 * Abstract binding base for a wishlist layout with two variables, a name string and a
 * SaveWishlist. The constructor forwards the root and field count, keeps the text views and the
 * included toolbar binding, and links the toolbar as contained. The subclass implements both
 * setters, and the getters return wishlistName and wishlist.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.autoGeneratePojo.SaveWishlist;
import com.galretix.beta.utils.NonScrollListView;

/**
 * Holds the wishlist screen views and the nested toolbar binding. It exposes setters for the list
 * name and the saved list.
 */
public abstract class WishlistFragmentBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ToolbarBinding headerLayout;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView emptyText;
    public final TextView countText;

    /**
     * Null until a subclass assigns it; set independently of wishlist.
     */
    protected String wishlistName;
    protected SaveWishlist wishlist;

    /**
     * The five layout and list view arguments come first, and the six kept views follow in the
     * same order the fields are assigned below.
     */
    protected WishlistFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layout, NonScrollListView listview, LinearLayout layoutCount
            , LinearLayout layoutFooter, NonScrollListView listviewEmpty, TextView titleText
            , ToolbarBinding headerLayout, TextView subtitleText, TextView footerText, TextView emptyText
            , TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        // Must come before setContainedBinding, which reads this field; reordering the two lines
        // would pass null.
        this.headerLayout = headerLayout;
        // Registers the toolbar binding so its rebind requests route through this binding.
        setContainedBinding(this.headerLayout);
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.countText = countText;

    }

    /**
     * A name setter is declared separately from the list setter, so each can be bound on its own.
     */
    public abstract void setWishlistName(String wishlistName);

    public abstract void setWishlist(SaveWishlist wishlist);

    public String getWishlistName() {
        return wishlistName;
    }

    public SaveWishlist getWishlist() {
        return wishlist;
    }
}
