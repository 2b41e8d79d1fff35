/*
 * Reads the order parameters that the server prepared for a payment, stores each one in a field of
 * PaymentActivity, and then starts the payment through PaymentActivity.startPayment. Every key
 * under "paramList" is required. A missing key raises JSONException before startPayment is called,
 * so the error is shown instead.
 */
package app.callbacks;

import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentParamsResponse implements ResponseCallback {

    public final PaymentActivity activity;

    public PaymentParamsResponse(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject paramObject = object.getJSONObject("paramList");

            activity.merchantId = paramObject.getString("MID");
            activity.orderId = paramObject.getString("ORDER_ID");
            activity.customerId = paramObject.getString("CUST_ID");
            activity.mobileNo = paramObject.getString("MOBILE_NO");
            activity.email = paramObject.getString("EMAIL");
            activity.industryTypeId = paramObject.getString("INDUSTRY_TYPE_ID");
            activity.channelId = paramObject.getString("CHANNEL_ID");
            activity.txnAmount = paramObject.getString("TXN_AMOUNT");
            activity.website = paramObject.getString("WEBSITE");
            activity.callbackUrl = paramObject.getString("CALLBACK_URL");
            activity.checksumHash = paramObject.getString("CHECKSUM");
            // VALIDITY and UNIT are kept in txnStatus and txnMessage; PaymentCallback later reads
            // them to compute the end date, and it sends txnAmount, orderId and customerId in the
            // save request.
            activity.txnStatus = paramObject.getString("VALIDITY");
            activity.txnMessage = paramObject.getString("UNIT");

            PaymentActivity.startPayment(activity);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure("Error come. Please try again.");
        }

        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.progressDialog.dismiss();

        PaymentActivity.showError(activity, error);
    }
}
