/*
 * Loads image assets by path and caches each decoded bitmap in a static map keyed by that path, so
 * later calls return the same instance. Paths listed by initPreloadPaths are also rescaled by
 * scaleFactor through applyScale on first load, so that list must be filled before those images
 * are first requested. clearCache recycles everything and nulls the map, and loadBitmap recreates
 * it on the next call. The class also holds static layout sizes and scale values for the UI.
 */
package sms.purchasesdk.cartoon.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

public class BitmapCache
{
  public static int defaultWidth;
  public static int heightLarge;
  public static int heightMedium;
  public static int screenWidth = 480;
  public static int screenHeight = 300;
  public static int marginTiny = 5;
  public static int marginSmall =5;
  public static int marginMedium =15;
  public static int paddingLarge = 20;
  public static int paddingMedium = 20;
  public static int paddingXLarge = 20;
  public static int buttonPadding = 10;
  public static int iconPadding = 10;
  public static int iconMargin = 10;
  public static float textSizeSmall = 16.0F;
  public static float textSizeMedium = 16.0F;
  public static float textSizeNormal = 14.0F;
  public static float textSizeLarge = 18.0F;
  public static float textSizeHuge = 20.0F;
  public static float titleSize = 40.0F;
  public static float titleHeight = 80.0F;
  /**
   * The single factor applyScale uses for both axes.
   */
  public static float scaleFactor = 1.0F;
  public static float scaleX = 1.0F;
  public static float scaleY = 1.0F;
  public static float scaleMinimum = 1.0F;
  public static Boolean recycleEnabled = Boolean.valueOf(false);
  /**
   * Null after clearCache until the next loadBitmap call rebuilds it.
   */
  private static HashMap bitmapMap = new HashMap();
  public static int cornerRadius = 100;
  /**
   * Only membership is checked, so the repeated back-button path has no extra effect.
   */
  private static ArrayList preloadPaths = new ArrayList();

  static
  {
    heightMedium = 55;
    heightLarge = 80;
  }

  /**
   * An axis that is 1 pixel or less is left unscaled: a 100x1 source with factors 2 and 2 becomes
   * 200x1. When both sides are 1 pixel or less, the height branch runs and only x is scaled.
   */
  public static Bitmap scaleBitmap(float scaleX, float scaleY, Bitmap source)
  {
    int height = source.getHeight();
    int width = source.getWidth();
    Matrix matrix = new Matrix();
    Bitmap scaled = source;
    if ((source.getHeight() > 1) && (source.getWidth() > 1))
    {
      matrix.postScale(scaleX, scaleY);
      scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }
    else if (source.getHeight() <= 1)
    {
      matrix.postScale(scaleX, 1.0F);
      scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }
    else if (source.getWidth() <= 1)
    {
      matrix.postScale(1.0F, scaleY);
      scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }
    return scaled;

  }

  public static Bitmap getBitmap(Context context, String file)
  {
    return loadBitmap(context, file);
  }

  // Rescales the bitmap when the screen density is not 1; otherwise returns it unchanged.
  public static Bitmap applyScale(Bitmap srcBitmap)
  {
    Bitmap afterBitmap = srcBitmap;
    // With density exactly 1 the same object comes back, and loadBitmap relies on that identity to
    // decide whether to recycle.
    float factor = 0.0F;
    if (Global.density > 1.0F)
    {
      factor = scaleFactor;
      afterBitmap = scaleBitmap(factor, factor, srcBitmap);
    }
    else if (Global.density < 1.0F)
    {
      factor = scaleFactor;
      afterBitmap = scaleBitmap(factor, factor, srcBitmap);
    }
    return afterBitmap;
  }

  private static boolean isPreloaded(String file)
  {
    return preloadPaths.contains(file);
  }

  public static Bitmap loadBitmap(Context context, String file)
  {
    Bitmap bitmap = null;

    if (bitmapMap == null)
      bitmapMap = new HashMap();
    // On a cache hit, every caller shares one Bitmap, so recycling it anywhere affects all of
    // them.
    Bitmap bitmap2 = (Bitmap)bitmapMap.get(file);
    if (bitmap2 != null)
    {
    	bitmap = bitmap2;
    }
    else
    {
      AssetManager assets = context.getAssets();
      try
      {
        InputStream in = assets.open(file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap2 = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Only listed paths are scaled, and a bitmap cached before initPreloadPaths runs stays
        // unscaled.
        if (isPreloaded(file))
        {
          Bitmap scaled = applyScale(bitmap2);
          // The original is recycled only when scaling made a new bitmap; recycling a returned
          // source would cache an unusable bitmap.
          if (scaled != bitmap2)
          {
            bitmap2.recycle();
            System.gc();
          }
          bitmapMap.put(file, scaled);
          bitmap = scaled;
        }
        else
        {
          bitmapMap.put(file, bitmap2);
          bitmap = bitmap2;
        }
      }
      catch (IOException e)
      {
        PurchaseLogger.logError("ReadImageFile", "read image fail.......");
        e.printStackTrace();
      }
    }
    return bitmap;
  }

  // Recycles every cached bitmap and drops the cache.
  public static void clearCache()
  {
    if (bitmapMap == null)
      return;
    // Bitmaps that callers still hold are recycled too and can't be drawn afterwards.
    Iterator entries = bitmapMap.entrySet().iterator();
    while (true)
    {
      if (!entries.hasNext())
      {
        System.gc();
        bitmapMap.clear();
        if (bitmapMap.isEmpty())
          bitmapMap = null;
        bitmapMap = null;
        return;
      }
      Map.Entry entry = (Map.Entry)entries.next();
      Bitmap cached = (Bitmap)entry.getValue();
      if ((cached != null) && (!cached.isRecycled()))
        cached.recycle();
    }
  }

  /**
   * Clearing first keeps repeated calls from piling up entries.
   */
  public static void initPreloadPaths()
  {
    if (preloadPaths.size() != 0)
      preloadPaths.clear();

    preloadPaths.add("dmiap/smsimage/vertical/title2_bg.png");
    preloadPaths.add("dmiap/smsimage/vertical/button_back.png");
    preloadPaths.add("dmiap/smsimage/vertical/icon_success.png");
    preloadPaths.add("dmiap/smsimage/vertical/icon_false.png");
    preloadPaths.add("dmiap/smsimage/vertical/icon_info.png");
    preloadPaths.add("dmiap/smsimage/vertical/infoline.png");
    preloadPaths.add("dmiap/smsimage/vertical/button_back.png");
    preloadPaths.add("dmiap/smsimage/vertical/button_back_Press.png");
    preloadPaths.add("dmiap/smsimage/vertical/top_button_back.png");
    preloadPaths.add("dmiap/smsimage/vertical/top_button_back_press.png");
  }
}
