package com.norsatix.android.ui.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the shared ui components; layouts and bindings use it where a TextView is
 * wanted.
 */
public class PccTextView extends AppCompatTextView {

    public PccTextView(Context context) {
        super(context);
    }

    public PccTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PccTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
