/*
 * Abstract binding base for the FAQ layout. The subclass passes the inflated views in parameter
 * order, and three of them are kept for callers to read or fill. The single variable is a
 * FrequentlyAskedQuestionsPage, written by the subclass's setPage and returned by getPage.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galretix.beta.model.autoGeneratePojo.FrequentlyAskedQuestionsPage;

/**
 * Only searchEdit and the two text views are kept as fields. The other views are still taken so
 * that the argument order matches what FaqPageBinding passes.
 */
public abstract class FragmentFaqLayoutBinding extends ViewDataBinding {
    /**
     * Protected so the subclass setter can store into it. It stays null until then, and becomes
     * null again when setPage is given null.
     */
    protected FrequentlyAskedQuestionsPage page;
    // views
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are adjacent TextViews. Passing them swapped still compiles, and
     * each text then appears in the other view.
     */
    protected FragmentFaqLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView faqList
            , ImageView imageArrow
            , LinearLayout searchLayout
            , EditText searchEdit
            , ShimmerFrameLayout shimmerViewContainer
            , ImageView textBack
            , TextView titleText
            , TextView subtitleText
            , RelativeLayout topLayout
            , ImageView tvSearchActivityCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Accepts null. FaqPageBinding then binds all three texts as null.
     */
    public abstract void setPage(@Nullable FrequentlyAskedQuestionsPage modelOldPage);

    public FrequentlyAskedQuestionsPage getPage() {
        return page;
    }
}
