/*
 * Binds feed category rows, tinting the background of selected items with their category's color.
 */
package pe.seldator;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;

import java.util.List;

import pe.ixronor.FeedCategoryItemBinding;
import pe.mitavel.base.FilterableListAdapter;
import pe.calnovan.ViewUtils;

public class FeedCategoryAdapter extends FilterableListAdapter<FeedCategoryItem> {

    public FeedCategoryAdapter(List<FeedCategoryItem> itemList, int layoutRes, Context context) {
        super(itemList, layoutRes, context);
    }

    @Override
    protected void bindItem(FilterableListAdapter<FeedCategoryItem>.ItemViewHolder holder, int position) {
        // Only selected items are handled here; no tint call is made for an unselected item.
        if(holder.item.isSelected()) {
            FeedCategoryItemBinding itemBinding = (FeedCategoryItemBinding) holder.binding;
            // The color resource comes from the item's setting category and is resolved against
            // the context theme, so themed color resources follow the current theme.
            int fgColor = ResourcesCompat.getColor(this.context.getResources(), holder.item.getSetting().getCategory().getColorRes(), this.context.getTheme());
            ViewUtils.setBackgroundTint(itemBinding.itemLayout, fgColor);
        }
    }
}
