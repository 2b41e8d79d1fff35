package app.callbacks;

import java.util.Locale;

import d.d.a.a.d.e_2;
import d.d.a.a.e.c_2;
import d.d.a.a.j.g_2;
import learnenglish.fromhindi.conversationsentence.activity.MockResultActivity;

public class MockResultPercentFormatter implements c_2 {

    public final MockResultActivity activity;

    public MockResultPercentFormatter(MockResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(float value, e_2 entry, int dataSetIndex, g_2 viewPortHandler) {
        if (value == 0) {
            return "";
        } else {
            return String.format(Locale.ENGLISH, "%.2f", value) + "%";
        }
    }
}
