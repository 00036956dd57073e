/*
 * Holds a key, ID and text value with two integer colours.
 */
package sms.purchasesdk.cartoon.ui;

public class TextStyle
{
  public String mKey;
  public String mID;
  public String mValue;
  public int titleColor = -8289919;
  public int mColor = -16777216;

  public TextStyle()
  {
  }
}
