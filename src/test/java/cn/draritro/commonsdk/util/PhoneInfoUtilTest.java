package cn.draritro.commonsdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.draritro.commonsdk.testing.TestSettings;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoUtilTest {

    private Application app;
    private Bundle metaData;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        metaData = TestSettings.metaData();
    }

    @Test
    public void presentSettingsAreRead() {
        metaData.putInt("commonsdk.platform_id", 13);
        metaData.putInt("commonsdk.app_id", 2001);
        metaData.putString("commonsdk.keys", "id1|key2|3");
        assertEquals(13, PhoneInfoUtil.getplatformChanleId(app));
        assertEquals(2001, PhoneInfoUtil.getAppId(app));
        assertEquals("2001", PhoneInfoUtil.getAppIdSting(app));
        assertArrayEquals(new String[] { "id1", "key2", "3" }, PhoneInfoUtil.getKeyId(app));
    }

    @Test
    public void missingSettingsGiveDefaults() {
        assertEquals(-1, PhoneInfoUtil.getplatformChanleId(app));
        assertEquals(0, PhoneInfoUtil.getCPID(app));
        assertNull(PhoneInfoUtil.getRealAppid(app));
        assertNull(PhoneInfoUtil.getKeyId(app));
    }

    @Test
    public void malformedNumberFallsBackToDefault() {
        metaData.putString("commonsdk.platform_id", "uc");
        metaData.putString("commonsdk.cp_id", "12a");
        assertEquals(-1, PhoneInfoUtil.getplatformChanleId(app));
        assertEquals(0, PhoneInfoUtil.getCPID(app));
        assertEquals("12a", PhoneInfoUtil.getCPIDByString(app));
    }

    @Test
    public void orderIdIsPaddedToLength() {
        assertEquals("000000000000000000000123", PhoneInfoUtil.autoCompletion("123", 24));
        assertEquals("123456", PhoneInfoUtil.autoCompletion("123456", 4));
    }

    @Test
    public void resourceLooksUpByName() {
        int id = app.getResources().getIdentifier("app_name", "string", app.getPackageName());
        assertEquals("CommonSdk", app.getString(id));
    }
}
