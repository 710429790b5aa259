// Stands in for the bottom-sheet menu library (com.github.rubensousa:bottomsheetbuilder), which is
// not served by the package registries; only the members the app calls are here.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet with one row per visible menu item. A tap passes the item to the listener and
 * then dismisses the sheet.
 */
public class BottomSheetMenuDialog extends BottomSheetDialog implements BottomSheetItemClickListener {

    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetMenuDialog(Context context, Menu menu) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; menu != null && i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> onBottomSheetItemClick(item));
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
    }

    public void setBottomSheetItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBottomSheetItemClick(MenuItem item) {
        if (itemClickListener != null) {
            itemClickListener.onBottomSheetItemClick(item);
        }
        dismiss();
    }
}
