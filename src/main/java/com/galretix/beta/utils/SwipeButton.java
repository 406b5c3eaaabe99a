/*
 * Horizontal swipe-to-confirm control built from a background layout with a centred label and a
 * left-aligned arrow image that the user drags across. The touch listener installed by init moves
 * the arrow with the finger inside the control's width. On release, an arrow whose right edge
 * passes 85% of the width sets swipeCompleted and reports to the ViewCallback; otherwise
 * resetPosition slides it back. swipeCompleted routes the next release to restoreArrowWidth, which
 * clears the flag when its animation ends. setListner must be called before a swipe can complete,
 * because the callback is invoked without a null check.
 */
package com.galretix.beta.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fashalot.R;
import com.galretix.beta.cache.AppCache;
import com.galretix.beta.callback.ViewCallback;

import java.util.Objects;

public class SwipeButton extends RelativeLayout {
    /**
     * Receives onItemUpdated(1, null) once per completed swipe and is set through setListner.
     */
    ViewCallback listener;

    /**
     * True from a completing release until restoreArrowWidth finishes; while it is set, a release
     * does not re-check the arrow position.
     */
    private boolean swipeCompleted;
    /**
     * Text to display on the swipe button
     */
    private TextView label;

    /**
     * Icon of the arrow that shows up on the swipe button.
     */
    private ImageView arrowView;
    /**
     * The arrow width recorded when the touch is released.
     */
    private int initialArrowWidth;

    /**
     * The pay button starting point on the x-axis.
     */
    private float arrowStartX;
    /**
     * Kept so that restoreArrowWidth can put the arrow image back after its animation.
     */
    private Drawable arrowDrawable;

    /**
     * Creates an OnTouchListener that overrides the onTouch method for the button.
     *
     * @return An overridden onTouch method.
     */
    private OnTouchListener getButtonTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener sits on the whole control, so event.getX() is measured from the
                // control's left edge, the same frame as arrowView.getX().
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Consuming ACTION_DOWN is what makes the control receive the following
                        // move and up events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The arrow's resting x is captured on the first move, after layout has
                        // positioned it.
                        if (arrowStartX == 0) {
                            arrowStartX = arrowView.getX();
                        }

                        // The arrow follows the finger, centred under it, only while the finger is
                        // past the arrow's start plus half its width and the arrow would still
                        // fit. Example: with a width of 1000 and an arrow width of 200, a finger
                        // at 500 puts the arrow at x 400.
                        if (event.getX() > (arrowStartX + arrowView.getWidth() / 2)
                                && event.getX() + arrowView.getWidth() / 2 < getWidth()) {
                            arrowView.setX((event.getX() - arrowView.getWidth() / 2));

                        }
                        // A finger far enough right that the arrow would overflow pins the arrow
                        // flush with the right edge, for example at x 800 with the sizes above.
                        if (event.getX() + arrowView.getWidth() / 2 > getWidth() && (arrowView.getX() + arrowView.getWidth() / 2) < getWidth()) {
                            arrowView.setX(getWidth() - arrowView.getWidth());

                        }
                        // Likewise, a finger within half an arrow of the left edge pins the arrow
                        // at 0.
                        if (event.getX() < arrowView.getWidth() / 2 && (arrowView.getX()) > 0) {
                            arrowView.setX(0);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:


                        // A release after completion only animates the width back and never
                        // reports again.
                        if (swipeCompleted) {
                            restoreArrowWidth();
                        } else {
                            // Releasing past 85% of the width counts as a completed swipe.
                            initialArrowWidth = arrowView.getWidth();
                            // With a width of 1000 and an arrow width of 200, any arrow x above
                            // 650 counts as completed.
                            if ((arrowView.getX() + arrowView.getWidth()) > getWidth() * 0.85) {
                                swipeCompleted = true;
                                listener.onItemUpdated(1, null);
                            } else {
                                resetPosition();
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    /**
     * Listener to be executed when the swipe path has been completed.
     */

    public void setListner(ViewCallback listener) {
        this.listener = listener;
    }


    /**
     * Default constructor for programmatic creation.
     *
     * @param context the Context
     */
    public SwipeButton(Context context) {
        super(context);
        // Every constructor passes through init, and init reads neither attrs nor the style
        // arguments, so XML attributes and styles do not change the content.
        init(context, null, -1, -1);
    }

    /**
     * Animates the swipe button back to its original position, ready for another swipe.
     */
    public void resetPosition() {
        // The flag is cleared first, so a release during the animation is judged again on
        // position.
        swipeCompleted = false;
        // The arrow slides from its current x back to 0 over 200 ms, while the label's alpha
        // animates back to 1 in the same AnimatorSet.
        final ValueAnimator positionAnimator = ValueAnimator.ofFloat(this.arrowView.getX(), 0);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        positionAnimator.addUpdateListener(
                animation -> {
                    float value = (float) positionAnimator.getAnimatedValue();
                    arrowView.setX(value);
                });
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(label, "alpha", 1);

        positionAnimator.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, positionAnimator);
        set.start();
    }


    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The background is a separate child layout, so the arrow, which is added directly to this
        // control later, can slide over it.
        RelativeLayout mainLayout = new RelativeLayout(context);

        // Set up the main (parent) layout parameters for the button.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value addRule expects for rules that take no anchor view.
        params.addRule(CENTER_IN_PARENT, -1);
        // Set up the properties of the main button layout (that is the parent).
        mainLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.swipe_button_background));

