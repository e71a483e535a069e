/*
 * Builds the home screen: a banner loaded by Ion from the first homeimage entry, and a grid with
 * one tile per entry in the Splash_Screen icon list. The Splash_Screen lists are read in parallel,
 * so position i selects the icon, colors, category name and id of tile i. Each list therefore
 * needs at least as many entries as icons. Tapping a tile opens AllProductsActivity with that
 * tile's numeric id, finishes the host and stores the category name under "title" in the default
 * preferences. The Universal Image Loader caches are cleared on create, on resume and from two
 * menu items.
 */
package com.caltenia.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.caltenia.AllProductsActivity;
import com.caltenia.R;
import com.caltenia.Splash_Screen;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private AdView mAdView;
    DisplayImageOptions options;

    ArrayList<String> fontnew = new ArrayList<String>();

    /**
     * These fields hold the list objects Splash_Screen references when the fragment is created, so
     * the lists must be filled before then.
     */
    ArrayList<String> homeimage = Splash_Screen.homeimage;
    ArrayList<String> icon_color = Splash_Screen.ic_color;
    ArrayList<String> icon = Splash_Screen.icons;
    ArrayList<String> CAT = Splash_Screen.cat;
    ArrayList<String> colors = Splash_Screen.color;
    ArrayList<String> background_color = Splash_Screen.back_color;

    public static final ArrayList<String> ic = new ArrayList<>();

    public static final ArrayList<String> po_id = Splash_Screen.ID;
    String iconGlyph = "";
    public static final int INDEX = 1;
    /**
     * width sets the icon heights in getView.
     */
    int height, width;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);

        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)//
                .showImageForEmptyUri(R.drawable.ic_empty)//
                .showImageOnFail(R.drawable.ic_error)//
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)//
                .bitmapConfig(Bitmap.Config.RGB_565)//
                .build();

        getActivity().setTitle(getResources().getString(R.string.home));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fr_image_grid,
                container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.grid);
        gridView.setAdapter(new ImageAdapter());


        ImageView img = (ImageView) rootView.findViewById(R.id.imageView1);

        // Needs at least one homeimage entry. If loading fails, the infographic drawable is shown
        // instead.
        Ion.with(img).error(R.drawable.infographic).load(homeimage.get(0));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(),
                        AllProductsActivity.class);
                // Each po_id entry must be a decimal integer, for example "12" becomes 12. Any
                // other text throws NumberFormatException.
                intent.putExtra("ids",
                        Integer.parseInt(po_id.get(position)));
                getActivity().startActivity(intent);
                getActivity().finish();

                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("title", CAT.get(position));
                // apply changes the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
            }
        });

        return rootView;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity but still falls through to the switch, where default sets the
        // result to false.
        if (android.R.id.home == item.getItemId())
            getActivity().finish();
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.item_clear_memory_cache:
                ImageLoader.getInstance().clearMemoryCache();
                break;
            case R.id.item_clear_disc_cache:
                ImageLoader.getInstance().clearDiskCache();
                break;
            default:
                result = false;
        }

        return result;

    }

    /**
     * Holds the category TextView as the tile's tag. getView never reads this tag back.
     */
    static class ViewHolder {
        TextView textView;

    }

    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * This needs getActivity() to be non-null, so the adapter is only built once the fragment
         * is attached.
         */
        ImageAdapter() {
            inflater = LayoutInflater.from(getActivity());

        }

        @Override
        public int getCount() {
            // The tile count comes from icon alone, which is why the other parallel lists must be
            // at least this long.
            return icon.size();
        }

        @Override
        public Object getItem(int position) {
            // Clicks use the position directly, so no item object is needed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("DefaultLocale")
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call instead of reusing convertView.
            View view = inflater.inflate(R.layout.main_item_grid_image, parent,
                    false);
            view.setBackgroundResource(R.anim.mange);


            // The background must be a shape drawable for this cast to work. mutate gives this
            // tile its own copy, so setting the colour does not change other tiles that share the
            // resource.
            GradientDrawable drawable =
                    (GradientDrawable) view.getBackground().mutate();
            // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
            // text it cannot read.
            drawable.setColor(Color.parseColor(background_color.get(position)));

            TextView textID = (TextView) view.findViewById(R.id.id);

            textID.setText(po_id.get(position));

            TextView textview = (TextView) view.findViewById(R.id.cat_name);
            textview.setText(CAT.get(position));
            textview.setTextColor(Color.parseColor(colors.get(position)));

            TextView textIcon = (TextView) view.findViewById(R.id.icon);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                    "fontawesome-webfont.ttf");

            // The icon is given as a hex code point of the font
            iconGlyph = new String(Character.toChars(Integer.parseInt(
                    icon.get(position), 16)));

            // For example, an entry "f015" parses to 0xF015, which is 61461, and fits in a single
            // char because it is below 0x10000.
            textIcon.setText(iconGlyph);
            textIcon.setTextColor(Color.parseColor(icon_color.get(position)));
            textIcon.setTypeface(font);
            // The icon height is half the screen width minus a per-size margin. For example, width
            // 1080 px at density 3 on a NORMAL screen gives 540 - 270 = 270 px. Text sizes are in
            // sp. XLARGE and unknown sizes keep the layout height.
            switch (getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    textIcon.setHeight((width / 2) - dpToPx(75));
                    textIcon.setTextSize(40);
                    textview.setTextSize(15);

                    break;

                case Configuration.SCREENLAYOUT_SIZE_NORMAL:

                    textIcon.setHeight((width / 2) - dpToPx(90));
                    textIcon.setTextSize(32);
                    textview.setTextSize(12);

                    break;

                case Configuration.SCREENLAYOUT_SIZE_LARGE:

                    textIcon.setHeight((width / 2) - dpToPx(120));
                    textIcon.setTextSize(40);
                    textview.setTextSize(15);

                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    textIcon.setTextSize(80);
                    textview.setTextSize(35);

                    break;
                case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:

                    textIcon.setHeight((width / 2) - dpToPx(65));
                    textIcon.setTextSize(30);
                    textview.setTextSize(15);

                    break;
                default:

                    break;
            }

            ViewHolder holder = new ViewHolder();

            assert view != null;
            holder.textView = (TextView) view.findViewById(R.id.cat_name);

            view.setTag(holder);

            return view;
        }

    }

    /**
     * Uses the system display density and truncates the result. For example, 75 dp at density 1.5
     * gives 112 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem()
                .getDisplayMetrics();
        return (int) (dp * (displayMetrics.density));
    }

    @Override
    public void onResume() {
        // The caches are cleared again on every resume, so images are fetched again after the
        // screen returns.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        super.onResume();
    }

}
