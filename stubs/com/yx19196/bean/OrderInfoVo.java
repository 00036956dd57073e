/* Stand-in for the yl SDK's order info (vendor jar, not served by any registry). */
package com.yx19196.bean;

public class OrderInfoVo {
    public void setAmount(String amount) {
    }

    public void setUserName(String userName) {
    }

    public void setServerNum(String serverNum) {
    }

    public void setPlayerName(String playerName) {
    }

    public void setExtra(String extra) {
    }

    public void setOrder(String order) {
    }

    public void setProductName(String productName) {
    }
}
