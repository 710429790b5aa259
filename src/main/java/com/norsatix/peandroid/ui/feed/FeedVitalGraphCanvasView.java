/*
 * Draws a line graph of one or two series of ChartPoint values parsed from JSON, each point
 * holding x and y positions normalized to the range 0 to 1. The constructor reads styled
 * attributes into fields through the setters, and the JSON setters parse the data and trigger a
 * redraw. onSizeChanged records the size that every drawing method scales by. With primary data,
 * onDraw draws the baselines, then the primary series with its date and value labels, then any
 * secondary series on top. drawDataSeries sets pointXScale, which drawXAxisLabels reuses, so the
 * labels are drawn only after the series.
 */
package com.norsatix.peandroid.ui.feed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pe.feedmodel.ChartPoint;
import pe.calnovan.DateUtils;

/**
 * Custom view class for drawing line graph on canvas
 */
public class FeedVitalGraphCanvasView extends View {

    // color-related fields
    private int primaryLineColor;
    private int secondaryLineColor;

    // sizing
    private float xAxisTextSize;
    private float yAxisTextSize;

    private float lineWidth;
    private float graphVerticalPadding;
    private float graphHorizontalPadding;

    private float circleRadius;
    private float circleBorderWidth;

    // graph data and calculation
    private List<ChartPoint> primaryData;
    private List<ChartPoint> secondaryData;
    /**
     * Only the y-axis labels use the minimum and maximum. Point positions arrive already
     * normalized.
     */
    private float maximumValue;
    private float minimumValue;
    /**
     * Width that a normalized x of 1 spans from the left inset. drawDataSeries sets it and
     * drawXAxisLabels reads it.
     */
    private float pointXScale;

    private int viewWidth = 0;
    private int viewHeight = 0;

