/*
 * A header view that binds a resident to one of two layouts, chosen by a styled attribute, and
 * lets the user enlarge the resident's photo. A layout is inflated into the view only outside edit
 * mode and when attributes are given. setResident binds the resident and, when there is a photo
 * URL and the layout has an avatar view, sets up the avatar so that a tap loads the photo with
 * Picasso, bypassing the disk cache. The loaded photo is then shown in a popup dialog scaled to
 * the screen. A progress dialog is shown while the photo loads.
 */
package com.norsatix.peandroid.ui.patientchart;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import pe.mitavel.base.PicassoProvider;
import pe.ui.ProgressDialogFactory;

public class PatientInfoHeaderView extends LinearLayout {
    /**
     * Created from getContext() during construction; each photo load shows it and both Target
     * outcomes dismiss it.
     */
    protected ProgressDialogFactory progressDialog = ProgressDialogFactory.create(getContext());
    private ViewDataBinding binding;

    public PatientInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PatientInfoHeaderView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PatientInfoHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Layout preview and the one-argument constructor, which passes null attrs, both skip
        // inflation.
        if (isInEditMode() || attrs == null)
            return;

        final TypedArray a
                = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PatientInfoHeaderView, 0, 0);
        int layoutID = 0;
        try {
            // Reads index 0 of the styleable; a missing value or 0 picks the full layout, and any
            // other value picks the other one.
            layoutID = a.getInt(0, 0);
        } finally {
            a.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        int layout = layoutID == 0 ? R.layout.patient_info_header_view_full : R.layout.patient_info_header_view_consize;

        // Inflated with this view as parent and attached, so the layout's root becomes a child of
        // the header.
        binding = DataBindingUtil.inflate(inflater, layout, this, true);

        // 33 is the binding variable that holds the resident
        binding.setVariable(33, null);
    }

    private void loadPhoto(String photoUrl, View v) {
        progressDialog.show();

        Picasso picasso = PicassoProvider.getClient();
        // NO_CACHE and NO_STORE make Picasso neither read nor write the disk cache, so every tap
        // fetches the photo again.
        picasso.load(photoUrl)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .into(imageTarget);
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the load finishes.
     */
    private final Target imageTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            progressDialog.dismiss();
            // A null bitmap or a zero dimension shows no dialog, though the progress dialog has
            // already been dismissed.
            if (bitmap != null && bitmap.getHeight() != 0 && bitmap.getWidth() != 0) {
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                int widthPixels = dm.widthPixels;
                int heightPixels = dm.heightPixels;
                int bitmapHeight = bitmap.getHeight();
                int bitmapWidth = bitmap.getWidth();

                // Fits the bitmap within 80% of the screen on both axes. Example: a 1080x1920
                // screen and a 500x1000 bitmap give min(1536/1000, 864/500) = min(1.536, 1.728) =
                // 1.536, so the popup image is 768x1536.
                float scaleFactor = Math.min(heightPixels * .8f / bitmapHeight, widthPixels * .8f / bitmapWidth);
                Bitmap modifiedBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * scaleFactor), (int) (bitmapHeight * scaleFactor), false);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), modifiedBitmap);

                Dialog builder = new Dialog(getContext());
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.setContentView(R.layout.popup_photo);

                ImageView dialogImg = builder.findViewById(R.id.thumbnail_IMAGEVIEW);
                dialogImg.setBackground(bitmapDrawable);

                // A PEBaseActivity receives the dialog through addDialog; with other contexts the
                // dialog is only shown.
                if (getContext() instanceof PEBaseActivity) {
                    ((PEBaseActivity) getContext()).addDialog(builder);
                }
                // Clearing the window background removes the dialog's default frame from behind
                // the image.
                builder.getWindow().setBackgroundDrawable(null);
                builder.show();
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Log.d("IMAGE", "FAILED");
            progressDialog.dismiss();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            Log.d("IMAGE", "Prepared");
        }
    };

    public void setResident(Resident patient) {
        // A null patient leaves the current binding and the avatar as they are.
        if (patient == null) return;

        binding.setVariable(33, patient);

        // clickable image to enlarge it
        final String photoUrl = patient.getPhotoUrl();
        View avatar = binding.getRoot().findViewById(R.id.resident_avatar);
        // Without a photo URL or an avatar view, the avatar is left without a handler from this
        // call.
        if (photoUrl != null && avatar != null) {
            com.appdynamics.eumagent.runtime.b.x(avatar, view -> {
                loadPhoto(photoUrl, view);
            });
        }
    }


}
