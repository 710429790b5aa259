package pe.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with only a spinning progress indicator, shown while a request is running.
 */
public class ProgressDialogFactory extends Dialog {

    private ProgressDialogFactory(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Without a window background only the indicator shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static ProgressDialogFactory create(Context context) {
        return new ProgressDialogFactory(context);
    }
}
