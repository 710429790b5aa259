// Stands in for the bottom-sheet menu library (com.github.rubensousa:bottomsheetbuilder), which is
// not served by the package registries; only the members the app calls are here.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {

    void onBottomSheetItemClick(MenuItem item);
}
