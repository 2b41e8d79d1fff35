/*
 * Reacts to the raw reply for the quiz result screen. On "1" it reveals the result views and fills
 * the activity's pie chart with the correct, wrong and skipped counts shown as percentages. On "0"
 * it shows an error text, and in every case it then closes the progress dialog.
 */
package app.callbacks;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.QuizResultActivity;

public class QuizResultCallback implements app.utils.ResponseCallback {

    public final QuizResultActivity activity;

    public QuizResultCallback(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.errorText.setText(message);
    }

    @Override
    public void onSuccess(String result) {
        if (result.equals("1")) {
            activity.findViewById(R.id.nsvResult).setVisibility(View.VISIBLE);
            activity.solutionButton.setVisibility(View.VISIBLE);

            // Creating Pie Chart
            activity.chart.setUsePercentValues(true);
            activity.chart.getDescription().setEnabled(false);
            activity.chart.setExtraOffsets(5, 5, 5, 5);
            activity.chart.setDragDecelerationFrictionCoef(0.95f);
            activity.chart.setRotationAngle(0);
            activity.chart.setRotationEnabled(true);
            activity.chart.setHighlightPerTapEnabled(true);
            activity.chart.animateXY(1400, 1400);
            // Slice names are not drawn on the chart, so they appear only in the legend set up
            // below.
            activity.chart.setDrawEntryLabels(false);

            // The legend sits below the chart, centred and horizontal, outside the drawing area,
            // and wraps when the three labels do not fit on one line.
            Legend l = activity.chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setWordWrapEnabled(true);

            ArrayList<PieEntry> entries = new ArrayList<>();
            // The counts are strings on the activity and are parsed as floats, and 0, 1 and 2 are
            // attached as each entry's data. With percent values on, correct 6, wrong 3 and
            // skipped 1 show as 60.00%, 30.00% and 10.00%, and a skipped count of 0 gets no label.
            entries.add(new PieEntry(Float.parseFloat(activity.correct), "correct", 0));
            entries.add(new PieEntry(Float.parseFloat(activity.wrong), "wrong", 1));
            entries.add(new PieEntry(Float.parseFloat(activity.skipped), "skipped", 2));

            PieDataSet dataSet = new PieDataSet(entries, "Quiz Result");
            dataSet.setColors(ColorTemplate.a);

            PieData pieData = new PieData(dataSet);
            pieData.a(new PercentValueFormatter(activity));
            pieData.a(12f);
            pieData.b(Color.WHITE);
            pieData.a(Typeface.DEFAULT_BOLD);
            activity.chart.setData(pieData);
            // Clearing highlights and then calling invalidate redraws the chart with the new data
            // and no slice selected.
            activity.chart.highlightValues(null);
            activity.chart.invalidate();
        } else if (result.equals("0")) {
            activity.errorText.setText("Some error arrived");
        }
        activity.progressDialog.dismiss();
    }
}
