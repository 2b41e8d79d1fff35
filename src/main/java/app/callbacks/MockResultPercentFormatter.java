/*
 * Formats value labels on the mock result chart as percentages with two decimals and leaves zero
 * values without a label.
 */
package app.callbacks;

import java.util.Locale;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import learnenglish.fromhindi.conversationsentence.activity.MockResultActivity;

public class MockResultPercentFormatter implements IValueFormatter {

    public final MockResultActivity activity;

    public MockResultPercentFormatter(MockResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // A zero value gets an empty string, so it shows no text; any other value, for example
        // 33.333, becomes "33.33%".
        if (value == 0) {
            return "";
        } else {
            return String.format(Locale.ENGLISH, "%.2f", value) + "%";
        }
    }
}
