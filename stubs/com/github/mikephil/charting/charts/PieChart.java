// Stand-in for MPAndroidChart's PieChart: keeps its data and draws plain slices, the value labels the
// data's formatter gives, and a legend row of the entry labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] offsets = new float[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
    }

    /**
     * Ignored, like setRotationEnabled, setHighlightPerTapEnabled and highlightValues below; this
     * view handles no touches, so it never spins or highlights as the library's chart does.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Redraws at once, where the library animates the slices in over the given durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
    }

    /** The value labels drawn on the slices, in entry order, as the data's formatter gives them. */
    public List<String> getValueLabels() {
        List<String> labels = new ArrayList<>();
        if (data == null) {
            return labels;
        }
        for (int i = 0; i < data.dataSets.size(); i++) {
            PieDataSet set = (PieDataSet) data.dataSets.get(i);
            float total = total(set);
            for (PieEntry entry : set.entries) {
                float value = entry.value;
                if (usePercentValues) {
                    value = total > 0 ? entry.value / total * 100f : 0f;
                }
                // The ViewPortHandler argument is always null here, where the library passes the
                // chart's own.
                labels.add(data.valueFormatter != null ? data.valueFormatter.getFormattedValue(value, entry, i, null)
                        : String.valueOf(value));
            }
        }
        return labels;
    }

    private static float total(PieDataSet set) {
        float total = 0;
        for (PieEntry entry : set.entries) {
            total += entry.value;
        }
        return total;
    }

    private float px(float dp, int unit) {
        return TypedValue.applyDimension(unit, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.dataSets.isEmpty()) {
            return;
        }
        PieDataSet set = (PieDataSet) data.dataSets.get(0);
        List<String> labels = getValueLabels();
        float legendText = px(12, TypedValue.COMPLEX_UNIT_SP);
        float left = px(offsets[0], TypedValue.COMPLEX_UNIT_DIP);
        float top = px(offsets[1], TypedValue.COMPLEX_UNIT_DIP);
        float right = getWidth() - px(offsets[2], TypedValue.COMPLEX_UNIT_DIP);
        float bottom = getHeight() - px(offsets[3], TypedValue.COMPLEX_UNIT_DIP) - legendText * 2;
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = total(set);
        float start = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry entry = set.entries.get(i);
            float sweep = total > 0 ? entry.value / total * 360f : 0f;
            paint.setColor(set.colors[i % set.colors.length]);
            // Solid wedges with no centre hole or centre text, though the library's PieChart draws
            // a hole by default.
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float tx = cx + (float) Math.cos(mid) * radius * 0.6f;
            float ty = cy + (float) Math.sin(mid) * radius * 0.6f;
            paint.setColor(data.valueTextColor);
            paint.setTextSize(px(data.valueTextSize, TypedValue.COMPLEX_UNIT_SP));
            paint.setTypeface(data.valueTypeface);
            canvas.drawText(labels.get(i), tx, ty, paint);
            if (drawEntryLabels && entry.label != null) {
                canvas.drawText(entry.label, tx, ty + paint.getTextSize(), paint);
            }
            start += sweep;
        }

        // legend: a colour square and the entry label for each entry, in one centred row
        paint.setTypeface(null);
        paint.setTextSize(legendText);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (PieEntry entry : set.entries) {
            width += legendText * 2 + paint.measureText(String.valueOf(entry.label));
        }
        float x = (getWidth() - width) / 2;
        float y = getHeight() - px(offsets[3], TypedValue.COMPLEX_UNIT_DIP) - legendText / 2;
        for (int i = 0; i < set.entries.size(); i++) {
            String label = String.valueOf(set.entries.get(i).label);
            paint.setColor(set.colors[i % set.colors.length]);
            canvas.drawRect(x, y - legendText * 0.8f, x + legendText * 0.8f, y, paint);
            paint.setColor(0xFF000000);
            canvas.drawText(label, x + legendText, y, paint);
            x += legendText * 2 + paint.measureText(label);
        }
    }
}
