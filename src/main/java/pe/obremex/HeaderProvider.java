/*
 * Lets a list report each position's section type and bind or recycle its header views.
 */
package pe.obremex;

import android.view.View;

public interface HeaderProvider {
	public int getSectionType(int pos);
	public void bindHeader(View headerView, int index);
	public void onHeaderRecycled(int index);
}
