/*
 * Copies texts from a MembershipCardsFoundPage into five views: the button, a view for the main
 * text, two views for the prefix and suffix of the second row, and one for the third row. setPage,
 * or setVariable with id 34, stores the page, sets flag bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the flags and, when either bit is
 * set, reads every part null-safely and writes all five views together.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.MembershipCardsFoundPage;
import com.galretix.beta.model.autoGeneratePojo.Row;
import com.galretix.beta.model.staticData.MembershipCardFoundRow2;

public class MembershipCardsFoundBindingImpl extends MembershipCardsFoundBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final TextView titleText4;

    public MembershipCardsFoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine views: slots 6 to 8 are found by id, slots 0 to 5 by binding tag, and there are no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.image1, 6);
        VIEWS_WITH_IDS.put(R.id.layout_message, 7);
        VIEWS_WITH_IDS.put(R.id.my_cards_list, 8);
    }

    @Override
    public void setPage(@Nullable MembershipCardsFoundPage page) {
        this.page = page;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Announces property id 34, matching the id that setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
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
            // Bit 2 is the full-rebind bit, covered by mask 3 in executeBindings together with the
            // page bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private MembershipCardsFoundBindingImpl(@Nullable DataBindingComponent bindingComponent, View view, @NonNull Object[] objects) {
        // The base stores slot 5 as button, 4 as titleText, 3 as subtitleText and 1 as footerText;
        // slot 2, which gets the row-2 prefix, is kept here as titleText4.
        super(bindingComponent, view, 0, (Button) objects[5], (ImageView) objects[6], (LinearLayout) objects[7], (ViewPager) objects[8], (TextView) objects[4], (TextView) objects[3], (TextView) objects[1]);
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText4 = (TextView) objects[2];
        this.titleText4.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            // Any other object type passed under id 34 fails this cast with a ClassCastException.
            setPage((MembershipCardsFoundPage) variable);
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
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MembershipCardsFoundPage page = this.page;
        String buttonText = null;
        String mainText = null;
        String prefix = null;
        String suffix = null;
        String row3Text = null;
        if ((flags & 3) != 0) {
            Row button;
            Row main;
            MembershipCardFoundRow2 row2;
            Row row3;
            if (page != null) {
                button = page.getButton();
                main = page.getMain();
                row2 = page.getRow2();
                row3 = page.getRow3();
            } else {
                button = null;
                main = null;
                row2 = null;
                row3 = null;
            }
            buttonText = button != null ? button.getText() : null;
            mainText = main != null ? main.getText() : null;
            // Row 2 feeds two views: its prefix goes to titleText4 and its suffix to subtitleText.
            // With row2 null both are null, while the other texts still show.
            if (row2 != null) {
                prefix = row2.getPrefix();
                suffix = row2.getSuffix();
            }
            if (row3 != null) {
                row3Text = row3.getText();
            }
        }
        if ((flags & 3) != 0) {
            // The text views are not filled in layout order: footerText shows the main text and
            // titleText the third row.
            TextViewBindingAdapter.setText(this.button, buttonText);
            TextViewBindingAdapter.setText(this.titleText4, prefix);
            TextViewBindingAdapter.setText(this.titleText, row3Text);
            TextViewBindingAdapter.setText(this.subtitleText, suffix);
            TextViewBindingAdapter.setText(this.footerText, mainText);
        }
    }
}
