/*
 * Checks the emulator and root gates by setting Build fields through ShadowBuild: phone() installs
 * one consistent release-keys profile, and each case then changes a single field of it, so any
 * failure points to that field alone.
 */
package com.misabex.blindLibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The launch gate lets a phone in and keeps emulators and rooted devices out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    /**
     * Sets all eight fields; tests call it again before each change so an earlier change doesn't
     * carry over.
     */
    private static void phone() {
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXU6DWC1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setTags("release-keys");
    }

    @Test
    public void phoneIsADeviceAndNotRooted() {
        phone();
        assertTrue(DeviceUtil.isTrulyDevice());
        assertFalse(DeviceUtil.isDeviceRooted());
    }

    @Test
    public void emulatorMarkersAreRefused() {
        // Before phone() runs, Robolectric's default build values already fail the check.
        assertFalse("the host's own build is an emulator", DeviceUtil.isTrulyDevice());
        phone();
        // Each following block changes one field only: fingerprint, then model, hardware and
        // manufacturer.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        assertFalse(DeviceUtil.isTrulyDevice());
        phone();
        ShadowBuild.setModel("Android SDK built for x86");
        assertFalse(DeviceUtil.isTrulyDevice());
        phone();
        ShadowBuild.setHardware("ranchu");
        assertFalse(DeviceUtil.isTrulyDevice());
        phone();
        ShadowBuild.setManufacturer("Genymotion");
        assertFalse(DeviceUtil.isTrulyDevice());
    }

    @Test
    public void testKeysMeanRooted() {
        phone();
        ShadowBuild.setTags("test-keys");
        assertTrue(DeviceUtil.isDeviceRooted());
    }
}
