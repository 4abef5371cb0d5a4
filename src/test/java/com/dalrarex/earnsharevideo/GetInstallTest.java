/*
 * Installs a fake package through Robolectric's shadow package manager. It then checks that
 * GetInstall lists it and that checkInstallApp tells it apart from a package that is not
 * installed.
 */
package com.dalrarex.earnsharevideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetInstallTest {

    @Test
    public void listsAndChecksInstalledPackages() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);

        GetInstall getInstall = new GetInstall();
        // The name is matched with a trailing colon, so the check needs the listing to put ":"
        // after each package name. A longer name that merely starts with "com.example.game" would
        // not match.
        assertTrue(getInstall.getApp(context).contains("com.example.game:"));
        assertTrue(getInstall.checkInstallApp(context, "com.example.game"));
        assertFalse(getInstall.checkInstallApp(context, "com.example.absent"));
    }
}
