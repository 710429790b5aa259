/*
 * Forwards a view click to the callback with the position fixed at construction, so one callback
 * can serve many rows.
 */
package pe.dalrolor;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}
