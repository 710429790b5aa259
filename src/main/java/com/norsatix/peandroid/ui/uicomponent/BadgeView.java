/*
 * A badge that shows text over a tinted background and hides itself whenever it has nothing to
 * show. It inflates its layout into itself, then applies text and tint from XML attributes when
 * given. Without attributes it starts with empty text and is therefore hidden.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;

import pe.prinotix.SingleTextBinding;

public class BadgeView extends RelativeLayout {
  private SingleTextBinding binding;

  public BadgeView(Context context) {
    super(context);
    init(context, null);
  }

  public BadgeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.badge_view, this, true);

    if(attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
          R.styleable.BadgeView, 0, 0);

      try {
        // Index 0 gives the text and index 1 the tint; when no tint is set, the critical color is
        // used. The finally block recycles the array even if a setter throws.
        setBadgeText(a.getString(0));
        setColorFilter(a
            .getInteger(1, ContextCompat.getColor(getContext(),
                R.color.critical)));
      } finally {
        a.recycle();
      }
    } else {
      setBadgeText("");
    }
  }

  public void setBadgeText(int value) {
    // Only 0 hides the badge; 3 shows "3", and negative numbers are shown too.
    setVisibility(value == 0 ? GONE : VISIBLE);
    binding.setText(String.valueOf(value));
  }

  public void setBadgeText(String value) {
    // Null or empty text hides the badge, but the text is still passed to the binding.
    setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    binding.setText(value);
  }

  public void setColorFilter(int colorFilter) {
    // SRC_IN keeps the background's shape and alpha but replaces its color with the given one.
    binding.textView.getBackground().setColorFilter(colorFilter,
        PorterDuff.Mode.SRC_IN);
  }
}
