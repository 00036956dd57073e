/*
 * Keeps two separate daily spending tallies in private SharedPreferences, one in the SP_NAME file
 * and one in the DX_SP_NAME file. Each tally holds a running total, a flag for the 100 threshold,
 * a flag for the 200 threshold and the day of month of its last reset. SubMoney and DXSubMoney add
 * to a tally and clear a flag once an addition starts at or above that flag's threshold.
 * checkExceeding and DXcheckExceeding first reset the tally when the day changed, then report
 * whether a threshold is reached with its flag still set.
 */
package com.teltavik.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;

import com.teltavik.dialog.ExceedDialog;
import com.teltavik.dialog.PExceedDialog;

import java.util.Date;

public class ExceedingTools {

    /**
     * Preferences file and keys for the default tally; the DX_ set below uses a separate file and
     * keys, so the two tallies are read and written independently.
     */
    public static final String SP_NAME = "exceeding_name";
    public static final String KEY_MONEY = "exceeding_money";
    private static final String SHOW_100_KEY = "exceeding_show_100";
    private static final String SHOW_200_KEY = "exceeding_show_200";
    private static final String DAY_KEY = "exceeding_day";
    
    
    public static final String DX_SP_NAME = "dx_exceeding_name";
    public static final String DX_KEY_MONEY = "dx_exceeding_money";
    private static final String DX_SHOW_100_KEY = "dx_exceeding_show_100";
    private static final String DX_SHOW_200_KEY = "dx_exceeding_show_200";
    private static final String DX_DAY_KEY = "dx_exceeding_day";

    public static final boolean IS_UP_100 = false;
    /**
     * Used for SharedPreferences access and, in showExceedDialog, cast to Activity, so it must be
     * an Activity when dialogs are shown.
     */
    private Context context;

    public ExceedingTools(Context context) {
        this.context = context;
    }


    /**
     * True only when the total is at least 200 and the 200 flag is still set; a missing flag
     * counts as set, so a fresh file reports as soon as the total reaches 200.
     */
    private boolean shouldShow200() {
        boolean flag = false;
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        int money = preferences.getInt(KEY_MONEY, 0);
        if (money >= 200) {
            boolean isShow200 = preferences.getBoolean(SHOW_200_KEY, true);
            if (isShow200) {
                flag = true;
            }
        }
        return flag;
    }

    private boolean shouldShow100() {
        boolean flag = false;
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        int money = preferences.getInt(KEY_MONEY, 0);
        if (money >= 100) {
            boolean isShow100 = preferences.getBoolean(SHOW_100_KEY, true);
            if (isShow100) {
                flag = true;
            }
        }
        return flag;
    }
    
    private boolean shouldShowDx200() {
        boolean flag = false;
        SharedPreferences preferences = context.getSharedPreferences(DX_SP_NAME,
                Context.MODE_PRIVATE);
        int money = preferences.getInt(DX_KEY_MONEY, 0);
        if (money >= 200) {
            boolean isShow200 = preferences.getBoolean(DX_SHOW_200_KEY, true);
            if (isShow200) {
                flag = true;
            }
        }
        return flag;
    }
    
