/*
 * Stand-in for the tooltip library that the app's code names c.c.g_2.i_2 (a minified name left in
 * the sources; the library is not served by any registry). A small working tooltip: a builder for
 * an anchor view and a style, shown as a PopupWindow under the anchor. The style is applied to the
 * tooltip's text view (text colour, size, background colour). Only the members the app calls:
 * a(boolean) cancelable, b(boolean) dismiss on click, a(float) corner radius in dp,
 * a(int) padding in dp, a(String) text, b() show.
 */
package c.c.g_2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class i_2 {

    private final View anchor;
    private final int styleRes;
    private boolean cancelable;
    private boolean dismissOnClick;
    private float cornerRadiusDp;
    private int paddingDp;
    private String text;

    public i_2(View anchor, int styleRes) {
        this.anchor = anchor;
        this.styleRes = styleRes;
    }

    public i_2 a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public i_2 b(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public i_2 a(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public i_2 a(int paddingDp) {
        this.paddingDp = paddingDp;
        return this;
    }

    public i_2 a(String text) {
        this.text = text;
        return this;
    }

    /** Shows the tooltip below the anchor and returns the window. */
    public PopupWindow b() {
        Context context = anchor.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context, null, 0, styleRes);
        view.setText(text);
        int padding = Math.round(paddingDp * density);
        view.setPadding(padding, padding, padding, padding);
        Drawable styled = view.getBackground();
        GradientDrawable background = new GradientDrawable();
        background.setColor(styled instanceof ColorDrawable ? ((ColorDrawable) styled).getColor() : Color.DKGRAY);
        background.setCornerRadius(cornerRadiusDp * density);
        view.setBackground(background);

        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(cancelable);
        if (dismissOnClick) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });
        }
        window.showAsDropDown(anchor);
        return window;
    }
}
