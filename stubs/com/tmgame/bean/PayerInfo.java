/* Stand-in for the Tianwan (TMGame) SDK payment request. */
package com.tmgame.bean;

public class PayerInfo {
    public void setServerId(int value) {
    }

    public void setSubject(String value) {
    }

    public void setUnit(String value) {
    }

    public void setCpInfos(String value) {
    }

    public void setBody(String value) {
    }

    public void setAmount(int value) {
    }

    public void setTimes(int value) {
    }
}
