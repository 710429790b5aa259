/*
 * Builds a labeled result row: a LinearLayout that inflates report_result_info_item_view and fills
 * in its title, value, additional info, underlined status abbreviation and right icon from XML
 * attributes or setters. Each text setter stores its value and hides the matching view when the
 * text is empty. The abnormal level picks the text color for the title, value and abbreviation:
 * 0x02 gives the abnormal color, 0x03 the critical color, and any other value the normal colors.
 * When a status description is set, touches pass on to the child views and showStatusAbbrAlert is
 * handed over with the abbreviation view; otherwise the row intercepts every touch.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.norsatix.android.ui.PccBaseActivity;
import com.norsatix.peandroid.R;

import pe.mitavel.base.StyledTextBuilder;
import pe.text.StringUtils;

public class ReportResultInfoItemView extends LinearLayout {
    //Text fields
    private String itemTitle;
    private String itemValue;
    private String additionalInfo;
    private String statusAbbr;
    private String statusDesc;
    /**
     * Applied only when a right icon drawable exists; when read from attributes it defaults to
     * VISIBLE.
     */
    private int rightIconVisibility;
    // Attribute variable
    private Drawable rightIcon;
    /**
     * Last level applied; setAbnormalLevel compares against it to skip recoloring.
     */
    private int abnormalLevel;
    private int additionalInfoGravity;
    //Widgets
    private TextView titleView;
    private TextView valueView;
    private TextView additionalInfoView;
    private TextView statusAbbrView;
    private ImageView rightIconView;
    private Context context;

    /**
     * Builds an alert whose message is formatted from statusAbbr and statusDesc. It is shown only
     * when the context is a PccBaseActivity; otherwise nothing happens.
     */
    private void showStatusAbbrAlert(View view) {
        if (context instanceof PccBaseActivity) {
            ((PccBaseActivity) context)
                    .createAlertDialog(context, context.getString(R.string.lab_report_abb_alert_title),
                            context.getString(R.string.lab_report_abb_alert_content, statusAbbr, statusDesc),
                            context.getString(R.string.ok), null, null, null).show();
        }
    }

    public ReportResultInfoItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ReportResultInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReportResultInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors end here. With no attributes every text field is null, so each text
     * view starts hidden, the icon is INVISIBLE and the level stays 0.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Read attributes
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ReportResultInfoItemView,
                    0, 0);

            try {
                // Attributes are read by index into the ReportResultInfoItemView styleable array,
                // so these indices must match the declared attribute order. Missing values fall
                // back to VISIBLE, level 0x01 and gravity 0x00.
                itemTitle = a.getString(4);
                itemValue = a.getString(5);
                additionalInfo = a.getString(1);
                statusAbbr = a.getString(8);
                statusDesc = a.getString(9);
                rightIconVisibility = a.getInteger(7,
                        VISIBLE);
                rightIcon = a.getDrawable(6);
                abnormalLevel = a.getInt(0,
                        0x01);
                additionalInfoGravity = a.getInt(2, 0x00);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }
        }

        // Inflate the view from the layout resource.
        LayoutInflater.from(context).inflate(R.layout.report_result_info_item_view, this, true);
        titleView = findViewById(R.id.info_item_title);
        valueView = findViewById(R.id.info_item_value);
        additionalInfoView = findViewById(R.id.additional_info);
        statusAbbrView = findViewById(R.id.status_abbr);
        rightIconView = findViewById(R.id.right_icon);

        setItemTitle(itemTitle);
        setItemValue(itemValue);
        setAdditionalInfo(additionalInfo);
        setStatusAbbr(statusAbbr);
        setStatusDesc(statusDesc);
        // Order matters here. setRightIcon sets VISIBLE or INVISIBLE depending on whether a
        // drawable exists, and the requested visibility then applies when a drawable is set.
        setRightIcon(rightIcon);
        if (rightIcon != null) setRightIconVisibility(rightIconVisibility);
        setAdditionalInfoGravity(additionalInfoGravity);
        // Resetting the field to 0 forces setAbnormalLevel to recolor, because it skips equal
        // levels. Example: with no level attribute the level is 0x01, the field becomes 0, and
        // setAbnormalLevel(1) applies primary_text_color to the title and secondary_text_color to
        // the value and abbreviation. A level of 0 still skips recoloring here.
        int level = abnormalLevel;
        abnormalLevel = 0;
        setAbnormalLevel(level);
    }

    /**
     * Null or empty text hides the view with GONE, which frees its space; any other text makes it
     * visible.
     */
    private void bindText(CharSequence charSequence, TextView textView) {
        textView.setText(charSequence);
        textView.setVisibility(
                TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
    }

    private void applyAbnormalColor(int abnormalLevel, TextView textView, int normalColorId) {
        int colorId = abnormalLevel == 0x02 ? R.color.abnormal :
                abnormalLevel == 0x03 ? R.color.critical :
                        normalColorId;
        textView.setTextColor(ResourcesCompat.getColor(getResources(), colorId, getContext().getTheme()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch at the row, so the children receive touches only while
        // statusDesc is set.
        return statusDesc == null;
    }

    public void setAbnormalLevel(int abnormalLevel) {
        // Recolors only when the level changes. The level read from attributes in init is applied
        // through this setter.
        if (this.abnormalLevel != abnormalLevel) {
            this.abnormalLevel = abnormalLevel;
            applyAbnormalColor(abnormalLevel, titleView, R.color.primary_text_color);

            applyAbnormalColor(this.abnormalLevel, valueView, R.color.secondary_text_color);
            applyAbnormalColor(this.abnormalLevel, statusAbbrView, R.color.secondary_text_color);
        }
    }

    public void setAdditionalInfo(String additionalInfo) {
        additionalInfo = StringUtils.normalize(additionalInfo);
        this.additionalInfo = additionalInfo;
        bindText(additionalInfo, additionalInfoView);
    }

    public void setAdditionalInfoGravity(int gravity) {
        // 0x01 gives Gravity.END; every other value gives Gravity.START.
        additionalInfoView.setGravity(gravity == 0x01
                ? Gravity.END
                : Gravity.START);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the title, value and icon follow the enabled flag. The icon is tinted with SRC_IN,
        // which keeps the drawable's shape and replaces its color: chevronColor when enabled,
        // disabled_text_color otherwise.
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        valueView.setEnabled(enabled);
        rightIconView.setEnabled(enabled);

        int id = enabled ? R.color.chevronColor : R.color.disabled_text_color;
        rightIconView.setColorFilter(ContextCompat.getColor(getContext(), id), PorterDuff.Mode.SRC_IN);
    }

    public void setItemTitle(String itemTitle) {
        itemTitle = StringUtils.normalize(itemTitle);
        this.itemTitle = itemTitle;
        bindText(itemTitle, titleView);
    }

    public void setItemValue(String itemValue) {
        itemValue = StringUtils.normalize(itemValue);
        this.itemValue = itemValue;
        bindText(itemValue, valueView);
    }

    public void setRightIcon(Drawable rightIcon) {
        rightIconView.setImageDrawable(rightIcon);
        // A null drawable makes the icon INVISIBLE, so it still takes up its space in the row.
        rightIconView.setVisibility(rightIcon != null ? VISIBLE : INVISIBLE);
    }

    public void setRightIconVisibility(int visibility) {
        rightIconVisibility = visibility;
        rightIconView.setVisibility(rightIconVisibility);
    }

    public void setStatusAbbr(String statusAbbr) {
        statusAbbr = StringUtils.normalize(statusAbbr);
        this.statusAbbr = statusAbbr;
        // The abbreviation is wrapped in an UnderlineSpan, and bindText hides the view when the
        // built text is empty.
        StyledTextBuilder builder = new StyledTextBuilder(getContext());
        builder.appendSpan(statusAbbr, new UnderlineSpan());
        bindText(builder, statusAbbrView);
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
        // showStatusAbbrAlert is passed on only when a description exists, since the alert text
        // needs it. With a null description, onInterceptTouchEvent keeps touches away from the
        // abbreviation view.
        if (statusDesc != null) {
            com.appdynamics.eumagent.runtime.b.x(statusAbbrView, this::showStatusAbbrAlert);
        }
    }
}
