package com.galretix.beta.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.fashalot.R;

/**
 * An EditText that shows its text as one box per digit and calls its listener once every box is
 * filled. Reads numDigits, digitSpacing, digitTextColor, pinAccentColor, accentWidth and mask from
 * R.styleable.PinEntryView; without numDigits the box count is android:maxLength, else 4.
 */
public class PinEntryEditText extends AppCompatEditText {

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int numDigits;
    private float digitSpacing;
    private String mask;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int maxLength = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinEntryView);
        numDigits = a.getInt(R.styleable.PinEntryView_numDigits, maxLength);
        digitSpacing = a.getDimension(R.styleable.PinEntryView_digitSpacing, 8 * density);
        int textColor = a.getColor(R.styleable.PinEntryView_digitTextColor, getCurrentTextColor());
        int accentColor = a.getColor(R.styleable.PinEntryView_pinAccentColor, textColor);
        float accentWidth = a.getDimension(R.styleable.PinEntryView_accentWidth, 2 * density);
        mask = a.getString(R.styleable.PinEntryView_mask);
        a.recycle();

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(getCurrentHintTextColor());
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(accentWidth);
        accentPaint.setColor(accentColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numDigits)});
        setCursorVisible(false);
        setBackground(null);
        if (getMinHeight() <= 0) setMinHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        onPinEnteredListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (onPinEnteredListener != null && text != null && text.length() == numDigits) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float boxWidth = (width - digitSpacing * (numDigits - 1)) / numDigits;
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + height / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < numDigits; i++) {
            float boxLeft = left + i * (boxWidth + digitSpacing);
            box.set(boxLeft, top, boxLeft + boxWidth, top + height);
            canvas.drawRect(box, hasFocus() && i == length ? accentPaint : boxPaint);
            if (i < length) {
                String digit = mask == null || mask.isEmpty()
                        ? String.valueOf(text.charAt(i)) : mask;
                canvas.drawText(digit, box.centerX(), baseline, textPaint);
            }
        }
    }
}
