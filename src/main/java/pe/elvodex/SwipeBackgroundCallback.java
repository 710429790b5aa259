/*
 * Sets up an ItemTouchHelper so list items can be swiped but never dragged, and paints a tinted
 * rectangle and optional label behind an item as it moves. Swipe direction, colors, labels and an
 * enable flag live in fields set by the constructor and the fluent setters. getMovementFlags and
 * isItemViewSwipeEnabled report them to ItemTouchHelper, onSwiped passes a finished swipe to the
 * listener, and onChildDraw paints the background before the default item drawing.
 */
package pe.elvodex;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import pe.text.StringUtils;

/**
 * Swipe-only item touch callback that draws a colored background and an optional
 * text label behind the item while it is being swiped.
 */
public class SwipeBackgroundCallback extends ItemTouchHelper.Callback {

	private String leftText;

	private String rightText;

	@ColorInt
	private int leftColor;

	@ColorInt
	private int rightColor;

	@ColorInt
	private int textColor;

	private SwipeListener listener;

	/**
	 * Set only by the constructor, to LEFT, so rightward swipes are not offered.
	 */
	private int swipeDirs;

	private boolean swipeEnabled;

	public interface SwipeListener {
		void onItemSwiped(int position, int direction);
	}

	public SwipeBackgroundCallback(SwipeListener listener) {
		this.listener = listener;
		// A leftward swipe has negative dx, which picks leftColor for the background but rightText
		// for the label, since drawLabel treats negative dx as moving from the right.
		this.swipeDirs = ItemTouchHelper.LEFT;
		this.leftColor = Color.RED;
		this.rightColor = Color.GREEN;
		this.textColor = Color.WHITE;
		this.leftText = "";
		this.rightText = "";
		this.swipeEnabled = true;
	}

	/**
	 * Set background label for right item
	 *
	 * @param text label
	 * @return swipe background callback
	 */
	public SwipeBackgroundCallback setRightText(String text) {
		this.rightText = StringUtils.nullToEmpty(text);
		return this;
	}

	public SwipeBackgroundCallback setSwipeEnabled(boolean enabled) {
		this.swipeEnabled = enabled;
		return this;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return swipeEnabled;
	}

	/**
	 * Drag flags are 0 and swipe flags come from swipeDirs.
	 */
	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		// disable dragging item
		return makeMovementFlags(0, swipeDirs);
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
	                      @NonNull RecyclerView.ViewHolder targetViewHolder) {
		// Reports that no reorder happened, so items keep their positions.
		return false;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		if (listener != null) {
			// getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
			// pending; the listener receives it as it is.
			listener.onItemSwiped(viewHolder.getAdapterPosition(), direction);
		}
	}

	@Override
	public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
	                        float dx, float dy, int actionState, boolean isCurrentlyActive) {
		// At dx 0 nothing is painted, which skips a fully transparent background.
		if (dx != 0) {
			drawColorBackground(c, viewHolder.itemView, dx);
			drawLabel(c, viewHolder.itemView, dx < 0);
		}

		// super applies the dx and dy translation to the item view, which RecyclerView then draws
		// over what was painted here.
		super.onChildDraw(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
	}

	/**
	 * Draw background color when item swiped
	 *
	 * @param c the canvas
	 * @param itemView the item view
	 * @param dx the displacement
	 */
	private void drawColorBackground(@NonNull Canvas c, @NonNull View itemView, float dx) {
		int width = itemView.getWidth();
		int baseColor = dx < 0 ? leftColor : rightColor;
		// Opacity grows with swipe distance: width 1000, dx -250 gives 0.25, and red's alpha 255
		// becomes round(63.75) = 64.
		float alphaFraction = Math.abs(dx / width);
		int alpha = Math.round(Color.alpha(baseColor) * alphaFraction);
		int red = Color.red(baseColor);
		int green = Color.green(baseColor);
		int blue = Color.blue(baseColor);
		Rect background = new Rect(
				itemView.getLeft(), itemView.getTop(),
				itemView.getRight(), itemView.getBottom());
		// Shrinks the rectangle 10 px on every side, so a 1000x200 item gets a 980x180 background.
		background.inset(10, 10);
		ColorDrawable drawable = new ColorDrawable();
		drawable.setColor(Color.argb(alpha, red, green, blue));
		drawable.setBounds(background);
		drawable.draw(c);
	}

	/**
	 * Draw text label centered on background if is not empty
	 *
	 * @param c the canvas
	 * @param itemView the item view
	 * @param fromRight move from right
	 */
	private void drawLabel(@NonNull Canvas c, @NonNull View itemView, boolean fromRight) {
		// Gap in pixels between the label and the item edge it starts from.
		int padding = 60;
		String text = fromRight ? rightText : leftText;

		if (StringUtils.isEmpty(text)) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		paint.setTextSize(50);

		float textSize = paint.descent() - paint.ascent();
		// Moves the baseline so the glyph box is centered on centerY; for example ascent -46 and
		// descent 12 give height 58 and offset 29 - 12 = 17.
		float textOffset = textSize / 2 - paint.descent();
		int measureRight = (int) paint.measureText(text);
		// With the item right edge at 1080 and text width 200, left is 820 and right is 1020;
		// centerX 920 minus 100 puts the text start at 820, 60 px from the edge.
		int left = fromRight ? itemView.getRight() - measureRight - padding : itemView.getLeft() + padding;
		int right = fromRight ? itemView.getRight() - padding : itemView.getLeft() + measureRight + padding;

		Rect background = new Rect(left, itemView.getTop(), right, itemView.getBottom());
		c.drawText(text, background.centerX() - measureRight / 2f, background.centerY() + textOffset, paint);
	}

}
