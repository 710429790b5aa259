/*
 * Compound list item that shows a title, value, extra info, notes, regarding text, an underlined
 * status abbreviation, badge, mark and right icons, and a divider. Initial values can come from
 * XML styled attributes. init always runs every setter so the first drawing goes through the same
 * path as later updates. Text setters normalize their input and hide a line whose text is empty.
 * setAbnormalLevel recolours the text for levels 2 and 3. When a status description is set,
 * tapping the abbreviation opens an explanatory alert in the host activity.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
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

/**
 * View to display info in an item in list. Each text component is hidden when its content is empty.
 * Content can be updated by setters.
 */
public class ResultInfoItemView extends LinearLayout {

   private TextView titleView;
   private ImageView badgeIconView;
   private ImageView markIconView;
   private TextView valueView;
   private TextView additionalInfoView;
   private TextView notesView;
   private TextView regardingInfoView;
   private TextView statusAbbrView;
   private String statusAbbr;
   private String statusDesc;
   private String itemTitle;
   private ImageView rightIconView;
   private String itemValue;
   private Drawable markIcon;
   private Drawable rightIcon;
   private boolean markIconVisible;
   private String additionalInfo;
   private String notesInfo;
   private String regardingInfo;
   private int rightIconVisibility;
   private boolean hideDivider;
   private int badgeColor;
   private int abnormalLevel;
   private View dividerView;
   private Context context;

   public ResultInfoItemView(Context context) {
      super(context);
      init(context, null);
   }

