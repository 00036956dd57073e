/* Stand-in for the Momo SDK's trade (vendor jar): an intent for its H5 pay page. */
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.content.Intent;

public class MDKTrade {

    public Intent getH5Intent(String productId, String orderId, Activity activity) {
        return new Intent(activity, H5PayActivity.class).putExtra("product_id", productId)
                .putExtra("trade_number", orderId);
    }
}
