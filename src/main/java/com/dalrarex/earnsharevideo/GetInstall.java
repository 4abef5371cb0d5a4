/*
 * Reads the installed-application list from the PackageManager in two ways: as one string of
 * package names, or as a check for one exact package name.
 */
package com.dalrarex.earnsharevideo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class GetInstall {

    private PackageManager packageManager = null;

    /**
     * Appends each package name followed by ":", e.g. "a.b:c.d:". It returns "" when nothing is
     * listed.
     */
    public String getApp(Context context){

        String stringReturn = "";

        packageManager = context.getPackageManager();

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo data = packages.get(i);
            if(data != null)
               stringReturn = stringReturn + data.packageName+":";
        }
        return stringReturn;
    }

    /**
     * A linear scan with exact, case-sensitive equals; a null appPackage never matches, so the
     * result is false.
     */
    public boolean checkInstallApp(Context context,String appPackage) {
        packageManager = context.getPackageManager();

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo data = packages.get(i);
            if(data.packageName.equals(appPackage))
                return true;
        }
    return false;
    }
}
