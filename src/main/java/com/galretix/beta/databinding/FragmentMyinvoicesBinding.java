/*
 * Abstract binding base for an invoice list layout with a title string and an included toolbar.
 * The constructor forwards the root and field count to ViewDataBinding, keeps the toolbar binding
 * in a final field and links it as contained. The title goes in through the subclass's setTitle
 * and comes back out through getTitle.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the title and the included toolbar binding for the invoice list.
 */
public abstract class FragmentMyinvoicesBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it.
     */
    protected String title;
    // views
    @NonNull
    public final ToolbarBinding toolbar;

    protected FragmentMyinvoicesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View emptyLayout
            , RecyclerView invoiceList
            , ToolbarBinding includedToolbar
            , ProgressBar progressBar
            , ShimmerFrameLayout shimmerViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = includedToolbar;
        // Registers the toolbar binding as contained in this one, so its rebinds go through this
        // binding.
        setContainedBinding(includedToolbar);
    }

    public abstract void setTitle(@Nullable String modelOldTitle);

    public String getTitle() {
        return title;
    }
}
