/*
 * Drives MainActivity through its options menu and checks the title and texts of each screen,
 * built from string resources and the arguments MainActivity passes. Each test clicks a menu item
 * and then idles the main looper, so the fragment commit has run before views are read. The last
 * test runs with Russian resources, where the amount in the title gets a suffix.
 */
package com.dalrarex.earnsharevideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    MainActivity open(int menuId) {
        // A menu id of 0 means no click, which leaves the launch screen in place for the launch
        // test.
        if (menuId != 0) shadowOf(activity).clickMenuItem(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsMain() {
        // The title comes from the shown screen, so it also confirms which fragment is in the
        // container.
        assertEquals("Earn Share", open(0).getTitle().toString());
        assertEquals("Earn coins", text(R.id.textView));
        assertEquals("Install apps and earn coins for each one", text(R.id.textView3));
        assertEquals("Keep each app installed for three days", text(R.id.textView5));
        assertEquals("Add your own app and get installs", text(R.id.textView7));
        assertEquals("Balance: $1.5", text(R.id.textView18));
        assertEquals("Start earning", text(R.id.button));
    }

    @Test
    public void addAppShowsARowPerApp() {
        assertEquals("My apps", open(R.id.menu_add_app).getTitle().toString());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // setupActivity has already laid out the list, so its first child row exists and can be
        // read.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Quick Notes", ((TextView) list.getChildAt(0).findViewById(R.id.textView11)).getText().toString());
        assertEquals("Installs: 120", ((TextView) list.getChildAt(0).findViewById(R.id.textView14)).getText().toString());
        assertEquals("Free slots: 3", text(R.id.textView16));
        assertEquals("Add your app and others install it", text(R.id.textView15));
    }

    @Test
    public void installCutsTheNameAndBoldsTheHelp() {
        assertEquals("Install app", open(R.id.menu_install).getTitle().toString());
        // The name is cut to its first 32 characters, "Quick Notes - the simplest noteb", and
        // "..." is added after them.
        assertEquals("Quick Notes - the simplest noteb...", text(R.id.textView9));
        assertEquals("com.example.notes", text(R.id.textView10));
        assertEquals("Install it and get 10 coins", text(R.id.textView12));
        Spanned help = (Spanned) ((TextView) activity.findViewById(R.id.textView17)).getText();
        // The help text must carry a bold StyleSpan, and the first one found must cover exactly
        // "Warning:".
        StyleSpan bold = help.getSpans(0, help.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Warning:", help.subSequence(help.getSpanStart(bold), help.getSpanEnd(bold)).toString());
    }

    @Test
    public void helpShowsItsTexts() {
        assertEquals("Help", open(R.id.menu_help).getTitle().toString());
        assertEquals("Install apps from the list to earn coins.", text(R.id.textView19));
        assertEquals("Add your own app and others install it.", text(R.id.textView4));
        assertEquals("Buy slots to add more apps.", text(R.id.textView21));
    }

    @Test
    public void paypalShowsTheAmount() {
        assertEquals("Pay: 4.99", open(R.id.menu_paypal).getTitle().toString());
        assertEquals("Pay", text(R.id.button23));
    }

    @Test
    @Config(qualifiers = "ru")
    public void paypalInRussianAddsRoubles() {
        assertEquals("Pay: 4.99\u0420\u0443\u0431", open(R.id.menu_paypal).getTitle().toString());
    }
}
