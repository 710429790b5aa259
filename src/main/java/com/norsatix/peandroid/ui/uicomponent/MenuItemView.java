/*
 * A menu row with an icon, a title and at most one badge, whose kind badgeType picks: text, icon
 * or dot. init inflates the binding, reads attributes, then applies them through the setters.
 * setSelected and setEnabled tint the icon with the selected, default or disabled color. Enabled
 * and selected state are saved and restored through a Bundle that wraps the superclass state.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;

import pe.prinotix.ResultIconsBinding;
import pe.solrovan.UniqueKeys;

public class MenuItemView extends LinearLayout {

    /**
     * The color fields hold color resource ids, not color values. Each is resolved with
     * getResources().getColor whenever a tint is applied.
     */
    private int defaultColor;
    private int selectedColor;
    private int badgeColor;
    private ResultIconsBinding binding;
    private String badgeText = "";
    private Drawable itemIcon = null;
    /**
     * Icon size in pixels, applied to trailingIcon only in onAttachedToWindow. When the attribute
     * is missing it is 30 by 28 px.
     */
    private int iconWidth;
    private int iconHeight;
    private String itemTitle = "";
    private int disabledColor;
    private boolean dotEnabled;

    /**
     * When false, setSelected never marks the view selected or applies selectedColor.
     */
    private boolean keepSelected;
    private boolean dividerVisible;
    private Drawable badgeIcon = null;
    // 1: text badge, 2: icon badge, 3: dot badge
    private int badgeType;

    public MenuItemView(Context context) {
        super(context);
        init(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The binding is inflated first because every setter below writes to its views. Without attrs,
     * the fields keep their initial values.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding =
                DataBindingUtil.inflate(
                        layoutInflater, R.layout.menu_item_view, MenuItemView.this, true);
        if (attrs != null) {
            TypedArray typedArray =
                    context.getTheme()
                            .obtainStyledAttributes(
                                    attrs, R.styleable.MenuItemView, 0, 0);
            try {
                badgeText = typedArray.getString(2);
                badgeIcon = typedArray.getDrawable(1);
                dotEnabled = typedArray.getBoolean(0, false);
                itemTitle = typedArray.getString(12);
                itemIcon = typedArray.getDrawable(8);
                iconWidth =
                        (int)
                                typedArray.getDimension(10, 30.0F);
                iconHeight =
                        (int)
                                typedArray.getDimension(9, 28.0F);
                selectedColor =
                        typedArray.getResourceId(6, R.color.primaryColor);
                defaultColor =
                        typedArray.getResourceId(11, R.color.secondaryText);
                disabledColor = typedArray.getResourceId(7, R.color.disabled_text_color);
                badgeColor =
                        typedArray.getResourceId(5, R.color.badge_notification);
                badgeType =
                        typedArray.getInt(3, 0);
                keepSelected = typedArray.getBoolean(13, true);
                dividerVisible = typedArray.getBoolean(4, false);

            } finally {
                typedArray.recycle();
            }
        }
        // Icon and dot badges have their own setters. Text and unset types both go through
        // setBadgeText, which for type 0 sets the text but leaves it hidden.
        switch (badgeType) {
            case 2:
                setBadgeIcon(badgeIcon);
                break;
            case 3:
                setBadgeDot(dotEnabled);
                break;
            default:
                setBadgeText(badgeText);
        }
        setItemIcon(itemIcon);
        setItemTitle(itemTitle);
        setSelected(false);
        setBadgeColor(badgeColor);
    }

    /**
     * A tint id of 0 means no tint. The background is mutated first so the filter stays on this
     * view rather than on every user of the same drawable.
     */
    private void tintView(View view, int tintColor) {
        if (tintColor == 0) {
            return;
        }
        view.setBackground(view.getBackground().mutate());
        view.getBackground()
                .setColorFilter(getResources().getColor(tintColor), PorterDuff.Mode.SRC_IN);
    }

    private void setIconSize(int width, int height) {
        ViewGroup.LayoutParams params = binding.trailingIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.trailingIcon.setLayoutParams(params);
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    /**
     * Maps type 1 to titleText, 2 to rightIcon and 3 to leftIcon, the last only while dotEnabled.
     * Hidden badges use INVISIBLE, so they keep their space.
     */
    public void updateBadgeVisibility() {
        binding.titleText.setVisibility(
                badgeType == 1 && isEnabled() ? VISIBLE : INVISIBLE);
        binding.rightIcon.setVisibility(
                badgeType == 2 && isEnabled() ? VISIBLE : INVISIBLE);
        binding.leftIcon.setVisibility(
                badgeType == 3 && dotEnabled && isEnabled()
                        ? VISIBLE
                        : INVISIBLE);
    }

    public boolean getKeepSelected() {
        return keepSelected;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setIconSize(iconWidth, iconHeight);
    }

    /**
     * Returning true sends every touch to this view's own onTouchEvent, so the icon and text
     * children never get touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Selection is restored only when the saved state was enabled. The wrapped superclass state is
     * unpacked before being passed on, and a state that is not a Bundle passes through unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            boolean enabled = bundle.getBoolean(UniqueKeys.ExtraKeys.enabledKey);
            boolean selected = bundle.getBoolean(UniqueKeys.ExtraKeys.selectedKey);
            setEnabled(enabled);
            if (enabled) {
                setSelected(selected);
            }
            state = bundle.getParcelable(UniqueKeys.ExtraKeys.superStateKey);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UniqueKeys.ExtraKeys.superStateKey, superState);
        bundle.putBoolean(UniqueKeys.ExtraKeys.enabledKey, isEnabled());
        bundle.putBoolean(UniqueKeys.ExtraKeys.selectedKey, isSelected());
        return bundle;
    }

    /**
     * Tints only the view of the current badge type, for example rightIcon for type 2. A color id
     * of 0 is ignored by tintView.
     */
    public void setBadgeColor(int badgeColor) {
        if (this.badgeType == 0) {
            return;
        }
        View colorView;
        switch (badgeType) {
            case 2:
                colorView = binding.rightIcon;
                break;
            case 3:
                colorView = binding.leftIcon;
                break;
            default:
                // text badge
                colorView = binding.titleText;
        }
        tintView(colorView, badgeColor);
    }

    public void setBadgeDot(boolean badgeDot) {
        dotEnabled = badgeDot;
        updateBadgeVisibility();
    }

    public void setBadgeDot(boolean badgeDot, int color) {
        setBadgeDot(badgeDot);
        tintView(binding.leftIcon, color);
    }

    /**
     * Replaces the drawable only when a different instance is passed, but refreshes visibility
     * either way.
     */
    public void setBadgeIcon(Drawable badgeIcon) {
        if (this.badgeIcon != badgeIcon) {
            this.badgeIcon = badgeIcon;
            binding.rightIcon.setImageDrawable(badgeIcon);
        }
        updateBadgeVisibility();
    }

    /**
     * The tint is applied even when the same drawable was already shown.
     */
    public void setBadgeIcon(Drawable badgeIcon, int badgeColor) {
        setBadgeIcon(badgeIcon);
        tintView(binding.rightIcon, badgeColor);
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        binding.titleText.setText(badgeText);
        updateBadgeVisibility();
    }

    public void setBadgeText(String badgeText, int color) {
        setBadgeText(badgeText);
        tintView(binding.titleText, color);
    }

    /**
     * When disabled, the icon gets disabledColor whatever the selection. When enabled, it gets
     * selectedColor if isSelected and defaultColor otherwise. Of the text views, only
     * subtitleText, which shows the title, follows the enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.trailingIcon
                .getBackground()
                .setColorFilter(
                        getResources()
                                .getColor(
                                        enabled
                                                ? isSelected() ? selectedColor : defaultColor
                                                : disabledColor),
                        PorterDuff.Mode.SRC_IN);
        binding.subtitleText.setEnabled(enabled);
        // Only the badge of badgeType shows, and none while disabled.
        updateBadgeVisibility();
    }

    public void setItemIcon(Drawable itemIcon) {
        // Mutated because setSelected and setEnabled apply color filters to this drawable. Setting
        // a new icon also clears selection. Without an icon an empty drawable takes the tints.
        this.itemIcon = itemIcon == null ? new ColorDrawable(Color.TRANSPARENT) : itemIcon.mutate();
        binding.trailingIcon.setBackground(this.itemIcon);
        setSelected(false);
    }

    /**
     * Null becomes "", and an empty title hides subtitleText with GONE so it takes no space.
     */
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle == null ? "" : itemTitle;
        binding.subtitleText.setText(this.itemTitle);
        binding.subtitleText.setVisibility(
                TextUtils.isEmpty(this.itemTitle) ? View.GONE : View.VISIBLE);
    }

    /**
     * The view counts as selected only when keepSelected is on; otherwise it stays unselected,
     * with defaultColor and a plain title. The icon tint here ignores isEnabled.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(keepSelected && selected);
        binding.trailingIcon
                .getBackground()
                .setColorFilter(
                        getResources().getColor(keepSelected && selected ? selectedColor : defaultColor),
                        PorterDuff.Mode.SRC_IN);
        binding.subtitleText.setTypeface(
                keepSelected && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

}