    public FeedVitalGraphCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes every field keeps its zero or null default, so nothing is drawn until
        // the data setters are called.
        if (attrs != null) {
            TypedArray typedArray =
                    context.getTheme().obtainStyledAttributes(attrs, R.styleable.FeedVitalGraphCanvasView, 0, 0);
            // Set default attributes
            setPrimaryLineColor(typedArray.getColor(8,
                    context.getResources().getColor(R.color.white, context.getTheme())));
            setSecondaryLineColor(typedArray.getColor(10,
                    context.getResources().getColor(R.color.white, context.getTheme())));
            setGraphVerticalPadding(typedArray.getDimension(3, 20f));
            setGraphHorizontalPadding(typedArray.getDimension(2, 10f));
            setxAxisTextSize(typedArray.getDimension(11, 10f));
            setyAxisTextSize(typedArray.getDimension(12, 10f));
            setMaximumValue(typedArray.getFloat(5, 10));
            setMinimumValue(typedArray.getFloat(6, 10));
            setCircleRadius(typedArray.getDimension(1, 10f));
            setCircleBorderWidth(typedArray.getDimension(0, 2f));
            setLineWidth(typedArray.getDimension(4, 2f));
            setPrimaryGraphDataJsonString(
                    typedArray.getString(7));
            setSecondaryGraphDataJsonString(typedArray.getString(9));
            // A TypedArray must be recycled once its values have been read.
            typedArray.recycle();
        }
    }

    /**
     * Example: March 7 after March 3 gives "07", while March 7 after February 28, or with no
     * previous date, gives "Mar 07". Locale.US fixes the month names.
     */
    private String formatDateLabel(Date date, Date previousDate) {
        SimpleDateFormat formatter;
        if (previousDate != null && DateUtils.isSameMonth(date, previousDate)) {
            // show just the day if the previous point is from the same month
            formatter = new SimpleDateFormat("dd", Locale.US);
        } else {
            // otherwise show month and day
            formatter = new SimpleDateFormat("MMM dd", Locale.US);
        }
        return formatter.format(date);
    }

    protected void drawDataSeries(Canvas canvas, List<ChartPoint> pointList, boolean isSecondaryVital) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(circleBorderWidth);
        // Example: with a view of 400 by 200, a vertical padding of 20 and a horizontal padding of
        // 10, y = 20 + 10 = 30, x = 10 + 20 = 30, height = 200 - 60 = 140 and pointXScale = 370. A
        // point at (0.5, 0.5) then lands at (215, 100).
        float y = graphVerticalPadding + (viewHeight * 0.05f);
        float x = graphHorizontalPadding + (viewWidth * 0.05f);
        float height = viewHeight - 2 * y;
        pointXScale = viewWidth - x;

        for (int i = 0; i < pointList.size(); i++) {
            // point values are normalized within 0 - 1. So, the scale is multiply to set the actual position
            paint.setColor(isSecondaryVital ? secondaryLineColor : primaryLineColor);
            ChartPoint point = pointList.get(i);
            float fromCX = x + (point.position.x * pointXScale);
            float fromCY = y + (point.position.y * height);
            // connected line between points
            if (i != pointList.size() - 1) {
                ChartPoint toPoint = pointList.get(i + 1);
                float toCX = x + (toPoint.position.x * pointXScale);
                float toCY = y + (toPoint.position.y * height);
                canvas.drawLine(fromCX, fromCY, toCX, toCY, paint);
            }
            // circles for each point, filled red when abnormal
            Paint iPaint = new Paint();
            iPaint.setAntiAlias(true);
            int fillColor = point.abnormal ? R.color.red : R.color.primary_color;
            iPaint.setColor(ContextCompat.getColor(PEApplication.getInstance().getApplicationContext(), fillColor));

            // draw border circle with the line color
            canvas.drawCircle(fromCX, fromCY, circleRadius + circleBorderWidth, paint);
            // draw foreground circle with given radius
            canvas.drawCircle(fromCX, fromCY, circleRadius, iPaint);
        }

        // if we are drawing the primary points, we want to add the axis
        if (!isSecondaryVital) {
            // The labels depend on pointXScale, which is set at the top of this method.
            drawXAxisLabels(canvas, pointList);
            drawYAxisLabels(canvas);
        }
    }

    /**
     * Draws top and bottom lines inset by the vertical padding, with 12 px margins on each side.
     * Because the data area has equal top and bottom insets, its middle is viewHeight / 2, so a
     * point with y 0.5 sits on the dashed line.
     */
    protected void drawBaseline(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(lineWidth);
        // Base Lines
        canvas.drawLine(12f, graphVerticalPadding, viewWidth - 12f, graphVerticalPadding, paint);
        canvas.drawLine(12f, viewHeight - graphVerticalPadding, viewWidth - 12f, viewHeight - graphVerticalPadding, paint);

        // dashed center line
        float centerGraphY = viewHeight / 2.0f;
        // 5 px dashes alternate with 5 px gaps. The stroke style makes the path draw as an
        // outline.
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        Path path = new Path();
        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        path.moveTo(12f, centerGraphY);
        path.lineTo(viewWidth - 12f, centerGraphY);
        canvas.drawPath(path, paint);
    }

    /**
     * Function to draw the x axis labels on the bottom of the chart line.
     */
    public void drawXAxisLabels(Canvas canvas, List<ChartPoint> pointList) {
        // Uses the same left inset and pointXScale as drawDataSeries so that each label sits under
        // its point.
        float x = graphHorizontalPadding + (viewWidth * 0.05f);
        // The text baseline sits one third of the vertical padding above the bottom edge.
        float y = viewHeight - graphVerticalPadding / 3f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(xAxisTextSize);
        int pointListSize = pointList.size();
        // Loop through the points to label the ones that need it
        for (int i = 0; i < pointListSize; i++) {
            String label;
            ChartPoint point = pointList.get(i);
            Date currentDate = new Date(point.date);
            // The first and last labels pass no previous date, so they show the month as well.
            if (i > 0 && i < pointListSize - 1) {
                Date previousDate = new Date(pointList.get(i - 1).date);
                label = formatDateLabel(currentDate, previousDate);
            } else {
                label = formatDateLabel(currentDate, null);
            }
            float textWidth = paint.measureText(label);
            // Subtracting half the measured width centres the label on the point's x.
            canvas.drawText(label, x + (point.position.x * pointXScale) - (textWidth / 2), y, paint);
        }
    }

    /**
     * Function to draw the y axis labels on the right side of the chart line.
     */
    public void drawYAxisLabels(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(yAxisTextSize);
        // The minimum is drawn near the bottom and the maximum near the top, both right-aligned to
        // the horizontal padding with one decimal, so 10 becomes "10.0".
        String startLabel = String.format(Locale.US, "%.01f", minimumValue);
        String endLabel = String.format(Locale.US, "%.01f", maximumValue);
        float startLabelWidth = paint.measureText(startLabel);
        canvas.drawText(startLabel, viewWidth - graphHorizontalPadding - startLabelWidth, viewHeight - graphVerticalPadding * 1.3f, paint);
        float endLabelWidth = paint.measureText(endLabel);
        canvas.drawText(endLabel, viewWidth - graphHorizontalPadding - endLabelWidth, graphVerticalPadding * 1.6f, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Baselines and axis labels come only with primary data. Secondary points are drawn later
        // so that they appear on top.
        if (primaryData != null) {
            drawBaseline(canvas);
            drawDataSeries(canvas, primaryData, false);
        }
        if (secondaryData != null) {
            drawDataSeries(canvas, secondaryData, true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both sizes stay 0 until layout, and drawing before then places everything at the insets.
        viewWidth = w;
        viewHeight = h;
    }

    public void setCircleBorderWidth(float circleBorderWidth) {
        this.circleBorderWidth = circleBorderWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setGraphHorizontalPadding(float graphHorizontalPadding) {
        this.graphHorizontalPadding = graphHorizontalPadding;
    }

    public void setGraphVerticalPadding(float graphVerticalPadding) {
        this.graphVerticalPadding = graphVerticalPadding;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMaximumValue(float maximumValue) {
        this.maximumValue = maximumValue;
    }

    public void setMinimumValue(float minimumValue) {
        this.minimumValue = minimumValue;
    }

    public void setPrimaryGraphDataJsonString(String graphDataJsonString) {
        Type type = new TypeToken<List<ChartPoint>>() {
        }.getType();
        try {
            // Gson returns null for null input, and malformed JSON is caught and also leaves null,
            // so onDraw skips the series in both cases.
            primaryData = new Gson().fromJson(graphDataJsonString, type);
        } catch (JsonSyntaxException e) {
            primaryData = null;
        }
        invalidate();
    }

    public void setPrimaryLineColor(int primaryLineColor) {
        this.primaryLineColor = primaryLineColor;
    }

    public void setSecondaryGraphDataJsonString(String graphDataJsonString) {
        Type type = new TypeToken<List<ChartPoint>>() {
        }.getType();
        try {
            // Parses the same way as the primary setter, and invalidate requests a redraw with the
            // new series.
            secondaryData = new Gson().fromJson(graphDataJsonString, type);
        } catch (JsonSyntaxException e) {
            secondaryData = null;
        }
        invalidate();
    }

    public void setSecondaryLineColor(int secondaryLineColor) {
        this.secondaryLineColor = secondaryLineColor;
    }

    public void setxAxisTextSize(float xAxisTextSize) {
        this.xAxisTextSize = xAxisTextSize;
    }

    public void setyAxisTextSize(float yAxisTextSize) {
        this.yAxisTextSize = yAxisTextSize;
    }
}
