/*
 * Turns a vital-sign alert into a feed card with a category label, a latest-value summary, a
 * date-range label, and chart points scaled to a fixed canvas. getRange finds the value bounds
 * over the previous vitals, including diastolic values for blood pressure. buildPoints uses those
 * bounds to map each vital into canvas coordinates, and the point lists are also exposed as JSON.
 * getRange first asks the alert to add the current vital to its history, so every range, chart
 * bound and point computation goes through that step.
 */
package pe.zalvovel;

import android.graphics.PointF;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.alerts.model.feed.PreviousVital;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.feed.model.ImageBannerSource;
import com.norsatix.peandroid.ui.feed.model.VitalType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.feedmodel.ChartPoint;
import pe.feedmodel.FeedBanner;
import pe.feedmodel.FeedBannerConfig;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;

public class VitalsFeedItem extends FeedItem {
	public VitalsFeedItem(PractAlert alert) {
		super(alert);
	}
	
	@VisibleForTesting
	public double[] getRange() {
		// Runs on every call, including the separate calls from getChartMin, getChartMax and
		// buildPoints, so the history is checked before each computation.
		alert.checkAndAddCurrentVitalToPreviousVitals();
		
		double min = 0;
		double max = 0;
		int size = alert.getPreviousVitals().size();
		
		// With no previous vitals both bounds stay 0, and the equal-bounds rule below widens them
		// to -1..1.
		if (size > 0) {
			double[] previousVitalData = new double[size];
			for (int i = 0; i < size; ++i) {
				previousVitalData[i] = alert.getPreviousVitals().get(i).getValue();
			}
			Arrays.sort(previousVitalData);
			min = previousVitalData[0];
			max = previousVitalData[size - 1];
			
			// For blood pressure the bounds cover both series; for example, systolic 120 and 130
			// with diastolic 80 and 85 give 80..130.
			if (VitalType.fromCode(alert.getVitalTypeId()) == VitalType.BLOOD_PRESSURE) {
				double[] previousVitalData2 = new double[size];
				for (int i = 0; i < size; ++i) {
					previousVitalData2[i] = alert.getPreviousVitals().get(i).getDiastolicValue();
				}
				Arrays.sort(previousVitalData2);
				min = Math.min(min, previousVitalData2[0]);
				max = Math.max(max, previousVitalData2[previousVitalData2.length - 1]);
			}
		}
		
		// Equal bounds would make the canvas range zero and divide by zero in buildPoints, so they
		// are widened: 50..50 becomes 45..55, and 0..0 becomes -1..1.
		if (Double.compare(min, max) == 0) {
			double zeroRangeIncrement;
			if (min == 0) {
				zeroRangeIncrement = 1;
			}
			else {
				//Add/subtract 10%
				zeroRangeIncrement = min * 10 / 100;
			}
			min -= zeroRangeIncrement;
			max += zeroRangeIncrement;
		}
		return new double[]{min, max};
	}
	
	@Override
	public List<FeedActionType> getActions() {
		// A single action, which isActionHidden hides at every position.
		return Arrays.asList(FeedActionType.VIEW_VITAL_DETAILS);
	}
	
	@Override
	public FeedBanner getBanner() {
		// The banner uses the local icon of the vital type and no remote image URL.
		return new FeedBannerConfig() {
			@Override
			public int getImageResId() {
				return VitalType.fromCode(alert.getVitalTypeId()).getIconResId();
			}
			
			@Override
			public ImageBannerSource getImageSource() {
				return ImageBannerSource.LOCAL;
			}
			
			@Override
			public String getImageUrl() {
				return null;
			}
		};
	}
	
	public float getChartMin() {
		return (float) getRange()[0];
	}
	
	public float getChartMax() {
		return (float) getRange()[1];
	}
	
	@Override
	public String getCategoryLabel() {
		VitalType type = VitalType.fromCode(alert.getVitalTypeId());
		return PEApplication.getInstance().getString(type.getLabelResId());
	}
	
	public String getSummary() {
		// Blood pressure reads as systolic/diastolic followed by the unit; other vitals show the
		// single value. Values here are unrounded, unlike getDisplayValue.
		return PEApplication.getInstance().getString(R.string.feed_vital_most_recent) +
		       (VitalType.fromCode(alert.getVitalTypeId()) == VitalType.BLOOD_PRESSURE ? //If Blood pressure, display Systolic/Diastolic
		        alert.getValue() + "/" + alert.getDiastolicValue() :
		        alert.getValue()) +
		       " " + getUnit();
	}
	
	@Override
	public boolean isActionHidden(int position) {
		return true;
	}
	
