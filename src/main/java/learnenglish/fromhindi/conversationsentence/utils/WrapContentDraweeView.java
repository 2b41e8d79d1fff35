/*
 * A SimpleDraweeView subclass that only passes its two constructors through, so it can be built in
 * code or inflated from layout XML.
 */
package learnenglish.fromhindi.conversationsentence.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
