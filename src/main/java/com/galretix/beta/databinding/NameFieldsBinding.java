/*
 * Exposes the root layout of the name entry form. The constructor also receives both name inputs,
 * their check icons and the last-name layout, but stores only rootLayout.
 */
package com.galretix.beta.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NameFieldsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected NameFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstName, ImageView firstnameCorrect, EditText lastName,
      ImageView lastnameCorrect, LinearLayout lastnameLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