	@Override
	public Bundle getActionBundle(int actionIdx) {
		Bundle bundle = new Bundle();
		// The action label tells a single-result card from a graph card by whether exactly one
		// previous vital exists.
		bundle.putSerializable(UniqueKeys.ANALYTICS_EVENT_KEY, new AnalyticsEvent().setEventCategory("Patient Notifications Stream")
		                                                                 .setEventAction(alert.getPreviousVitals().size() == 1 ? "Vitals Card - single result" : "Vitals Card - graph")
		                                                                 .setEventLabel(alert.getVitalType()));
		return bundle;
	}
	
	public static String formatNumber(Double number, int numPlaces) {
		// Rounds to numPlaces before formatting.
		return ViewUtils.formatDouble(ViewUtils.roundTo(number, numPlaces));
	}
	
	public String getDateRangeLabel() {
		// getPoints sorts the vitals by date, so the first and last points are the earliest and
		// latest; fewer than two points give an empty label.
		List<ChartPoint> chartPoints = getPoints();
		String dateLabel = "";
		int size = chartPoints.size();
		if (size > 1) {
			ChartPoint startPoint = chartPoints.get(0);
			ChartPoint endPoint = chartPoints.get(size - 1);
			
			Date startDate = new Date(startPoint.date);
			Date endDate = new Date(endPoint.date);
			
			SimpleDateFormat inYearFormat = DateUtils.getMonthDayFormat();
			SimpleDateFormat inOtherYearFormat = DateUtils.getMonthYearFormat();
			
			// Dates for which isSameYear holds use the month-day format, and others use the
			// month-year format.
			String dateStartLabel = DateUtils.isSameYear(startDate) ? inYearFormat.format(startDate) : inOtherYearFormat.format(startDate);
			String dateEndLabel = DateUtils.isSameYear(endDate) ? inYearFormat.format(endDate) : inOtherYearFormat.format(endDate);
			
			dateLabel = dateStartLabel + " - " + dateEndLabel;
		}
		return dateLabel;
	}
	
	public String getPointsJson() {
		return new Gson().toJson(getPoints());
	}
	
	public String getDiastolicPointsJson() {
		return new Gson().toJson(getDiastolicPoints());
	}
	
	public List<ChartPoint> getDiastolicPoints() {
		if (VitalType.fromCode(alert.getVitalTypeId()) == VitalType.BLOOD_PRESSURE) {
			return buildPoints(true);
		}
		return new ArrayList<>();
	}
	
	public List<ChartPoint> getPoints() {
		return buildPoints(false);
	}
	
	public List<ChartPoint> buildPoints(boolean useDiastolicValue) {
		float maxPoints = .88f; //Maximum of our canvas for points
		float minPoints = 0.005f; //Minimum of our canvas for points
		
		List<PreviousVital> previousVitals = alert.getPreviousVitals();
		// Sorting by date fixes the left-to-right order of the points.
		previousVitals.sort(PreviousVital.ComparatorHolder.dateComparator);
		
		float lastIndex = previousVitals.size() - 1;
		
		float x = minPoints;
		//Horizontal distance between two consecutive points on the canvas
		float pointsStep = maxPoints / lastIndex - 7 / lastIndex * minPoints;
		
		// Our points are sorted in date order starting with 0 to count-1
		double[] range = getRange();
		double rangeMin = range[0];
		double rangeMax = range[1];
		double canvasRange = rangeMax - rangeMin;
		
		List<ChartPoint> points = new ArrayList<>();
		
		//iterate over our previous vitals, and place the date value combos based on how much of the canvas they take up, and where they should be
		for (int i = 0; i < previousVitals.size(); ++i) {
			PreviousVital previousVital = previousVitals.get(i);
			Double y = previousVital.getValue();
			if (useDiastolicValue) {
				y = previousVital.getDiastolicValue();
			}
			// Normalizes so the range maximum maps to 0 and the minimum to 1; with range 80..130,
			// a value of 130 gives 0, 105 gives 0.5, and 80 gives 1.
			y = (rangeMax - y) / canvasRange;
			points.add(new ChartPoint(new PointF(x, y.floatValue()), previousVital.getAbnormal(), previousVital.getDate()));
			x += pointsStep;
		}
		return points;
	}
	
	public String getUnit() {
		return StringUtils.toDisplayText(alert.getUom());
	}
	
	public String getDisplayValue() {
		// Rounded to one decimal place; blood pressure appends the rounded diastolic value after a
		// slash.
		String value = formatNumber(alert.getValue(), 1);
		
		return VitalType.fromCode(alert.getVitalTypeId()) == VitalType.BLOOD_PRESSURE ? value +
		                                                                                "/" +
		                                                                                formatNumber(alert.getDiastolicValue(), 1) : value;
	}
	
	public Boolean isDisplayValid() {
		return StringUtils.isValid(getDisplayValue());
	}
}
