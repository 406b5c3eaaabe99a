/*
 * Declares the abstract base for web view bindings: a subclass maps the screen's views into the
 * constructor and implements setRequest for the page request model.
 */
package com.galretix.beta.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {

    /**
     * Each subclass decides how a WebViewRequest is taken into the binding.
     */
    public abstract void setRequest(com.galretix.beta.model.WebViewRequest Request);

    protected WebViewBindingBase(Object _bindingComponent, View _root
            , int localFieldCount
            , android.widget.LinearLayout bottomSheet
            , android.widget.TextView overLayDesc
            , android.widget.ImageView overLayLogo
            , android.widget.TextView overLayPromo
            , android.widget.TextView overLayTitle
            , androidx.recyclerview.widget.RecyclerView recyclerview
            , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, localFieldCount);
    }


}
