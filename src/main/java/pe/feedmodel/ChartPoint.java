package pe.feedmodel;

import android.graphics.PointF;

/**
 * One point of a feed vital graph: its position on the canvas as fractions of the width and
 * height, whether the value was abnormal, and the vital's date in milliseconds. Passed to the
 * graph view as JSON.
 */
public class ChartPoint {

    public PointF position;
    public Boolean abnormal;
    public Long date;

    public ChartPoint(PointF position, Boolean abnormal, Long date) {
        this.position = position;
        this.abnormal = abnormal;
        this.date = date;
    }
}
