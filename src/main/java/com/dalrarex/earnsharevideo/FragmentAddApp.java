/*
 * Builds a screen that lists apps from one comma-separated argument string and fills a title, a
 * description, slot counters and buttons from the same string. The parsed App entries go into
 * myApp, which an ArrayAdapter shows as rows. The first time a row is drawn, a background task
 * downloads its icon and stores the bitmap in the App, so later redraws reuse it. Each ImageView
 * is tagged with the App it currently shows, so a finished download finds the right row. Parsing,
 * the adapter and the download tasks all share myApp, and positions index into it.
 */
package com.dalrarex.earnsharevideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentAddApp extends Fragment {

    ListView myListView;
    /**
     * Backing list for the adapter, which is given this same list; row positions and download-task
     * positions are indices into it.
     */
    public List<App> myApp = new ArrayList<App>();
    /**
     * One client shared by every icon download task.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    LayoutInflater maininflater;
    String txtInstall;

    public FragmentAddApp() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fragment_add_app, container, false);
        maininflater = inflater;

        myListView = (ListView) rootView.findViewById(R.id.listView);
        ImageView view=(ImageView) rootView.findViewById(R.id.imageView3);

        // Field layout after splitting on ",": [0] title, [1] "!"-separated app entries, [2]
        // install label, [3] free slot count, [4] HTML text, [5] free-slot label, [6] and [7]
        // button texts, [8] buy slot count. A comma inside any field shifts every later index.
        String[] arguments = getArguments().getString("arg").split(",");

        getActivity().setTitle(arguments[0]);
        txtInstall = arguments[2];

        // Each entry holds four ";"-separated fields: package, name, install value and icon link.
        // For example "a.b;Alpha;10;iconlink" becomes App("Alpha", "a.b", "iconlink", "10").
        String[] applist = arguments[1].split("!");

        Log.d("CREATION","App1 applist1 " +applist.length);

        for(int i=0;i<applist.length;i++) {
            // Entries of one character or less are skipped; an entry with fewer than four fields
            // throws ArrayIndexOutOfBoundsException.
            if(applist[i].length() > 1) {
                String[] para = applist[i].split(";");
                myApp.add(new App(para[1], para[0], para[3], para[2]));
            }
        }

        Typeface custom_font = Typeface.createFromAsset(rootView.getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        TextView txt = (TextView) rootView.findViewById(R.id.textView15);
        txt.setText(Html.fromHtml(arguments[4]));
        txt.setTypeface(custom_font);

        // Integer.valueOf throws NumberFormatException if the field is not a whole number.
        int num_free_slots = Integer.valueOf(arguments[3]);

        install_button_active(rootView, false);

        // An empty app list still splits into one empty entry, so this length check keeps the free
        // count and the install buttons unchanged when there are no apps. Otherwise, for example,
        // 5 slots with 2 entries shows 3 free and enables the install buttons.
        if(applist[0].length() > 3){
            num_free_slots = num_free_slots - applist.length;
            install_button_active(rootView, true);
        }

        TextView txtFree = (TextView) rootView.findViewById(R.id.textView16);
        txtFree.setText(arguments[5] + ": "+num_free_slots);


        Button but1=(Button) rootView.findViewById(R.id.button4);
        but1.setText(arguments[6]);
        but1.setEnabled(true);

        // The first button is disabled only at exactly zero free slots; a negative count leaves it
        // enabled.
        if(num_free_slots==0){
            but1.setEnabled(false);
        }

        int num_buy_slots = Integer.valueOf(arguments[8]);
        Button but2=(Button) rootView.findViewById(R.id.button5);
        but2.setText(arguments[7]);
        but2.setEnabled(true);

        if(num_buy_slots==0){
            but2.setEnabled(false);
        }

        Log.d("CREATION","App List Create");

        ArrayAdapter<App> listAdapter = new MyListAdapter();
        myListView.setAdapter(listAdapter);

        Log.d("CREATION","App Adapter create");


        return rootView;
    }

    /**
     * Enables or disables the three install buttons; each is null-checked because the layout in
     * use may not contain it.
     */
    public  void install_button_active(View  rootView, boolean ac){

        Button bt9 = (Button) rootView.findViewById(R.id.button9);
        if(bt9 != null) bt9.setEnabled(ac);
        Button bt10 = (Button) rootView.findViewById(R.id.button10);
        if(bt10 != null) bt10.setEnabled(ac);
        Button bt11 = (Button) rootView.findViewById(R.id.button11);
        if(bt11 != null) bt11.setEnabled(ac);

    }
    //Load  Bitmap for List item
    public void loadBitmap(int position, ImageView imageView, String link) {
        // A new task is started on every call, so the caller must use App.loading to avoid
        // duplicate downloads for one row.
        BitmapWorkerTask task = new BitmapWorkerTask(imageView, link, position);
        task.execute(position);
    }

    /**
     * Downloads one icon off the UI thread and puts it on the row that shows the matching App when
     * it finishes.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private ImageView iView;
        private String mainLink;
        private Bitmap pBitmap = null;
        private int position;

        public BitmapWorkerTask(ImageView imageView, String link, int position) {
            iView = imageView;
            mainLink = link;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Request request = new Request.Builder()
                    .url(mainLink)
                    .build();

            try (Response response = okHttpClient.newCall(request).execute()) {
                InputStream inputStream = response.body().byteStream();
                pBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return pBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread. Clearing loading before the null check lets a later getView
            // retry a failed download.
            App currentApp = myApp.get(position);
            currentApp.loading = false;
            if (bitmap != null) {
                currentApp.bitmap = bitmap;
                //the row may have been reused meanwhile: then set the icon on the view that shows this app now
                if (iView.getTag() != currentApp) iView = (ImageView) myListView.findViewWithTag(currentApp);
                if (iView != null) iView.setImageBitmap(bitmap);
                Log.d("CREATION","Load Bitmap Ok ");
            }else{
                Log.d("CREATION","Load Bitmap Error");
            }
        }
    }
// ---------------------------------------------List Adapter -----------------------------

    private class MyListAdapter  extends ArrayAdapter<App> {
        public MyListAdapter() {
            // Passing myApp makes the adapter's count follow this list; getView also reads myApp
            // directly.
            super(getActivity().getApplicationContext(), R.layout.itemapp, myApp);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // get the view
            View itemView = view;

            //find the app for this row
            App currentApp = myApp.get(position);

            Log.d("CREATION","position "+ position);

            // A recycled row view is refilled rather than inflated again, so every field below
            // must be overwritten.
            if(itemView == null) {
                itemView = maininflater.inflate(R.layout.itemapp, parent, false);
            }
            //fill view
            TextView name = (TextView) itemView.findViewById(R.id.textView11);
            name.setText(currentApp.name);

            TextView namePack = (TextView) itemView.findViewById(R.id.textView13);
            namePack.setText(currentApp.namePack);

            TextView install = (TextView) itemView.findViewById(R.id.textView14);
            install.setText(txtInstall + ": "+currentApp.install);

            //icon: load once, then reuse the cached bitmap; the tag marks the app that the view shows now
            ImageView iconImage = (ImageView) itemView.findViewById(R.id.imageView6);
            iconImage.setTag(currentApp);
            if(currentApp.bitmap == null) {
                // Clears the image first so a recycled row does not show the previous app's icon
                // while this one loads.
                iconImage.setImageDrawable(null);
                if(!currentApp.loading) {
                    currentApp.loading = true;
                    // The "=w100" suffix is appended to the stored icon link for each request.
                    loadBitmap(position, iconImage, (currentApp.linkIcon + "=w100"));
                }
            }else{
                iconImage.setImageBitmap(currentApp.bitmap);
            }
            return itemView;
        }
    }

}
