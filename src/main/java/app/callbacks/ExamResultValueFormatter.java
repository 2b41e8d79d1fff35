/*
 * Labels chart values as percentages with two decimals in an English locale, so 42.5 becomes
 * "42.50%". An exact zero gets an empty label, so zero-valued entries show no text.
 */
package app.callbacks;

import java.util.Locale;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;

public class ExamResultValueFormatter implements IValueFormatter {
    public final ExamResultActivity activity;

    public ExamResultValueFormatter(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only an exact 0.0 is hidden; a value such as 0.001 still prints as "0.00%".
        if(value == 0.0f){
            return "";
        }

        return String.format(Locale.ENGLISH, "%.2f", value) + "%";
    }
}
