/*
 * Binds a cards-created page to three text views: the row1 text goes to titleText, the row text to
 * subtitleText and the button row's text to the button label. There are no included layouts and no
 * observed fields, and setVariable accepts no id. Each pass therefore reads the cardsCreatedPage
 * field as it is when executeBindings runs.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;

public class CardsCreatedBinding extends CardsCreatedBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout container;

    static {

        sIncludes = null;
        // Only image_icon is located by id, in slot 4; slots 0 to 3 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_icon, 4);
    }

    private long dirtyFlags = -1;

    public CardsCreatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CardsCreatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the binding tags used for lookup, then registers the binding on the root and
        // forces a first full pass.
        this.button.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which the 0x3 mask in executeBindings includes, so the next pass
            // rewrites all three texts.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so callers get false for every id.
        return false;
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
            this.dirtyFlags = 0;
        }
        com.galretix.beta.model.autoGeneratePojo.CardsCreatedTwidPage cardsCreatedPage = this.cardsCreatedPage;
        java.lang.String cardsCreatedPageButtonText = null;
        java.lang.String cardsCreatedPageRowText = null;
        java.lang.String cardsCreatedPageRow1Text = null;
        com.galretix.beta.model.autoGeneratePojo.Row cardsCreatedPageButton = null;
        com.galretix.beta.model.autoGeneratePojo.Row cardsCreatedPageRow = null;
        com.galretix.beta.model.autoGeneratePojo.Row cardsCreatedPageRow1 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Each level is null-checked. With a null page, or a page whose row is null, the
            // matching text stays null and TextViewBindingAdapter.setText receives null for that
            // view.
            if (cardsCreatedPage != null) {
                cardsCreatedPageRow1 = cardsCreatedPage.getRow1();
                cardsCreatedPageRow = cardsCreatedPage.getRow();
                cardsCreatedPageButton = cardsCreatedPage.getButton();
            }


            if (cardsCreatedPageRow1 != null) {
                cardsCreatedPageRow1Text = cardsCreatedPageRow1.getText();
            }
            if (cardsCreatedPageRow != null) {
                cardsCreatedPageRowText = cardsCreatedPageRow.getText();
            }
            if (cardsCreatedPageButton != null) {
                cardsCreatedPageButtonText = cardsCreatedPageButton.getText();
            }
        }
        // The same 0x3 test guards writing; all three views are updated together whenever either
        // bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.button, cardsCreatedPageButtonText);
            TextViewBindingAdapter.setText(this.titleText, cardsCreatedPageRow1Text);
            TextViewBindingAdapter.setText(this.subtitleText, cardsCreatedPageRowText);
        }
    }
}
