package sms.purchasesdk.cartoon.ui;

public class TextStyle
{
  public String title;
  public String subtitle;
  public String mValue;
  /**
   * Packed ARGB colors; both values are fully opaque.
   */
  public int color = -8289919;
  public int backgroundColor = -16777216;

  public TextStyle()
  {
  }
}
