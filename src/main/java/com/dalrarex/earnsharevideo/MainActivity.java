/*
 * Shows one screen at a time in the container view, picked from the options menu, and hands each
 * screen its argument string under the key that screen reads. On a first launch only the main
 * screen is shown. After a restore, the fragment manager brings back whatever screen was showing.
 */
package com.dalrarex.earnsharevideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Skipped when the activity is recreated, so the screen restored by the fragment manager
        // is not replaced by the main one.
        if (savedInstanceState == null)
            showFragment(new MainFragment(), "install", getString(R.string.arg_main));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each item picks a fragment, its key and its argument resource. The key differs per
        // screen, for example "arg" for adding an app, because each fragment reads its own key.
        // Unknown ids fall through to the superclass, and its answer is returned.
        if (id == R.id.menu_main)
            showFragment(new MainFragment(), "install", getString(R.string.arg_main));
        else if (id == R.id.menu_add_app)
            showFragment(new FragmentAddApp(), "arg", getString(R.string.arg_add_app));
        else if (id == R.id.menu_install)
            showFragment(new InstallFragment(), "install", getString(R.string.arg_install));
        else if (id == R.id.menu_help)
            showFragment(new helpfragment(), "help", getString(R.string.arg_help));
        else if (id == R.id.menu_paypal)
            showFragment(new paypal(), "pay", getString(R.string.arg_pay));
        else
            return super.onOptionsItemSelected(item);
        return true;
    }

    //put the screen's argument string under the key that it reads, then show it
    public void showFragment(Fragment fragment, String key, String argument) {
        Bundle arguments = new Bundle();
        arguments.putString(key, argument);
        fragment.setArguments(arguments);
        // replace drops whatever is in the container, so only one screen is ever attached. The
        // commit runs later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
