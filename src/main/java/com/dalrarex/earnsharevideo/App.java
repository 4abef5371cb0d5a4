/*
 * Holds one listed app's display fields plus an icon bitmap that is fetched later; the loading
 * flag keeps the list from starting a second download.
 */
package com.dalrarex.earnsharevideo;

import android.graphics.Bitmap;

public class App {

    public String name;
    public String namePack;
    public String linkIcon;
    public Bitmap bitmap;
    public boolean loading;
    public String install;

    public App(String Name,String NamePack, String LinkIcon, String Install )
    {
        this.name = Name;
        this.namePack = NamePack;
        this.linkIcon = LinkIcon;
        this.install = Install;
        this.bitmap = null;
    }

}
