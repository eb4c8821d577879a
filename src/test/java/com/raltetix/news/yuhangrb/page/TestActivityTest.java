/*
 * Checks that TestActivity is declared in the manifest, so the package manager resolves an
 * explicit intent to it, and that setup() takes it through create, start and resume to the RESUMED
 * lifecycle state.
 */
package com.raltetix.news.yuhangrb.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void launchesFromTheManifest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
        // resolveActivity returns null for an activity missing from the manifest, so this assert
        // fails before the build does.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    }
}
