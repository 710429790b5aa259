/*
 * Shows a notice row whose text switches between a full message and a short message when the
 * expand icon flips the expanded state. Each setter stores its value, turning null into an empty
 * string, and then rebuilds the text, so the row reflects the latest message, bold part, short
 * message and expanded flag. updateText is the one place where these four are combined into what
 * the title text view shows.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;

import pe.prinotix.IconRowBinding;
import pe.calnovan.ViewUtils;

/**
 * A notice message view. It has an expand button which toggles between the full message and the short message.
 */
public class NoticeMessageView extends LinearLayout {

  private String message;
  private String boldMessage;
  private String shortMessage;
  private boolean expanded;
  private IconRowBinding binding;

  public NoticeMessageView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  public NoticeMessageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public NoticeMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    // In the layout editor init stops before inflating, so binding stays null and none of the
    // setters may be called there.
    if (isInEditMode()) {
      return;
    }
    // data bind
    LayoutInflater inflater = LayoutInflater.from(context);
    binding = DataBindingUtil.inflate(inflater, R.layout.comp_notice_msg_view, this, true);

    // The strings are set before any attribute setter runs, because each of those setters calls
    // updateText, which reads all of them.
    message = "";
    boldMessage = "";
    shortMessage = "";
    expanded = false;

    if (attrs != null) {
      TypedArray typedArray =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoticeMessageView, 0, 0);
      try {
        setNoticeIcon(typedArray.getDrawable(4));
        // icon visibility was provided in int(VISIBLE, INVISIBLE, GONE)
        setNoticeIconVisibility(typedArray.getInteger(5, 0));
        setExpandIconVisibility(typedArray.getInteger(1, 8));
        // With attributes the view starts expanded unless told otherwise; without attributes
        // expanded stays false.
        setExpanded(typedArray.getBoolean(2, true));
        setMessage(typedArray.getString(3));
        setBoldMessage(typedArray.getString(0));
        setShortMessage(typedArray.getString(6));
      } finally {
        typedArray.recycle();
      }
    }
    com.appdynamics.eumagent.runtime.b.x(binding.primaryIcon, this::onExpandClick);
  }

  /**
   * Takes a View so it fits as a method reference for a View callback; the view itself is ignored.
   */
  private void onExpandClick(View v) {
    toggleExpanded();
  }

  private void toggleExpanded() {
    setExpanded(!this.expanded);
  }

  public void setBoldMessage(String boldMessage) {
    this.boldMessage = boldMessage == null ? "" : boldMessage;
    updateText();
  }

  public void setExpandIconVisibility(int visibility) {
    binding.primaryIcon.setVisibility(visibility);
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    binding.primaryIcon.setImageResource(expanded ? R.drawable.collapse : R.drawable.expand);
    updateText();
  }

  public void setMessage(String message) {
    this.message = message == null ? "" : message;
    updateText();
  }

  public void setNoticeIcon(Drawable img){
    // A null drawable falls back to the ic_priority_high_black image instead of clearing the icon.
    if(img == null){
      binding.secondaryIcon.setImageResource(R.drawable.ic_priority_high_black);
    }else{
      binding.secondaryIcon.setImageDrawable(img);
    }
  }

  public void setNoticeIconVisibility(int visibility) {
    binding.secondaryIcon.setVisibility(visibility);
  }

  public void setShortMessage(String shortMessage) {
    this.shortMessage = shortMessage == null ? "" : shortMessage;
    updateText();
  }

  private void updateText(){
    CharSequence text = "";
    // Expanded shows the whole message, passed through ViewUtils.boldMatches with boldMessage when
    // that is set; collapsed shows only the short message through ViewUtils.boldText, or nothing
    // when it is empty.
    if (expanded) {
      text = TextUtils.isEmpty(boldMessage) ? message : ViewUtils.boldMatches(message, boldMessage);
    } else {
      text = TextUtils.isEmpty(shortMessage) ? "" : ViewUtils.boldText(shortMessage);
    }
    binding.titleText.setText(text);
  }
}
