/*
 * Holds one response record as twenty public String fields, each paired with a getter and setter
 * that read or write it directly, with no checks or conversion. A new instance starts with every
 * field set to the empty string, so a read before any set returns "" rather than null.
 */
package com.teltavik.beans;

public class UniPay3rdRsp
{
  /**
   * The fields are public, so callers can read or assign them without the accessors. Doing so has
   * the same effect as calling the accessors, because the accessors add no logic.
   */
  public String cpId;
  public String payType;
  public String appid;
  public String consumeCode;
  public String consumePrice;
  public String woorderid;
  public String returnURL;
  public String consumeName;
  public String userid;
  public String imsi;
  public String mdn;
  public String HRet;
  public String status;
  public String desc;
  public String MENO;
  public String callbackURL;
  public String merchantId;
  public String merchantOrderId;
  public String merchantOrderTime;
  public String sign3;

  public UniPay3rdRsp()
  {
    // One empty-string literal is assigned to every field so that none is null after construction.
    // A setter can still store null later, because no setter checks its argument.
    String str = "";
    this.cpId = str;
    this.payType = str;
    this.appid = str;
    this.consumeCode = str;
    this.consumePrice = str;
    this.woorderid = str;
    this.returnURL = str;
    this.consumeName = str;
    this.userid = str;
    this.imsi = str;
    this.mdn = str;
    this.HRet = str;
    this.status = str;
    this.desc = str;
    this.MENO = str;
    this.callbackURL = str;
    this.merchantId = str;
    this.merchantOrderId = str;
    this.merchantOrderTime = str;
    this.sign3 = str;
  }

  public String getAppid()
  {
    return this.appid;
  }

  public String getCallbackURL()
  {
    return this.callbackURL;
  }

  public String getConsumeCode()
  {
    return this.consumeCode;
  }

  public String getConsumeName()
  {
    return this.consumeName;
  }

  public String getConsumePrice()
  {
    return this.consumePrice;
  }

  public String getCpId()
  {
    return this.cpId;
  }

  public String getDesc()
  {
    return this.desc;
  }

  /**
   * Returns whatever was last stored through setHRet or a direct field write, or "" if neither has
   * happened since construction.
   */
  public String getHRet()
  {
    return this.HRet;
  }

  public String getImsi()
  {
    return this.imsi;
  }

  public String getMENO()
  {
    return this.MENO;
  }

  public String getMdn()
  {
    return this.mdn;
  }

  public String getMerchantId()
  {
    return this.merchantId;
  }

  public String getMerchantOrderId()
  {
    return this.merchantOrderId;
  }

  public String getMerchantOrderTime()
  {
    return this.merchantOrderTime;
  }

  public String getPayType()
  {
    return this.payType;
  }

  public String getReturnURL()
  {
    return this.returnURL;
  }

  public String getSign3()
  {
    return this.sign3;
  }

  public String getStatus()
  {
    return this.status;
  }

  public String getUserid()
  {
    return this.userid;
  }

  public String getWoorderid()
  {
    return this.woorderid;
  }

  public void setAppid(String appid)
  {
    this.appid = appid;
  }

  public void setCallbackURL(String callbackURL)
  {
    this.callbackURL = callbackURL;
  }

  public void setConsumeCode(String consumeCode)
  {
    this.consumeCode = consumeCode;
  }

  public void setConsumeName(String consumeName)
  {
    this.consumeName = consumeName;
  }

  public void setConsumePrice(String consumePrice)
  {
    this.consumePrice = consumePrice;
  }

  public void setCpId(String cpId)
  {
    this.cpId = cpId;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

  /**
   * The parameter is spelled hRet but writes the upper-case field HRet, which getHRet reads back
   * unchanged.
   */
  public void setHRet(String hRet)
  {
    this.HRet = hRet;
  }

  public void setImsi(String imsi)
  {
    this.imsi = imsi;
  }

  /**
   * Writes the upper-case field MENO from a lower-case parameter, and getMENO returns that same
   * field.
   */
  public void setMENO(String meno)
  {
    this.MENO = meno;
  }

  public void setMdn(String mdn)
  {
    this.mdn = mdn;
  }

  public void setMerchantId(String merchantId)
  {
    this.merchantId = merchantId;
  }

  public void setMerchantOrderId(String merchantOrderId)
  {
    this.merchantOrderId = merchantOrderId;
  }

  public void setMerchantOrderTime(String merchantOrderTime)
  {
    this.merchantOrderTime = merchantOrderTime;
  }

  public void setPayType(String payType)
  {
    this.payType = payType;
  }

  public void setReturnURL(String returnURL)
  {
    this.returnURL = returnURL;
  }

  /**
   * Stores the value exactly as given. This class performs no verification, trimming or formatting
   * on it.
   */
  public void setSign3(String sign3)
  {
    this.sign3 = sign3;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setUserid(String userid)
  {
    this.userid = userid;
  }

  public void setWoorderid(String woorderid)
  {
    this.woorderid = woorderid;
  }
}
