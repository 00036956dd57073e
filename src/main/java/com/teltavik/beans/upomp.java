/*
 * Holds five public String fields, each with a getter and setter that access it directly. The
 * constructor sets all five to the empty string, so unset values read as "" rather than null.
 */
package com.teltavik.beans;

public class upomp
{
  public String merchantId;
  public String merchantOrderId;
  public String merchantOrderTime;
  public String respCode;
  public String respDesc;

  public upomp()
  {
    // Each field starts empty rather than null. The setters assign their argument unchanged, so
    // null can still be stored later.
    String str = "";
    this.merchantId = str;
    this.merchantOrderId = str;
    this.merchantOrderTime = str;
    this.respCode = str;
    this.respDesc = str;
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

  public String getRespCode()
  {
    return this.respCode;
  }

  public String getRespDesc()
  {
    return this.respDesc;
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

  /**
   * Stores the code exactly as given, with no parsing or validation.
   */
  public void setRespCode(String respCode)
  {
    this.respCode = respCode;
  }

  public void setRespDesc(String respDesc)
  {
    this.respDesc = respDesc;
  }
}
