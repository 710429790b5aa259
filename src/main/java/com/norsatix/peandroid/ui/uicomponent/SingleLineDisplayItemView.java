/*
 * Builds a labelled row with a title, a value text, an optional icon and an optional info icon,
 * set up from XML attributes or setters. The three constructors all call init, which reads the
 * styled attributes into locals, inflates the layout and applies the values to the child views
 * found there, so every public method relies on those views being bound. The hint belongs to the
 * value view itself, and titleText and valueText cache the last text set so that equal updates are
 * skipped.
 */
package com.norsatix.peandroid.ui.uicomponent;

import static android.text.TextUtils.TruncateAt.END;
import static android.text.TextUtils.TruncateAt.MARQUEE;
import static android.text.TextUtils.TruncateAt.MIDDLE;
import static android.text.TextUtils.TruncateAt.START;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;

import pe.mitavel.base.ValueCallback;

/**
 * A wrapper view which is a combined info item containing title, value and icon.
 */
public class SingleLineDisplayItemView extends LinearLayout {

  private TextView titleView;
  private TextView valueView;
  @Nullable
  private CharSequence titleText;
  @Nullable
  private String valueText;
  private ImageView iconView;
  private ImageView infoIconView;
  private boolean iconVisible;

  public SingleLineDisplayItemView(Context context) {
    super(context);
    init(context, null);
  }

  public SingleLineDisplayItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public SingleLineDisplayItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    boolean singleLine = false;
    String hint = null;
    int valueColor = ContextCompat.getColor(context, R.color.primaryText);
    Drawable icon = null;
    int ellipsizeType = 0;
    boolean showInfoIcon = false;
    // Indexed by the ellipsize attribute: 0 means no ellipsizing, 1 START, 2 END, 3 MIDDLE and 4
    // MARQUEE.
    TruncateAt[] ellipsizes = new TruncateAt[] {
        null, START, END, MIDDLE, MARQUEE
    };
    TruncateAt ellipsize = null;
    if (attrs != null) {
      TypedArray typedArray =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.SingleLineDisplayItemView, 0, 0);

      try {
        titleText = typedArray.getString(5);
        valueText = typedArray.getString(6);
        valueColor = typedArray.getColor(7,
            ContextCompat.getColor(context, R.color.primaryText));
        icon = typedArray.getDrawable(4);
        hint = typedArray.getString(0);
        // Assigned only here, so a view created without attributes ends init with the icon hidden.
        iconVisible = typedArray.getBoolean(2, true);
        showInfoIcon = typedArray.getBoolean(3, false);
        singleLine = typedArray.getBoolean(8, false);
        ellipsizeType = typedArray.getInt(1, ellipsizeType);
        ellipsize = ellipsizes[ellipsizeType];
      } finally {
        typedArray.recycle();
      }
    }

    inflate(context, R.layout.list_item_single_line_display, this);

    titleView = findViewById(R.id.info_item_title);
    valueView = findViewById(R.id.info_item_value);
    // Called as soon as the value view is bound, because setItemValueTextColor writes to it.
    setItemValueTextColor(valueColor);
    iconView = findViewById(R.id.icon);
    infoIconView = findViewById(R.id.info_icon);

    titleView.setText(this.titleText);
    valueView.setText(this.valueText);
    // set up single/multiple lines
    valueView.setSingleLine(singleLine);
    // Applied without any condition, so a view without attributes ends with no ellipsizing and,
    // from the call above, with single-line off.
    valueView.setEllipsize(ellipsize);

    if (icon != null) {
      iconView.setImageDrawable(icon);
      iconView.setVisibility(View.VISIBLE);
    }

    setInfoIconVisible(showInfoIcon);
    // Runs after the drawable block so the visibility attribute decides last: a drawable with icon
    // visibility false still ends up GONE.
    setIconVisible(iconVisible);

    // TextView shows this hint only while the value text is empty.
    setHint(hint);
  }

  /**
   * The view argument is ignored, and the callback always receives null.
   */
  private static void onInfoIconClick(ValueCallback<?> callback, final View view) {
    callback.accept(null);
  }

  public void addValueTextWatcher(TextWatcher textWatcher) {
    valueView.addTextChangedListener(textWatcher);
  }

  public String getTitle() {
    return titleView.getText().toString();
  }

  public String getValue() {
    return valueView.getText().toString();
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    titleView.setEnabled(enabled);
    valueView.setEnabled(enabled);
  }

  public void setHint(String hint) {
    setHint(hint, R.color.disabled_text_color);
  }

  public void setHint(String hint, int colorId) {
    valueView.setHint(hint);
    valueView.setHintTextColor(ContextCompat.getColor(getContext(), colorId));
  }

  public void setIconVisible(boolean visible) {
    iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setInfoIconListener(@Nullable ValueCallback<?> callback) {
    // A null callback passes null as the handler; any other callback is wrapped in a lambda that
    // calls onInfoIconClick with it.
    if(callback == null){
      com.appdynamics.eumagent.runtime.b.x(infoIconView, null);
    } else {
      com.appdynamics.eumagent.runtime.b.x(infoIconView, (View view) -> onInfoIconClick(callback, view));
    }
  }

  public void setInfoIconVisible(boolean visible) {
    infoIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setItemIcon(Drawable drawable) {
    iconView.setImageDrawable(drawable);
    iconView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
  }

  /**
   * Only changes visibility and keeps the drawable, unlike setItemIcon, which hides the icon when
   * given null.
   */
  public void setItemIconVisibility(boolean visibility) {
    iconView.setVisibility(visibility ? VISIBLE : GONE);
  }

  public void setItemTitle(Spannable title) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
    }
  }

  public void setItemTitle(String title) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
    }
  }

  public void setItemTitle(String title, Typeface typeface) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
      this.titleView.setTypeface(typeface);
    }
  }

  /**
   * Skips the write when the text equals the cached value. Null and "" count as different under
   * TextUtils.equals, so switching between them still updates the view.
   */
  public void setItemValue(String value) {
    if (!TextUtils.equals(value, this.valueText)) {
      this.valueText = value;
      valueView.setText(value);
    }
  }

  public void setItemValueTextColor(@ColorInt int color) {
    valueView.setTextColor(color);
  }

  /**
   * Only true has an effect, forcing one line with END ellipsizing; false leaves the current line
   * and ellipsize settings.
   */
  public void setSingleLine(boolean singleLine) {
    if (singleLine) {
      valueView.setSingleLine(true);
      valueView.setEllipsize(TextUtils.TruncateAt.END);
    }
  }
}
