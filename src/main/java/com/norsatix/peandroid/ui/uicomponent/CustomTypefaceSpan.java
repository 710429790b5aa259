/*
 * Draws and measures span text in a given Typeface. When the paint asks for bold or italic that
 * the typeface lacks, it fakes them.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.FontRes;

import pe.calnovan.ViewUtils;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(@FontRes int fontResId) {
        this(ViewUtils.getFont(fontResId));
    }

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    /**
     * fake holds the style bits the paint's current typeface has but tf lacks. With an old
     * BOLD_ITALIC and tf NORMAL, both bits are set, giving fake bold plus a -0.25 skew. With tf
     * BOLD, only the italic skew is faked.
     */
    private static void applyTypeface(Paint paint, Typeface tf) {
        final int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
