/*
 * Sets the title and three help texts from a ";"-separated argument string.
 */
package com.dalrarex.earnsharevideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class helpfragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_helpfragment, container, false);

        // Order is [0] title and then [1] to [3] help texts; fewer than four fields throws
        // ArrayIndexOutOfBoundsException.
        String[] arguments = getArguments().getString("help").split(";");
        getActivity().setTitle(arguments[0]);

        TextView help1 = (TextView) rootView.findViewById(R.id.textView19);
        help1.setText(arguments[1]);

        TextView help2 = (TextView) rootView.findViewById(R.id.textView4);
        help2.setText(arguments[2]);

        TextView help3 = (TextView) rootView.findViewById(R.id.textView21);
        help3.setText(arguments[3]);

        return rootView;
    }
}
