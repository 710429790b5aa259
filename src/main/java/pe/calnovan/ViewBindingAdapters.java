/*
 * Data-binding adapters that set an image resource, a float width and boolean visibility from
 * layouts, and map ImageView's tint attribute to setImageTintList.
 */
package pe.calnovan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@BindingMethods({
    @BindingMethod(
        type = ImageView.class,
        attribute = "tint",
        method = "setImageTintList"
    ),
})
public class ViewBindingAdapters {
    @BindingAdapter("android:src")
    public static void setImageSource(ImageView imageView, int imageResource) {
        imageView.setImageResource(imageResource);
    }

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // The cast truncates toward zero, so 12.7 becomes 12 pixels; setLayoutParams applies the
        // change.
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:visibility")
    public static void setVisibilityFlag(View view, boolean isVisible) {
        // False gives GONE rather than INVISIBLE, so no layout space is kept.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
