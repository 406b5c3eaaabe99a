/*
 * Stand-in for ShapedImageView (cn.gavinliu.android.lib.shapedimageview), an outside view
 * library that no registry serves. A plain ImageView that clips its picture to a circle, the shape
 * the app's profile pictures use. Only the constructors the layout inflater calls; it reads no
 * attributes of its own, so a layout sets it up with the ordinary ImageView attributes.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class ShapedImageView extends ImageView {

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub always clips to a circle and ignores the library's own attributes, whereas the
        // library ShapedImageView also takes a shape mode (circle or rounded rectangle), a corner
        // radius and a stroke width and colour for a border.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        setClipToOutline(true);
    }
}
