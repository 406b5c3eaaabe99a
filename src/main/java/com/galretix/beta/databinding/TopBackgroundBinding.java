/*
 * Abstract binding base for a sign-up header layout that carries a SignUpStaticData value. The
 * constructor forwards the root and field count to ViewDataBinding and copies the two row text
 * views into public final fields. staticData is protected, so subclasses and code in this package
 * read it directly.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galretix.beta.model.staticData.SignUpStaticData;

/**
 * Base for sign-up screens. Only textRow1 and textRow2 are kept, the two views SignUpOtpBinding
 * writes text into.
 */
public abstract class TopBackgroundBinding extends ViewDataBinding {


    /**
     * Read once per pass by SignUpOtpBinding. A null value leaves both row texts null.
     */
    protected SignUpStaticData staticData;

    protected TopBackgroundBinding(Object _bindingComponent, View _root
            , int localFieldCount
            , android.widget.ImageView Image
            , android.widget.TextView referEdit
            , android.widget.LinearLayout referLayout
            , android.widget.TextView referTitle
            , android.widget.TextView referralCode
            , android.widget.TextView textRow2
            , android.widget.TextView textBack
            , android.widget.TextView textRow1
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.textRow2 = textRow2;
        this.textRow1 = textRow1;
    }

    /**
     * Declared after the constructor yet assigned in it; Java allows this, because where a field
     * is declared does not restrict where the constructor assigns it.
     */
    public final android.widget.TextView textRow2;
    public final android.widget.TextView textRow1;

}
