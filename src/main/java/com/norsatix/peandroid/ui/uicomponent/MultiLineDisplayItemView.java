/*
 * Builds a labelled display row from a title, a value, a hint, an icon and a required-mark view,
 * set up from XML attributes or later through setters. The three constructors all call init, which
 * reads the styled attributes, inflates one of two layouts into this LinearLayout and binds the
 * child views, so every public method relies on init having run. The value and hint views take
 * turns: setItemValue shows the hint only while the value is empty, while setHint sets the hint's
 * visibility on its own, so whichever of the two runs last decides it.
 */
package com.norsatix.peandroid.ui.uicomponent;

import static android.text.TextUtils.TruncateAt.END;
import static android.text.TextUtils.TruncateAt.MARQUEE;
import static android.text.TextUtils.TruncateAt.MIDDLE;
import static android.text.TextUtils.TruncateAt.START;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;

import pe.text.StringUtils;

/**
 * A wrapper view which is a combined info item containing title, value, hint and icon.
 */
public class MultiLineDisplayItemView extends LinearLayout {

  private TextView titleView;
  private TextView valueView;
  /**
   * Caches the last title set, so setItemTitle can skip updates whose text is equal by characters.
   */
  @Nullable
  private CharSequence titleText;
  @Nullable
  private String valueText;
  private ImageView iconView;
  private boolean iconVisible;
  private TextView hintView;
  @Nullable
  private String hintText;
  private TextView requireMarkView;

  public MultiLineDisplayItemView(Context context) {
    super(context);
    init(context, null);
  }

  public MultiLineDisplayItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MultiLineDisplayItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    String hint = null;
    int maxLines = 0;
    Integer hintColor = null;
    Integer valueColor = null;
    Drawable icon = null;
    int ellipsizeType = 0;
    boolean hintOnValue = false;
    boolean showRequireMark = false;
    // Maps the ellipsize attribute's integer to a truncation mode by its position in the array:
    // for example 2 picks END, and 0 leaves ellipsizing off.
    TruncateAt[] ellipsizes = new TruncateAt[] {
        null, START, END, MIDDLE, MARQUEE
    };
    TruncateAt ellipsize = null;

    if (attrs != null) {
      TypedArray typedArray =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiLineDisplayItemView, 0, 0);

      try {
        titleText = typedArray.getString(6);
        valueText = typedArray.getString(7);
        icon = typedArray.getDrawable(5);
        hint = typedArray.getString(1);
        maxLines = typedArray.getInt(2, 0);
        iconVisible = typedArray.getBoolean(4, true);
        hintOnValue = typedArray.getBoolean(8, false);
        // hintColor and valueColor are set only inside this block, so they stay null, and the
        // layout's text colors stay, when the view has no attributes.
        hintColor = typedArray.getColor(0,
            ContextCompat.getColor(context, R.color.secondaryText));
        valueColor = typedArray.getColor(10,
            ContextCompat.getColor(context, R.color.secondaryText));
        ellipsizeType = typedArray.getInt(3, ellipsizeType);
        ellipsize = ellipsizes[ellipsizeType];
        showRequireMark = typedArray.getBoolean(9, showRequireMark);
      } finally {
        typedArray.recycle();
      }
    }

    // The hint-on-value flag chooses between two layouts, and both must define every id looked up
    // below.
    int layoutResId = hintOnValue
        ? R.layout.list_item_multi_line_display_hint_on_value
        : R.layout.list_item_multi_line_display;

    LayoutInflater.from(context).inflate(layoutResId, this, true);

    titleView = findViewById(R.id.info_item_title);
    valueView = findViewById(R.id.info_item_value);
    hintView = findViewById(R.id.info_item_hint);
    iconView = findViewById(R.id.icon);
    iconView.setColorFilter(ContextCompat.getColor(context, R.color.secondaryText));
    requireMarkView = findViewById(R.id.info_item_require_mark);
    setShowRequireMark(showRequireMark);

    titleView.setText(this.titleText);
    valueView.setText(this.valueText);

    // Only values above 1 touch the value view, so a maxLines of 0 or 1 keeps the layout's own
    // line limit and also ignores the ellipsize attribute.
    if (maxLines > 1) {
      valueView.setMaxLines(maxLines);
      valueView.setEllipsize(ellipsize);
    }

    if (hintColor != null) {
      hintView.setTextColor(hintColor);
    }
    if (valueColor != null) {
      valueView.setTextColor(valueColor);
    }

    if (icon != null) {
      iconView.setImageDrawable(icon);
      iconView.setVisibility(View.VISIBLE);
    }

    // Runs after the drawable block, so the visibility attribute decides last. iconVisible is
    // assigned only from attributes, so a view built without them ends init with the icon GONE.
    setIconVisible(this.iconVisible);
    hintView.setText(hint);
    this.hintText = hint;
  }

  public String getTitle() {
    return titleView.getText().toString();
  }

  public String getValue() {
    return valueView.getText().toString();
  }

  /**
   * Only the title and value follow the enabled state; the hint, icon and required mark are left
   * as they are.
   */
  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    titleView.setEnabled(enabled);
    valueView.setEnabled(enabled);
  }

  public void setHint(String hint) {
    setHint(hint, R.color.secondaryText);
  }

  /**
   * Null is stored as an empty string, and the hint is shown only for non-empty text; a later
   * setItemValue sets that visibility again.
   */
  public void setHint(String hint, int colorId) {
    hintView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    hintText = StringUtils.nullToEmpty(hint);
    hintView.setText(hintText);
    hintView.setVisibility(StringUtils.isNotEmpty(hint) ? VISIBLE : GONE);
  }

  public void setIconColorFilter(ColorFilter colorFilter) {
    iconView.setColorFilter(colorFilter);
  }

  public void setIconVisible(boolean visible) {
    iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setItemIcon(Drawable drawable) {
    iconView.setImageDrawable(drawable);
    iconView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
  }

  public void setItemTitle(CharSequence title) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
    }
  }

  /**
   * The typeface is applied only together with a changed title, so calling this with the current
   * title leaves the typeface as it was.
   */
  public void setItemTitle(String title, Typeface typeface) {
    if (!TextUtils.equals(title, this.titleText)) {
      this.titleText = title;
      titleView.setText(title);
      this.titleView.setTypeface(typeface);
    }
  }

  public void setItemTitleDrawableLeft(Drawable drawable) {
    titleView.setCompoundDrawables(drawable, null, null, null);
  }

  /**
   * Emptiness is checked before null becomes an empty string, so null and "" both hide the value
   * and show the hint, while "12" shows the value and hides the hint.
   */
  public void setItemValue(String value) {
    boolean isEmptyOriginalVal = StringUtils.isEmpty(value);
    value = StringUtils.nullToEmpty(value);
    valueText = value;
    valueView.setText(valueText);
    valueView.setVisibility(isEmptyOriginalVal ? GONE : View.VISIBLE);
    hintView.setVisibility(isEmptyOriginalVal ? View.VISIBLE : GONE);
  }

  /**
   * INVISIBLE rather than GONE keeps the mark's space in the layout, so neighbouring views keep
   * their position when it toggles.
   */
  public void setShowRequireMark(boolean showRequireMark) {
    requireMarkView.setVisibility(showRequireMark ? VISIBLE : INVISIBLE);
  }
}
