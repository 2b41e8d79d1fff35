/*
 * Receives the outcome of a payment for PaymentActivity and, on success, records the subscription
 * on the server. The first a stores "TXNID" in txnToken. For "TXN_SUCCESS", it computes start and
 * end dates from the activity's txnStatus and txnMessage and posts them with the order details
 * through ApiRequest, whose reply goes to SubscriptionResponse. Failure, pending, page-load errors
 * and cancellation all end in PaymentActivity.showError.
 */
package app.callbacks;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import java.util.Locale;

import app.utils.ApiRequest;
import d.f.a.a_2;
import d.f.a.e_2;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import app.utils.RequestUtils;

public class PaymentCallback implements e_2 {

    public final PaymentActivity activity;

    public PaymentCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    public void a(Bundle inResponse) {

        a_2.a("Payment Transaction response ", inResponse.toString());
        activity.txnToken = inResponse.getString("TXNID");
        // Any status other than the three checked here passes through with no message.
        if (inResponse.getString("STATUS").equals("TXN_SUCCESS")) {
            activity.progressDialog.show();
            // End date is today extended by the validity in the given unit
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // txnStatus holds the validity count and txnMessage its unit, both set by
            // PaymentParamsResponse. For example, unit "month" with count "6" moves the end date
            // six months past today; any other unit leaves the end date equal to the start date.
            if (activity.txnMessage.equals("year")) {
                calendar.add(Calendar.YEAR, Integer.parseInt(activity.txnStatus));
            } else if (activity.txnMessage.equals("month")) {
                calendar.add(Calendar.MONTH, Integer.parseInt(activity.txnStatus));
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Both dates are formatted as yyyy-MM-dd and are also handed to SubscriptionResponse,
            // so it saves exactly the values that were sent.
            String startDate = df.format(new Date());
            String endDate = df.format(calendar.getTime());
            HashMap<String, String> requestParameters = new HashMap<>();
            requestParameters.put("userid", activity.customerId);
            requestParameters.put("payment", activity.txnAmount);
            requestParameters.put("orderid", activity.orderId);
            requestParameters.put("txnid", activity.txnToken);
            requestParameters.put("user_type", "1");
            requestParameters.put("start_date", startDate);
            requestParameters.put("end_date", endDate);

            ApiRequest subscriptionRequest = new ApiRequest(activity.context, "http://backend.example/spokenenglish/mobileapp/saveSubscription", requestParameters, new SubscriptionResponse(activity, startDate, endDate));
            subscriptionRequest.execute();
        } else if (inResponse.getString("STATUS").equals("TXN_FAILURE")) {
            PaymentActivity.showError(activity, "Your transaction is failed");
        } else if (inResponse.getString("STATUS").equals("PENDING")) {
            PaymentActivity.showError(activity, "Your transaction is pending");
        }
    }

    public void a(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
        a_2.a("Unable to load webpage ", iniErrorCode + "---" + inErrorMessage + "---" + inFailingUrl);
        PaymentActivity.showError(activity, "Your transaction is failed");
    }

    public void a(String inErrorMessage, Bundle inResponse) {
        a_2.a("Transaction Cancelled", RequestUtils.buildString(inErrorMessage, "---").append(inResponse.toString()).toString());
        PaymentActivity.showError(activity, "Your transaction is failed");
    }
}
