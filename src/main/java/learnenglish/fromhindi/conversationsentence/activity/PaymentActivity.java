/*
 * Starts a subscription payment. Tapping Subscribe sends the user id, mobile number and email from
 * SessionManager to the server's getParams endpoint, and PaymentParamsResponse receives this
 * activity to handle the reply. startPayment copies the activity's public payment fields into a
 * keyed map and passes it, with a PaymentCallback, to the service returned by d_2.c(). Those
 * fields must therefore be set before startPayment runs. showError reveals the error text with a
 * message.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.utils.RequestUtils;

import app.dialogs.ProgressHelper;
import d.f.a.c_2;
import d.f.a.d_2;

import app.callbacks.PaymentCallback;
import app.callbacks.PaymentParamsResponse;

import app.utils.ApiRequest;
import app.utils.SessionManager;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class PaymentActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public RelativeLayout rootLayout;
    public AppCompatTextView errorView;
    public SessionManager sessionManager;

    /**
     * Values that startPayment copies into its request map; it reads whatever they hold when
     * called.
     */
    public String merchantId, orderId, customerId, mobileNo, email, channelId, txnAmount, website, callbackUrl,
            industryTypeId, checksumHash, txnToken, txnStatus, txnMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Subscription");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = PaymentActivity.this;
        sessionManager = new SessionManager(PaymentActivity.this);
        progressDialog = ProgressHelper.create(context);

        errorView = (AppCompatTextView) findViewById(R.id.errorTextView);
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);

        findViewById(R.id.btnSubscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createParams receives the progress dialog; the three user fields are added to
                // the map it returns.
                HashMap<String, String> params = RequestUtils.createParams(progressDialog);
                params.put("userid", sessionManager.getUserDetails().get("userid"));
                params.put("usermobile", sessionManager.getUserDetails().get("mobile"));
                params.put("useremail", sessionManager.getUserDetails().get("email"));

                // Each tap sends a new request; the reply handler is given this activity.
                new ApiRequest(context, "https://learning-portal.example/spokenenglish/mobileapp/getParams", params,
                        new PaymentParamsResponse(PaymentActivity.this)).execute();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, taking the activity as an argument, so any holder of the activity can start the
     * payment. Each key takes the field of the matching name; a null field goes into the HashMap
     * as a null value.
     */
    public static void startPayment(PaymentActivity activity) {
        d_2 Service = d_2.c();

        boolean customerPossession = true;

        boolean openPayInBrowser = true;

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", activity.merchantId);
        paramMap.put("ORDER_ID", activity.orderId);
        paramMap.put("CUST_ID", activity.customerId);
        paramMap.put("MOBILE_NO", activity.mobileNo);
        paramMap.put("EMAIL", activity.email);
        paramMap.put("CHANNEL_ID", activity.channelId);
        paramMap.put("TXN_AMOUNT", activity.txnAmount);
        paramMap.put("WEBSITE", activity.website);
        paramMap.put("INDUSTRY_TYPE_ID", activity.industryTypeId);
        paramMap.put("CALLBACK_URL", activity.callbackUrl);
        paramMap.put("CHECKSUMHASH", activity.checksumHash);

        // The map is wrapped and passed to the service first. The second call, with the activity,
        // the two true flags and the callback, comes after it on the same service instance.
        c_2 Order = new c_2(paramMap);
        Service.a(Order, null);

        Service.a(activity, customerPossession, openPayInBrowser, new PaymentCallback(activity));
    }

    /**
     * Uses errorView as set in onCreate. The view stays visible with the latest message, since
     * nothing in this class hides it again.
     */
    public static void showError(PaymentActivity activty, String message) {
        activty.errorView.setVisibility(View.VISIBLE);
        activty.errorView.setText(message);
    }
}
