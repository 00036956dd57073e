package com.teltavik.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExceedingToolsTest {

    @Test
    public void warnsOnceAt100AndOnceAt200PerDay() {
        Context context = RuntimeEnvironment.getApplication();
        ExceedingTools tools = new ExceedingTools(context);
        assertFalse(tools.checkExceeding());
        tools.SubMoney(120);
        assertTrue(tools.checkExceeding());
        tools.SubMoney(10); // the 100 warning has been shown
        assertFalse(tools.checkExceeding());
        tools.SubMoney(100);
        assertTrue(tools.checkExceeding());
        assertFalse(tools.DXcheckExceeding()); // Telecom keeps its own total
        // a new day starts from 0
        context.getSharedPreferences(ExceedingTools.SP_NAME, 0).edit().putInt("exceeding_day", 0).commit();
        assertFalse(tools.checkExceeding());
    }
}
