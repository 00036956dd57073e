/*
 * Carries the outcome of a payment (type id, result code, message, order id, extra info and a
 * retry flag) and passes it between Android components as a Parcelable. A static table maps result
 * codes to string resource names, and getResultText resolves those names to text through FtnnRes.
 * The Parcel constructor reads fields in the same order writeToParcel writes them, so the two must
 * change together.
 */
package cn.m4399.recharge.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import cn.m4399.recharge.utils.common.FtnnRes;

public class PayResult implements Parcelable {

    /**
     * Keys are result codes and values are string resource names, not display text.
     */
    public static final SparseArray<String> resultMessages;
    /**
     * Until set otherwise, id is 68, code is -1 (a code absent from the message table) and the
     * strings are empty.
     */
    private int id = 68;
    private int code = -1;
    private String message = "";
    private String orderId = "";
    private String extraInfo = "";
    /**
     * Retry is signalled by 0, so this default of 1 makes isNeedRetry return false.
     */
    private int needRetry = 1;

    static {
        resultMessages = new SparseArray<String>();

        resultMessages.put(3002, "m4399_rec_result_no_network");
        resultMessages.put(3003, "m4399_rec_result_faile_fetch_online_date");

        resultMessages.put(9000, "m4399_rec_result_success");
        resultMessages.put(9001, "m4399_rec_result_on_process");
        resultMessages.put(9002, "m4399_rec_result_order_submitted_tips");

        resultMessages.put(4009, "m4399_rec_result_order_error");

        resultMessages.put(4000, "m4399_rec_result_system_abnormal");
        resultMessages.put(4001, "m4399_rec_result_error_data");

        resultMessages.put(6001, "m4399_rec_result_user_canclled");
        resultMessages.put(6002, "m4399_rec_result_failed_pay");
        resultMessages.put(7001, "m4399_rec_result_failed_pay_online");
        resultMessages.put(7002,
                "m4399_rec_result_failed_exchange_youbi");

        resultMessages.put(7003, "m4399_rec_result_miss_result");
        resultMessages.put(7004, "m4399_rec_result_send_sms_failed");

        resultMessages.put(7020, "m4399_rec_result_failed_unknown");
    }

    public PayResult() {
    }

    /**
     * The type argument is stored as id.
     */
    public PayResult(int type, int code, String message, String orderId, String extraInfo, int needRetry) {
        this.id = type;
        this.code = code;
        this.message = message;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
        this.needRetry = needRetry;
    }

    public static String getResultText(final Context context, int resultCode) {
        String resultMessage = null;
        try {
            // SparseArray.get gives null for a code missing from the table. Any exception thrown
            // while resolving is replaced by the text for m4399_rec_result_failed_unknown, the
            // same name code 7020 maps to.
            resultMessage = FtnnRes.RStringStr(resultMessages.get(resultCode));
        } catch (Exception e) {
            resultMessage = FtnnRes.RStringStr("m4399_rec_result_failed_unknown");
        }
        return resultMessage;
    }

    /**
     * True for codes 9000 (success), 9001 (processing) and 9002 (order submitted).
     */
    public boolean isSuccessOrPending() {
        return 9001 == code || 9002 == code
                || 9000 == code;
    }

    public boolean isNeedRetry() {
        // Only a needRetry of exactly 0 means retry; 1 or any other value means no retry.
        return needRetry == 0;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings, with no file descriptors.
        return 0;
    }

    public int getId() {
        return id;
    }
    
    public String getMsg() {
        return message;
    }

    @Override
    public String toString() {
        return "Result: [" + code + ", " + message + ", " + id + ", " + orderId + ", " + extraInfo + ", "
                + needRetry + "]";
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /*
     * Parcelable
     */
    public static final Parcelable.Creator<PayResult> CREATOR =
            new Parcelable.Creator<PayResult>() {

                @Override
                public PayResult createFromParcel(Parcel source) {
                    return new PayResult(source);
                }

                @Override
                public PayResult[] newArray(int size) {
                    return new PayResult[size];
                }
            };

    public PayResult(Parcel source) {
        // The read order must match writeToParcel exactly: int id, int code, then message, orderId
        // and extraInfo as strings, then int needRetry. A mismatch would assign values to the
        // wrong fields.
        id = source.readInt();
        code = source.readInt();
        message = source.readString();
        orderId = source.readString();
        extraInfo = source.readString();
        needRetry = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(orderId);
        dest.writeString(extraInfo);
        dest.writeInt(needRetry);
    }
}
