// Stands in for the bottom-sheet menu library (com.github.rubensousa:bottomsheetbuilder), which is
// not served by the package registries; only the members the app calls are here.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.view.Menu;

import androidx.annotation.MenuRes;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

/**
 * Builds a bottom sheet dialog that lists the visible items of a menu.
 */
public class BottomSheetBuilder {

    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;

    private final Context context;
    private int mode = MODE_LIST;
    private Menu menu;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    /**
     * Only the list layout is drawn, whatever the mode.
     */
    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder setMenu(@MenuRes int menuRes) {
        menu = new MenuBuilder(context);
        new SupportMenuInflater(context).inflate(menuRes, menu);
        return this;
    }

    public BottomSheetBuilder setMenu(Menu menu) {
        this.menu = menu;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context, menu);
        dialog.setBottomSheetItemClickListener(itemClickListener);
        return dialog;
    }
}
