/*
 * Formats the values of the quiz result pie chart as percent labels.
 */
package app.callbacks;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.activity.QuizResultActivity;

public class PercentValueFormatter implements IValueFormatter {
    public final QuizResultActivity activity;

    public PercentValueFormatter(QuizResultActivity activity){
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // A zero slice gets an empty label, so no "0.00%" text is drawn for it.
        if (value == 0){
            return "";
        }
        // Locale.ENGLISH keeps a dot as the decimal separator on any device. For example, 33.3333
        // becomes "33.33%".
        return String.format(Locale.ENGLISH, "%.2f", value) + "%";
    }
}