        // These padding values, like the others in init, are raw pixels, not dp.
        mainLayout.setPadding(5, 8, 5, 8);
        // setTranslationZ and setElevation exist only from API 21, hence the version checks.
        if (Build.VERSION.SDK_INT >= 21) {
            mainLayout.setTranslationZ(4.0f);
            mainLayout.setElevation(2);
        }

        this.addView(mainLayout, params);

        // Set up the label properties.
        this.label = new TextView(context);
        TextView label = this.label;
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(CENTER_IN_PARENT, -1);
        try{
            // Any null along the cached member-info chain makes requireNonNull throw, and the
            // catch falls back to the fixed label text.
            label.setText((Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(AppCache.Companion.getInstance().getMemberInfo()).getRedeemPointsOnlinePage()).getOnline_payment_options_page()).getOnline_payment_link())).getText());
        }catch (Exception exception){
            label.setText("Swipe to pay");
        }

        label.setTypeface(AppUtils.helper.getTypeface());
        // -1 is the ARGB int for opaque white.
        label.setTextColor(-1);
        label.setTextSize(20.0f);
        label.setPadding(35, 31, 35, 31);
        mainLayout.addView(label, labelParams);

        // Set up the swipe button properties.
        this.arrowView = new ImageView(context);

        ImageView payBtn = this.arrowView;
        if (Build.VERSION.SDK_INT >= 21) {
            payBtn.setTranslationZ(5.0f);
            payBtn.setElevation(2.0f);
        }

        this.arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow);
        ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow);

        payBtn.setImageDrawable(this.arrowDrawable);
        payBtn.setPadding(40, 50, 40, 50);
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligned left and centred vertically, the arrow starts at x 0 over the label, which is
        // why resetPosition animates it back to 0.
        btnParams.addRule(ALIGN_PARENT_LEFT, -1);
        btnParams.addRule(CENTER_VERTICAL, -1);
        payBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.swipe_arrow));
        payBtn.setImageDrawable(this.arrowDrawable);
        // Added after mainLayout, so the arrow draws on top of the background and the label.
        this.addView(payBtn, btnParams);
        // Add the on touch listener to the button.
        this.setOnTouchListener(this.getButtonTouchListener());
    }

    @TargetApi(21)
    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Animates the swipe button width back to its original width.
     */
    public void restoreArrowWidth() {
        // Animates the arrow's layout width each frame, from its current value to the width
        // recorded at the completing release, re-applying the LayoutParams so each step is laid
        // out.
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(this.arrowView.getWidth(), this.initialArrowWidth);
        widthAnimator.addUpdateListener(
                animation -> {
                    ViewGroup.LayoutParams lp = arrowView.getLayoutParams();
                    lp.width = (int) widthAnimator.getAnimatedValue();
                    arrowView.setLayoutParams(lp);
                });

        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Because the flag is cleared only when the animation ends, releases during the
                // animation keep calling restoreArrowWidth instead of re-checking the position.
                swipeCompleted = false;
                arrowView.setImageDrawable(arrowDrawable);
            }
        });
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(label, "alpha", 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, widthAnimator);
        set.start();
    }
}
