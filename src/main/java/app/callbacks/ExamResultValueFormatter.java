package app.callbacks;

import java.util.Locale;

import d.d.a.a.d.e_2;
import d.d.a.a.e.c_2;
import d.d.a.a.j.g_2;
import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;

public class ExamResultValueFormatter implements c_2 {
    public final ExamResultActivity activity;

    public ExamResultValueFormatter(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(float value, e_2 entry, int dataSetIndex, g_2 viewPortHandler) {
        if(value == 0.0f){
            return "";
        }

        return String.format(Locale.ENGLISH, "%.2f", value) + "%";
    }
}
