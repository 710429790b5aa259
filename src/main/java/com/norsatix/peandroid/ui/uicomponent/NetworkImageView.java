/*
 * Shows an image downloaded with Picasso and drawn by a ProgressDrawableBase chosen from the
 * rounding attribute, rather than by ImageView itself. init reads the attributes, builds the
 * drawer and starts the first load. The Target in loadCallback then hands the placeholder and the
 * loaded bitmap to that drawer and triggers a redraw. onSizeChanged keeps the drawer's bounds
 * equal to the view's size, and onDraw renders only through the drawer.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import com.norsatix.peandroid.R;
import pe.base.DefaultImageDrawer;
import pe.mitavel.base.PicassoProvider;
import pe.mitavel.base.ProgressDrawableBase;
import pe.mitavel.base.RingDrawer;
import pe.mitavel.base.RoundedRectPainter;

/**
 * An ImageView which accepts a url and uses Picasso to download and show it.
 */
public class NetworkImageView extends AppCompatImageView {

  private Drawable placeholder;
  private int roundingType;
  private String url;
  private float cornerRadius;
  private ProgressDrawableBase imageDrawer;
  private int borderWidth;
  private int borderColor;

  public NetworkImageView(Context context) {
    super(context);
    init(context, null);
  }

  public NetworkImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public NetworkImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void loadImage() {
    // Every call starts a new request for the current url; the placeholder is used both while
    // loading and when the load fails.
    RequestCreator requestCreator = PicassoProvider.getClient().load(url);

    // apply placeholder if any.
    if (placeholder != null) {
      requestCreator.placeholder(placeholder);
      requestCreator.error(placeholder);
      setContentDescription("placeholder");
    }

    // load bitmap and update the image drawer's bitmap.
    requestCreator.into(loadCallback);
  }

  private void createDrawer() {
    switch (roundingType) {
      case 1:
        // Type 1 uses cornerRadius, which is 20 when the attribute is absent; type 2 draws a ring,
        // and any other value gets the default drawer.
        imageDrawer = new RoundedRectPainter(getResources()).setRadius(cornerRadius);
        break;
      case 2:
        imageDrawer = new RingDrawer(getResources());
        break;
      default:
        imageDrawer = new DefaultImageDrawer(getResources());
    }
    // set the border
    imageDrawer = imageDrawer.setBorderWidth(borderWidth).setBorderColor(borderColor);
  }

  /**
   * The main init of this view. Reads the attributes, builds the image drawer and starts loading the image.
   *
   * @param context context
   * @param attrs attrs set on the view
   */
  private void init(Context context, @Nullable AttributeSet attrs) {
    // Maps the rounding mode attribute, default to using default rounding
    final int[] roundModes = {0, 1, 2};

    if (attrs != null) {
      TypedArray typedArray =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.NetworkImageView, 0, 0);
      try {
        url = typedArray.getString(5);
        placeholder = typedArray.getDrawable(3);
        // The attribute value indexes roundModes, which maps each of 0, 1 and 2 to itself.
        roundingType = roundModes[typedArray.getInt(4, 0)];
        cornerRadius = typedArray.getFloat(2, 20f);
        borderWidth = (int) typedArray.getDimension(1, 0.0f);
        borderColor = typedArray.getColor(0, 0);
      } finally {
        typedArray.recycle();
      }
    }
    // The drawer must exist before loadImage, because the Target's callbacks write to it.
    createDrawer();
    loadImage();
  }

  /**
   * super.onDraw is not called, so the image drawable is never painted by ImageView, and nothing
   * is rendered while the width or height is zero.
   */
  @Override protected void onDraw(Canvas canvas) {
    if (getWidth() != 0 && getHeight() != 0) {
      imageDrawer.render(canvas);
    }
  }

  /**
   * Kept in a field because Picasso holds a Target only weakly. Field initializers run before the
   * constructor body, so it is already set when init starts the first load.
   */
  Target loadCallback = new Target() {
    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
      imageDrawer.setPlaceholder(placeHolderDrawable);
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      // Starts at 30% opacity and fades to full over 200 ms once the bitmap is handed to the
      // drawer.
      setAlpha(0.3f);
      imageDrawer.setBitmap(bitmap);
      animate().setDuration(200).alpha(1f).start();
      setContentDescription("remote image");
      // update the result to the view after load finished.
      invalidate();
    }
  };

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    imageDrawer.setViewBounds(new Rect(0, 0, w, h));
  }

  /**
   * Reloads with the existing placeholder and drawer, so the rounding and border chosen in init
   * stay.
   */
  public void setUrl(String url) {
    this.url = url;
    loadImage();
  }
}
