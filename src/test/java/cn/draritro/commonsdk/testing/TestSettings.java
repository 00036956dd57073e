package cn.draritro.commonsdk.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

/** Gives each test a fresh, empty set of manifest meta-data to fill with the game's settings. */
public final class TestSettings {

    private TestSettings() {
    }

    public static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        return metaData;
    }
}