    private boolean shouldShowDx100() {
        boolean flag = false;
        SharedPreferences preferences = context.getSharedPreferences(DX_SP_NAME,
                Context.MODE_PRIVATE);
        int money = preferences.getInt(DX_KEY_MONEY, 0);
        if (money >= 100) {
            boolean isShow100 = preferences.getBoolean(DX_SHOW_100_KEY, true);
            if (isShow100) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Runs the daily reset first so a previous day's total is not counted. Any total of 200 also
     * passes 100, so the 200 branch only decides the result once the 100 flag is cleared: total
     * 250 with the 100 flag false and the 200 flag true gives true; with both flags false it gives
     * false.
     */
    public boolean checkExceeding() {
        resetExceedingIfNewDay();
        boolean flag = false;
        if (shouldShow100()) {
            flag = true;
        } else if (shouldShow200()) {
            flag = true;
        }
        return flag;
    }
    
    /**
     * Same order as checkExceeding, applied to the DX file: reset on a new day, then the 100
     * check, then the 200 check.
     */
    public boolean DXcheckExceeding() {
        resetDxExceedingIfNewDay();
        boolean flag = false;
        if (shouldShowDx100()) {
            flag = true;
        } else if (shouldShowDx200()) {
            flag = true;
        }
        return flag;
    }


    /**
     * Compares Date.getDate(), the day of month from 1 to 31, with the stored value; the -1
     * default makes the first call on a fresh file reset. A reset zeroes the total, re-arms both
     * flags and stores today's day, committed synchronously so the checks that follow read the new
     * values.
     */
    private boolean resetExceedingIfNewDay() {
        boolean isNewDay = false;
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        int lastDay = preferences.getInt(DAY_KEY, -1);
        int day = new Date().getDate();
        if (lastDay != day) {
            Editor editor = preferences.edit();
            editor.putBoolean(SHOW_100_KEY, true);
            editor.putBoolean(SHOW_200_KEY, true);
            editor.putInt(KEY_MONEY, 0);
            editor.putInt(DAY_KEY, day);
            editor.commit();
            isNewDay = true;
        }
        return isNewDay;
    }
    
    private boolean resetDxExceedingIfNewDay() {
        boolean isNewDay = false;
        SharedPreferences preferences = context.getSharedPreferences(DX_SP_NAME,
                Context.MODE_PRIVATE);
        int lastDay = preferences.getInt(DX_DAY_KEY, -1);
        int day = new Date().getDate();
        if (lastDay != day) {
            Editor editor = preferences.edit();
            editor.putBoolean(DX_SHOW_100_KEY, true);
            editor.putBoolean(DX_SHOW_200_KEY, true);
            editor.putInt(DX_KEY_MONEY, 0);
            editor.putInt(DX_DAY_KEY, day);
            editor.commit();
            isNewDay = true;
        }
        return isNewDay;
    }


    /**
     * Adds m to the total and commits before re-reading, so money is the new total. A flag clears
     * only when both old and new totals are at or above its threshold, so the crossing call leaves
     * it set: 90 plus 20 gives 110 with the 100 flag kept, then 110 plus 5 clears it. The 200 case
     * returns early, so one call clears at most one flag. No daily reset runs here; amounts added
     * on a new day before checkExceeding runs are zeroed by that check.
     */
    public void SubMoney(int m) {
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        int oldMoney = preferences.getInt(KEY_MONEY, 0);
        int oldmm = preferences.getInt(KEY_MONEY, 0);
        editor.putInt(KEY_MONEY, oldmm + m);
        editor.commit();
        int money = preferences.getInt(KEY_MONEY, 0);
        if (money >= 200) {
            if (oldMoney>=200) {
                boolean isShow200 = preferences.getBoolean(SHOW_200_KEY, true);
                if (isShow200) {
                    Editor editor2 = preferences.edit();
                    editor2.putBoolean(SHOW_200_KEY, false);
                    editor2.commit();
                    return;
                }
            }
        }
        if (money >= 100) {
            if (oldMoney>=100) {
                boolean isShow100 = preferences.getBoolean(SHOW_100_KEY, true);
                if (isShow100) {
                    Editor editor2 = preferences.edit();
                    editor2.putBoolean(SHOW_100_KEY, false);
                    editor2.commit();
                }
            }
        }
    }

    /**
     * DX counterpart of SubMoney, with the same threshold and early-return rules written as
     * combined conditions.
     */
    public void DXSubMoney(int m) {
        SharedPreferences preferences = context.getSharedPreferences(DX_SP_NAME,
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        int oldMoney = preferences.getInt(DX_KEY_MONEY, 0);
        int oldmm = preferences.getInt(DX_KEY_MONEY, 0);
        editor.putInt(DX_KEY_MONEY, oldmm + m);
        editor.commit();
        int money = preferences.getInt(DX_KEY_MONEY, 0);
        if (money >= 200 && oldMoney >= 200) {
            boolean isShow200 = preferences.getBoolean(DX_SHOW_200_KEY, true);
            if (isShow200) {
                Editor editor2 = preferences.edit();
                editor2.putBoolean(DX_SHOW_200_KEY, false);
                editor2.commit();
                return;
            }
        }
        if (money >= 100 && oldMoney >= 100) {
            boolean isShow100 = preferences.getBoolean(DX_SHOW_100_KEY, true);
            if (isShow100) {
                Editor editor2 = preferences.edit();
                editor2.putBoolean(DX_SHOW_100_KEY, false);
                editor2.commit();
            }
        }
    }
    
    private String currentRan4Num ;
    
    /**
     * Fetches a code through random4num at the moment of the call and compares it with num
     * ignoring case; a null num gives false.
     */
    public boolean checkRan4Num(String num){
        String current = random4num();
		return current.equalsIgnoreCase(num);
    }
    
    public String random4num(){
	this.currentRan4Num = VerificationCode.getInstance().getCode();
	return currentRan4Num;
    }
    
    public void setCurrentRan4Num(String current){
	this.currentRan4Num = current;
    }

    /**
     * Only an exact SCREEN_ORIENTATION_LANDSCAPE request picks ExceedDialog; portrait,
     * unspecified, sensor and every other value get PExceedDialog.
     */
    public void showExceedDialog(ExceedDialog.ExceedingResultListener listener) {
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ExceedDialog exceedDialog = new ExceedDialog(context, listener);
            exceedDialog.show();
        } else {
            PExceedDialog exceedDialog = new PExceedDialog(context, listener);
            exceedDialog.show();
        }
    }

}
