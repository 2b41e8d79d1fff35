// Stand-in for the obfuscated AlertDialog (b.b.k.i_2) and its Builder a_2, whose field a is the
// params object and a() creates the dialog.
package b.b.k;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public class i_2 extends AlertDialog {
    protected i_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(View view) {
            a.t = view;
            return this;
        }

        public i_2 a() {
            i_2 dialog = new i_2(context);
            a.apply(dialog);
            return dialog;
        }
    }
}