   public ResultInfoItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context, attrs);
   }

   public ResultInfoItemView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init(context, attrs);
   }

   private void init(Context context, AttributeSet attrs) {
      // Kept so that showStatusAbbrAlert can check whether the view sits in a PccBaseActivity.
      this.context = context;
      // receive arguments from XML
      if (attrs != null) {
         // The indexes below are positions in R.styleable.ResultInfoItemView and must follow
         // its declared order. XML defaults: right icon INVISIBLE, abnormal level 1.
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ResultInfoItemView, 0, 0);
         try {
            // The numbers are positions in R.styleable.ResultInfoItemView. Reordering the declared
            // attributes changes which value each index reads.
            itemTitle = a.getString(5);
            itemValue = a.getString(6);
            additionalInfo = a.getString(1);
            notesInfo = a.getString(9);
            regardingInfo = a.getString(10);
            statusAbbr = a.getString(13);
            statusDesc = a.getString(14);
            rightIconVisibility = a.getInteger(12, View.INVISIBLE);
            markIconVisible = a.getBoolean(8, false);
            hideDivider = a.getBoolean(4, false);
            badgeColor = a.getInt(2, ContextCompat.getColor(context, android.R.color.transparent));
            rightIcon = a.getDrawable(11);
            markIcon = a.getDrawable(7);
            // Only stored here; init does not call setAbnormalLevel, which repaints only when a
            // later call passes a different level.
            abnormalLevel = a.getInt(0, 1);
         } finally {
            // recycle runs in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
         }
      }
      // The layout is attached to this view before the lookups below, and every setter after it
      // needs those views.
      LayoutInflater.from(context).inflate(R.layout.result_info_item_view, this, true);
      titleView = (TextView) findViewById(R.id.info_item_title);
      valueView = (TextView) findViewById(R.id.info_item_value);
      additionalInfoView = (TextView) findViewById(R.id.additional_info);
      notesView = (TextView) findViewById(R.id.info_item_notes);
      regardingInfoView = (TextView) findViewById(R.id.info_item_regarding_info);
      statusAbbrView = (TextView) findViewById(R.id.status_abbr);
      badgeIconView = (ImageView) findViewById(R.id.badge_icon);
      markIconView = (ImageView) findViewById(R.id.mark_icon);
      rightIconView = (ImageView) findViewById(R.id.right_icon);
      dividerView = findViewById(R.id.result_info_divider);

      // draw view with content
      setItemTitle(itemTitle);
      setItemValue(itemValue);
      setAdditionalInfo(additionalInfo);
      setNotesInfo(notesInfo);
      setRegardingInfo(regardingInfo);
      setStatusAbbr(statusAbbr);
      setStatusDesc(statusDesc);
      setBadgeColor(badgeColor);
      // The order matters: setMarkIcon runs last and sets visibility from whether a drawable
      // exists. For example, markIconVisible true with no drawable still ends up GONE.
      setMarkIconVisible(markIconVisible);
      // Likewise setRightIcon overrides this: a null right icon makes the view INVISIBLE whatever
      // the XML visibility said.
      setRightIconVisibility(rightIconVisibility);
      setRightIcon(rightIcon);
      setMarkIcon(markIcon);
      setHideDivider(hideDivider);
   }

   /**
    * The alert is shown only when the view's context is a PccBaseActivity; in any other context
    * the tap does nothing. The message is formatted with both the abbreviation and its
    * description.
    */
   private void showStatusAbbrAlert(View view) {
      if (context instanceof PccBaseActivity) {
         PccBaseActivity activity = (PccBaseActivity) context;
         Dialog dialog = activity.createAlertDialog(context, context.getString(R.string.lab_report_abb_alert_title),
               context.getString(R.string.lab_report_abb_alert_content, statusAbbr, statusDesc), context.getString(R.string.ok), null, null, null);
         dialog.show();
      }
   }

   private void setTextAndVisibility(CharSequence text, TextView componentView) {
      componentView.setText(text);
      // Null and "" both count as empty, so an unset field takes no space.
      componentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
   }

   /**
    * Level 2 maps to the abnormal colour and level 3 to critical. Any other value, such as 1 or 0,
    * falls back to the normal colour resource given for that view.
    */
   private void applyAbnormalColor(int level, TextView view, int normalColor) {
      int resId = normalColor;
      if (level == 2) {
         resId = R.color.abnormal;
      } else if (level == 3) {
         resId = R.color.critical;
      }
      view.setTextColor(ResourcesCompat.getColor(getResources(), resId, getContext().getTheme()));
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // With no description the item intercepts every touch, so children such as the abbreviation
      // never receive them. Once a description exists, touches reach the children and the
      // abbreviation's click listener can fire.
      return statusDesc == null;
   }

   public void setAbnormalLevel(int level) {
      // The compare against the stored level skips repainting when nothing changed; the
      // regarding-info line is never tinted.
      if (abnormalLevel != level) {
         abnormalLevel = level;
         applyAbnormalColor(level, titleView, R.color.primary_text_color);
         applyAbnormalColor(abnormalLevel, valueView, R.color.secondary_text_color);
         applyAbnormalColor(abnormalLevel, additionalInfoView, R.color.secondary_text_color);
         applyAbnormalColor(abnormalLevel, notesView, R.color.primary_text_color);
         applyAbnormalColor(abnormalLevel, statusAbbrView, R.color.secondary_text_color);
      }
   }

   public void setAdditionalInfo(String additionalInfo) {
      this.additionalInfo = StringUtils.normalize(additionalInfo);
      setTextAndVisibility(this.additionalInfo, additionalInfoView);
   }

   public void setBadgeColor(int badgeColor) {
      // SRC_IN keeps the icon's alpha shape and replaces its pixels with the colour; the colour
      // itself is not stored.
      badgeIconView.setColorFilter(badgeColor, PorterDuff.Mode.SRC_IN);
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      titleView.setEnabled(enabled);
      valueView.setEnabled(enabled);
      rightIconView.setEnabled(enabled);
      // The right icon is retinted on each change because its colour filter would otherwise keep
      // the previous state's tint.
      final int resId = enabled ? R.color.chevronColor : R.color.disabled_text_color;
      rightIconView.setColorFilter(ContextCompat.getColor(getContext(), resId), PorterDuff.Mode.SRC_IN);
   }

   public void setHideDivider(boolean hideDivider) {
      this.hideDivider = hideDivider;
      // INVISIBLE rather than GONE keeps the divider's space, so the item height stays the same.
      dividerView.setVisibility(hideDivider ? View.INVISIBLE : View.VISIBLE);
   }

   public void setItemTitle(String itemTitle) {
      this.itemTitle = StringUtils.normalize(itemTitle);
      setTextAndVisibility(this.itemTitle, titleView);
   }

   public void setItemValue(String itemValue) {
      this.itemValue = StringUtils.normalize(itemValue);
      setTextAndVisibility(this.itemValue, valueView);
   }

   public void setMarkIcon(Drawable markIcon) {
      markIconView.setImageDrawable(markIcon);
      markIconView.setVisibility(markIcon == null ? View.GONE : View.VISIBLE);
   }

   public void setMarkIconVisible(boolean markIconVisible) {
      this.markIconVisible = markIconVisible;
      markIconView.setVisibility(markIconVisible ? View.VISIBLE : View.GONE);
   }

   public void setNotesInfo(String notesInfo) {
      this.notesInfo = StringUtils.normalize(notesInfo);
      setTextAndVisibility(this.notesInfo, notesView);
   }

   public void setRegardingInfo(String regardingInfo) {
      this.regardingInfo = StringUtils.normalize(regardingInfo);
      setTextAndVisibility(this.regardingInfo, regardingInfoView);
   }

   public void setRightIcon(Drawable rightIcon) {
      rightIconView.setImageDrawable(rightIcon);
      rightIconView.setVisibility(rightIcon == null ? View.INVISIBLE : View.VISIBLE);
   }

   public void setRightIconVisibility(int visibility) {
      rightIconVisibility = visibility;
      rightIconView.setVisibility(rightIconVisibility);
   }

   public void setStatusAbbr(String statusAbbr) {
      this.statusAbbr = StringUtils.normalize(statusAbbr);
      // The normalized abbreviation is wrapped in an underline span to mark it as tappable, and
      // the built text decides whether the view is shown.
      StyledTextBuilder sb = new StyledTextBuilder(getContext());
      sb.appendSpan(this.statusAbbr, new UnderlineSpan());
      setTextAndVisibility(sb, statusAbbrView);
   }

   public void setStatusDesc(String statusDesc) {
      this.statusDesc = statusDesc;
      // The listener is only added, never removed; after a later null description,
      // onInterceptTouchEvent keeps taps from reaching it.
      if (statusDesc != null) {
         statusAbbrView.setOnClickListener(this::showStatusAbbrAlert);
      }
   }
}
