/*
 * Fills the install screen for one app from a ";"-separated argument string and an optional icon
 * bitmap that comes in the same Bundle. The string supplies the name, package, HTML bonus text,
 * two button labels, the title and the help text. The bitmap is used only when the Bundle contains
 * it.
 */
package com.dalrarex.earnsharevideo;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class InstallFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_install, container, false);

        TextView txtHelp = (TextView) rootView.findViewById(R.id.textView17);
        TextView NameApp = (TextView) rootView.findViewById(R.id.textView9);
        TextView NamePack = (TextView) rootView.findViewById(R.id.textView10);
        TextView InstallBonus = (TextView) rootView.findViewById(R.id.textView12);
        ImageView iconImage = (ImageView) rootView.findViewById(R.id.imageView3);

        Button but1=(Button) rootView.findViewById(R.id.button3);
        Button but2=(Button) rootView.findViewById(R.id.button2);

        // Field order: [0] name, [1] package, [2] HTML bonus, [3] and [4] button texts, [5] title,
        // [6] help text. Fewer than seven fields throws ArrayIndexOutOfBoundsException.
        String[] arguments = getArguments().getString("install").split(";");

        // Names longer than 33 characters keep their first 32 plus "...". A 40-character name
        // shows as 35 characters, while a name of exactly 33 is kept whole.
        if(arguments[0].length() > 33){
            NameApp.setText(arguments[0].substring(0,32)+"...");
        }else{
            NameApp.setText(arguments[0]);
        }

        NamePack.setText(arguments[1]);

        Typeface custom_font = Typeface.createFromAsset(rootView.getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        InstallBonus.setText(Html.fromHtml(arguments[2]));
        InstallBonus.setTypeface(custom_font);

        // The help view is null-checked because the layout in use may not contain it.
        if(txtHelp!=null){
            Spannable helpText = new SpannableString(arguments[6]);
            // Makes the first 8 characters bold; setSpan throws if the help text is shorter than 8
            // characters.
            helpText.setSpan(  new StyleSpan(Typeface.BOLD),
                    0,           // start
                    8,           // end
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtHelp.setText(helpText);
            txtHelp.setTypeface(custom_font);

        }
        but1.setText(arguments[3]);
        but2.setText(arguments[4]);
        getActivity().setTitle(arguments[5]);

        but1.setEnabled(true);
        but2.setEnabled(true);

        // When no bitmap was passed, the image defined in the layout stays.
        Bitmap iconBitmap = getArguments().getParcelable("EXTRA_BITMAP");
        if (iconBitmap != null) {
            iconImage.setImageBitmap(iconBitmap);
        }
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }
}
