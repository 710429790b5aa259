/*
 * Pages alert content into a nested list and sizes that list. The list starts with an empty-state
 * bottom margin. Once items bind, the margin is dropped, and when there is more than one item the
 * list height is fixed to the tallest card measured so far.
 */
package pe.seldator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.R;

import pe.mitavel.base.PaginatedAdapter;
import pe.feedmodel.AssessmentChangeHolder;

public class NestedFeedAdapter extends PaginatedAdapter<AssessmentChangeHolder> {

    private RecyclerView recyclerView;
    private int maxHeight = 0;

    public NestedFeedAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Must be called before any item binds, because bindItem reads recyclerView's layout params.
     */
    public void setListView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        int margin = (int) context.getResources().getDimension(R.dimen.feed_content_list_empty_margin_bottom);
        params.bottomMargin = margin;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        super.bindItem(holder, position);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.bottomMargin = 0;

        if(items.size() > 1) {
            int maxWidth = (int) context.getResources().getDimension(R.dimen.feed_content_list_width);
            int margin = (int) context.getResources().getDimension(R.dimen.nested_card_view_default_margin);

            // Measures the card at the fixed list width with unbounded height. maxHeight only
            // grows: with an 8-pixel margin, cards of 200 and then 180 pixels leave the height at
            // 216.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            params.height = maxHeight = Math.max(holder.itemView.getMeasuredHeight() + (2 * margin), maxHeight);
        }
    }
}
