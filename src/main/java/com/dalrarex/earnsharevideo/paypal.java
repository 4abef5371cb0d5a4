/*
 * Shows a payment screen whose title is arg[0] followed by the amount arg[1], with arg[0] also
 * used as the text of all six buttons.
 */
package com.dalrarex.earnsharevideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Locale;

public class paypal extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_paypal, container, false);

        String[] arg = getArguments().getString("pay").split(",");
        // Under a Russian default locale, a fixed suffix is appended to the amount and the result
        // passes through Html.fromHtml; other locales show the plain text.
        if (Locale.getDefault().getLanguage().equals("ru"))
            getActivity().setTitle(Html.fromHtml(arg[0] + ": " + arg[1] + "\u0420\u0443\u0431"));
        else
            getActivity().setTitle(arg[0] + ": " + arg[1]);

        Button but0=(Button) rootView.findViewById(R.id.button6);
        but0.setText(arg[0]);
        Button but01=(Button) rootView.findViewById(R.id.button7);
        but01.setText(arg[0]);
        Button but02=(Button) rootView.findViewById(R.id.button8);
        but02.setText(arg[0]);
        Button but03=(Button) rootView.findViewById(R.id.button12);
        but03.setText(arg[0]);
        Button but04=(Button) rootView.findViewById(R.id.button22);
        but04.setText(arg[0]);
        Button but05=(Button) rootView.findViewById(R.id.button23);
        but05.setText(arg[0]);

        return rootView;
    }
}
