package pe.chooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog whose positive button opens the first of the store links that the device can
 * open (e.g. the market app, else the web store).
 */
public class ChooserDialogBuilder {

    private final Activity activity;
    private List<StoreLink> links = new ArrayList<>();
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    private DialogInterface.OnClickListener negativeListener;
    private boolean mandatory;

    public ChooserDialogBuilder(Activity activity) {
        this.activity = activity;
        this.positiveButton = activity.getString(android.R.string.ok);
    }

    public ChooserDialogBuilder setLinks(List<StoreLink> links) {
        this.links = links;
        return this;
    }

    public ChooserDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChooserDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChooserDialogBuilder setPositiveButton(String text) {
        this.positiveButton = text;
        return this;
    }

    // With no text the dialog has no negative button.
    public ChooserDialogBuilder setNegativeButton(String text) {
        this.negativeButton = text;
        return this;
    }

    public ChooserDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    // A mandatory dialog cannot be cancelled with back or an outside touch, and its positive
    // button ends the screen once the store is opened.
    public ChooserDialogBuilder setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        return this;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!mandatory)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    openStore();
                    if (mandatory) {
                        activity.finish();
                    }
                });
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, negativeListener);
        }
        return builder.show();
    }

    private void openStore() {
        for (StoreLink link : links) {
            Intent intent = new Intent(Intent.ACTION_VIEW, link.getUri());
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
    }
}
