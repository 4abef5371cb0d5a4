/*
 * Fills the main screen's texts, one button and the activity title from a comma-separated argument
 * string, applying a font from assets to four of the text views.
 */
package com.dalrarex.earnsharevideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d("CREATION","CreateView");

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        TextView tx0 = (TextView) rootView.findViewById(R.id.textView);
        TextView tx1 = (TextView) rootView.findViewById(R.id.textView3);
        TextView tx3 = (TextView) rootView.findViewById(R.id.textView5);
        TextView tx4 = (TextView) rootView.findViewById(R.id.textView7);
        TextView tx5 = (TextView) rootView.findViewById(R.id.textView18);

        Button but0=(Button) rootView.findViewById(R.id.button);

        // Indices used: [0] plain text, [1], [3], [4] and [7] HTML texts, [5] button text, [6]
        // title; [2] is read nowhere. HTML fields cannot contain commas, or the indices shift.
        String[] arguments = getArguments().getString("install").split(",");

        Typeface custom_font = Typeface.createFromAsset(rootView.getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        Log.d("CREATION","CreateView2" + custom_font);

        tx0.setText(arguments[0]);
        tx1.setTypeface(custom_font);
        tx3.setTypeface(custom_font);
        tx4.setTypeface(custom_font);
        tx5.setTypeface(custom_font);

        tx1.setText(Html.fromHtml(arguments[1]));

        tx3.setText(Html.fromHtml(arguments[3]));
        tx4.setText(Html.fromHtml(arguments[4]));
        tx5.setText(Html.fromHtml(arguments[7]));

        but0.setText(arguments[5]);
        but0.setEnabled(true);
        getActivity().setTitle(arguments[6]);

        Log.d("CREATION","CreateView2");

    return rootView;

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

}
