/*
 * Handles the confirm button of a dialog on the mock exam screen. The dialog is cancelled first,
 * and then MockActivity.submitExam runs for that screen.
 */
package app.callbacks;

import android.content.DialogInterface;

import learnenglish.fromhindi.conversationsentence.activity.MockActivity;

public class MockDialogClickListener implements DialogInterface.OnClickListener {

    public final MockActivity activity;

    public MockDialogClickListener(MockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,int which){
        dialog.cancel();
        MockActivity.submitExam(activity);
    }
}
