/*
 * Shows a PIN as a row of fixed-size digit boxes, with one hidden EditText holding the real text.
 * createDigitViews adds `digits` DigitView boxes and then the EditText, so children 0..digits-1
 * are boxes and child `digits` is the editor; onLayout depends on that order. A TextWatcher on the
 * editor copies each character, or the mask, into its box, moves the underline according to
 * selectMode, and calls OnPinEnteredListener when the length reaches `digits`. A touch focuses the
 * editor and opens the soft keyboard, and SavedState carries the text across view recreation.
 */
package com.galretix.beta.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fashalot.R;
import com.galretix.beta.utils.DebugLog;

public class PinEntryView extends ViewGroup {
    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    /**
     * Filled boxes show this string instead of the typed character; an empty mask from attributes
     * makes the boxes show the real characters.
     */
    private String mask = "*";
    private EditText editText;
    /**
     * Number of boxes and the maximum text length; it is also the child index of the editor.
     */
    private int digits;
    private int digitWidth;
    private int digitHeight;
    private int digitSpacing;
    /**
     * Set only on API 21 and above, so on older devices it stays 0 and adds no offset in onMeasure
     * or onLayout.
     */
    private int digitElevation;
    private int underlineHeight;
    /**
     * Resource id, not a color; it is applied with setBackgroundResource.
     */
    private int digitBackground;
    private int digitTextSize;
    private int digitTextColor;
    private View.OnFocusChangeListener focusListener;
    private OnPinEnteredListener pinEnteredListener;
    /**
     * 1 underlines every box while focused, 2 underlines only the box at the next entry position
     * (the last box once full), and any other value underlines none.
     */
    private int selectMode;
    private int highlightColor;
    private int inputType;

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The getters below take positions in R.styleable.PinEntryView, not attribute ids.
        // Unset attributes fall back to 4 digits, numeric input and selectMode 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PinEntryView);
        digits = typedArray.getInt(R.styleable.PinEntryView_numDigits, 4);
        inputType = typedArray.getInt(R.styleable.PinEntryView_pinInputType, InputType.TYPE_CLASS_NUMBER);
        selectMode = typedArray.getInt(R.styleable.PinEntryView_accentType, 0);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults are dp or sp converted to pixels: 50dp boxes, 20dp spacing, 15sp text and a 3dp
        // underline, so at density 2.0 a box is 100px wide.
        digitWidth = typedArray.getDimensionPixelSize(R.styleable.PinEntryView_digitWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));
        digitHeight = typedArray.getDimensionPixelSize(R.styleable.PinEntryView_digitHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));
        digitSpacing = typedArray.getDimensionPixelSize(R.styleable.PinEntryView_digitSpacing,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));
        digitTextSize = typedArray.getDimensionPixelSize(R.styleable.PinEntryView_digitTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        underlineHeight = typedArray.getDimensionPixelSize(R.styleable.PinEntryView_accentWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            digitElevation = typedArray.getDimensionPixelSize(R.styleable.PinEntryView_digitElevation, 0);
        }

        final Resources.Theme theme = getContext().getTheme();
        final TypedValue backgroundTypedValue = new TypedValue();
        // The theme's window background resource id is the fallback box background when no
        // digitBackground attribute is given.
        theme.resolveAttribute(android.R.attr.windowBackground, backgroundTypedValue, true);
        digitBackground = typedArray.getResourceId(R.styleable.PinEntryView_digitBackground, backgroundTypedValue.resourceId);

        TypedValue colorTypedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.textColorPrimary, colorTypedValue, true);
        // When the theme attribute points to a resource, that color is looked up; otherwise the
        // inline value in data is used as the color.
        digitTextColor = typedArray.getColor(R.styleable.PinEntryView_digitTextColor, colorTypedValue.resourceId > 0 ? getResources().getColor(colorTypedValue.resourceId) : colorTypedValue.data);

        colorTypedValue = new TypedValue();
        // The accent color resolved here becomes the underline paint color in each DigitView.
        theme.resolveAttribute(R.attr.colorAccent, colorTypedValue, true);
        highlightColor = typedArray.getColor(R.styleable.PinEntryView_pinAccentColor, colorTypedValue.resourceId > 0 ? getResources().getColor(colorTypedValue.resourceId) : colorTypedValue.data);

        String digitMask = typedArray.getString(R.styleable.PinEntryView_mask);
        if (digitMask != null)
            mask = digitMask;

        typedArray.recycle();

        // Children are built only after every field is read, because DigitView copies
        // highlightColor when it is created and the editor uses digits and inputType; any
        // exception is swallowed.
        try {
            createDigitViews();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Returning false lets children show their pressed state at once instead of after a delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public int getDigit() {
        return digits;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return focusListener;
    }

    public OnPinEnteredListener getOnPinEnteredListener() {
        return pinEnteredListener;
    }

    /**
     * Returns the editor's live Editable, so changes to it go through the TextWatcher and update
     * the boxes.
     */
    public Editable getText() {
        return editText.getText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int countChildren = digits;

        // Box j's left edge is paddingLeft + elevation + j*(digitWidth + digitSpacing); with 100px
        // boxes, 40px spacing and no padding or elevation, box 2 spans 280 to 380.
        for (int j = 0; j < countChildren; j++) {
            final View child = getChildAt(j);
            int ml = j * digitWidth + (j > 0 ? j * digitSpacing : 0);
            child.layout(getPaddingLeft() + ml + digitElevation, getPaddingTop()
                            + digitElevation / 2,
                    ml + getPaddingLeft() + digitElevation + digitWidth, getPaddingTop()
                            + digitElevation / 2 + digitHeight);
        }

        // The editor is child index digits and is laid out as a 1px-wide strip at the left edge,
        // so it keeps focus and input while the boxes show the text.
        getChildAt(countChildren).layout(0, 0, 1, getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs are ignored: 4 boxes of 100px with 40px spacing give 400 + 120 = 520px of
        // content, plus padding and twice the elevation.
        final int contentWidth = digitWidth * digits + digitSpacing * (digits - 1);

        setMeasuredDimension(getPaddingLeft() + contentWidth
                        + getPaddingRight() + digitElevation * 2,
                getPaddingTop() + digitHeight + getPaddingBottom() + digitElevation * 2);

        // Every child gets exactly the view's measured height.
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        // the plain content width is passed as the width spec of every child
        for (int j = 0; j < getChildCount(); j++) {
            getChildAt(j).measure(contentWidth, childHeightSpec);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state must be the SavedState built in onSaveInstanceState.
        SavedState savedState = (SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        // Setting the text runs the TextWatcher, so the boxes refresh, and a full-length PIN calls
        // the pin-entered listener again.
        editText.setText(savedState.text);
        // Moves the caret to the end so the next deletion removes the last character.
        editText.setSelection(savedState.text.length());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.text = editText.getText().toString();
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down touch is consumed: it focuses the editor and asks the input method service to
        // show the keyboard for it; other actions go to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.requestFocus();

            editText.setTypeface(null, Typeface.BOLD);
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Removes every child and builds new ones, so the old editor's text, listeners and any
     * watchers added through addTextWatcher are dropped, and the new editor starts empty with a
     * length filter of the new count.
     */
    public void setDigits(int digits) {
        this.digits = digits;
        DebugLog.logger.log("inside setDigits");
        this.removeAllViews();
        this.invalidate();
        try {
            createDigitViews();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The listener is not attached to this view; the editor's focus callback calls it and passes
     * this view as the source.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.focusListener = onFocusChangeListener;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.pinEnteredListener = onPinEnteredListener;
    }

    public void setText(CharSequence text) {
        // Text longer than the box count is cut: "123456" with 4 digits becomes "1234".
        if (text.length() > digits) {
            text = text.subSequence(0, digits);
        }
        editText.setText(text);
    }

    private void createDigitViews() {
        DebugLog.logger.log("inside add view");
        for (int i = 0; i < digits; i++) {
            DigitView textView = new DigitView(getContext());
            textView.setWidth(digitWidth);
            textView.setHeight(digitHeight);
            textView.setBackgroundResource(digitBackground);
            textView.setTextColor(digitTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize);
            textView.setGravity(Gravity.CENTER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                textView.setElevation(digitElevation);

            addView(textView);
        }

        editText = new EditText(getContext());
        editText.setTypeface(null, Typeface.BOLD);
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        editText.setTextColor(getResources().getColor(android.R.color.transparent));
        editText.setCursorVisible(false);
        // Limits the editor to `digits` characters, so the boxes can never be fewer than the
        // characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        editText.setInputType(inputType);
        // Stops the keyboard from opening its full-screen extract editor, so the boxes stay in
        // view while typing.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // With selectMode 2 and 4 digits, length 2 underlines box 2 and length 4
                // underlines box 3; losing focus clears all underlines.
                int textLength = editText.getText().length();
                for (int i = 0; i < digits; i++) {
                    if (getChildAt(i) != null)
                        getChildAt(i).setSelected(hasFocus && (selectMode == 1 || (selectMode == 2 && (i == textLength || (i == digits - 1 && textLength == digits)))));
                }
                // Keeps the caret at the end so edits always act on the last character.
                editText.setSelection(textLength);

                if (focusListener != null) {
                    focusListener.onFocusChange(PinEntryView.this, hasFocus);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                for (int i = 0; i < digits; i++) {
                    // Boxes past the text length are cleared, so deleting a character empties its
                    // box.
                    if (editable.length() > i) {
                        String maskToShow = mask == null || mask.length() == 0 ? String.valueOf(editable.charAt(i)) : mask;
                        ((TextView) getChildAt(i)).setText(maskToShow);
                    } else {
                        ((TextView) getChildAt(i)).setText("");
                    }
                    // Underlines change only while the editor has focus; otherwise the state set
                    // by the focus callback is kept.
                    if (editText.hasFocus()) {
                        getChildAt(i).setSelected(selectMode == 1 || (selectMode == 2 && (i == length || (i == digits - 1 && length == digits))));
                    }
                }
                // Fires each time the text reaches full length, including through setText,
                // setDigits-free clear-and-retype cycles, or state restore.
                if (length == digits && pinEnteredListener != null) {
                    pinEnteredListener.onPinEntered(editable.toString());
                }
            }
        });

        addView(editText);
    }

    /**
     * The watcher goes on the current editor only; setDigits replaces that editor.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void clear() {
        // The empty text goes through the TextWatcher, which blanks every box.
        editText.setText("");
    }

    /**
     * Holds the PIN text after the superclass state; the Parcel constructor reads the fields in
     * the same order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        String text;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Inner class, so it reads highlightColor and underlineHeight from the enclosing view.
     */
    private class DigitView extends AppCompatTextView {

        private Paint paint = new Paint();

        public DigitView(Context context) {
            this(context, null);
        }

        public DigitView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DigitView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            paint.setStyle(Paint.Style.FILL);
            // The paint color is copied once here, at construction.
            paint.setColor(highlightColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                // Draws the underline as a filled strip along the bottom: a 100px-tall box with a
                // 6px underline fills rows 94 to 100.
                canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(), paint);
            }
        }

    }
}
