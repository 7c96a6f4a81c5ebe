// Stand-in for the ICBC e-pay SDK's payment entry (payment service): answers unpaid. No payment
// takes place; like the SDK coming back from a payment, it opens the app's
// icbcPay.PayResultHandler, where ICBCAPI reports that nothing was paid.
package epay;

import android.app.Activity;
import android.content.Intent;

import epayparams.UnionPayParams;

public class UnionPayManager {

    private static final UnionPayManager INSTANCE = new UnionPayManager();

    public static UnionPayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, UnionPayParams params) {
        Intent result = new Intent();
        result.setClassName(activity, activity.getPackageName() + ".icbcPay.PayResultHandler");
        activity.startActivity(result);
    }
}
