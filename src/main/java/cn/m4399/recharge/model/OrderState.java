package cn.m4399.recharge.model;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * State of a stored order; new orders are stored as SUBMITTED (3).
 */
public enum OrderState {
    SUCCESS(1, "m4399_rec_order_state_success"),
    FAILED(2, "m4399_rec_order_state_failed"),
    SUBMITTED(3, "m4399_rec_order_state_submitted");

    private final int id;
    private final String textName;

    OrderState(int id, String textName) {
        this.id = id;
        this.textName = textName;
    }

    /**
     * Null for an unknown id.
     */
    public static OrderState fromId(int id) {
        for (OrderState state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return FtnnRes.RStringStr(textName);
    }
}
