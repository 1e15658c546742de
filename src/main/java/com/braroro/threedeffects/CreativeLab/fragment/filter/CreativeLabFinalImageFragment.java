/*
 * Final editing screen over CommonUtilities.FinalBitmap. The bottom menu opens filter, blur,
 * sticker, letter-sticker and text tools; each swaps one layout for another through open(), which
 * also records the tool in the static Counter. With Counter at 0 the top button saves the composed
 * MainContainerArea as a JPEG; with any other value it acts as back. Filter and blur always work
 * from base, the image captured when the tool opened, and write results through showImage into
 * current. Stickers and texts are views added over the image in MainContainerArea, and RowAdapter
 * serves the four horizontal lists through one click handler.
 */
package com.braroro.threedeffects.CreativeLab.fragment.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.multiTouchLib.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CreativeLabFinalImageFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Records which panel is open: 0 main menu, 1 filter list, 2 blur, 3 sticker categories, 4
     * sticker files, 5 text tools, 6 colours, 7 shadow, 8 fonts, 9 download screen, 11 letter
     * categories, 12 filter strength.
     */
    public static int Counter = 0;
    /**
     * Holds "Sticker" or "ABC". It picks the local folder in CategoryDir and, in the download
     * fragment, the server folder and database table.
     */
    public static String CategoryName = "";
    public static LinearLayout LL_MainMenu, LL_FilterMainMenu, LL_FilterMenu, LL_FilterSubMenu, fragment_Blur, LL_TextMainLayout;
    public static RecyclerView StickerCategory, Sticker_recycler_view, top_recycler_view, Fonts_recycler_view;
    public static FrameLayout MainContainerArea, DownloadFragment;
    public static ImageView imgButtonImage, imgTextClose, imgFinalImage;
    static AppCompatActivity mContext;
    /**
     * current is the image on screen. base is the snapshot taken when filter or blur opens, so
     * each seek bar move recomputes from base instead of stacking effects.
     */
    static Bitmap current, base;
    /**
     * The most recently added text view. The colour, shadow and font rows change only this one. It
     * stays null until Add Text is pressed, and the try blocks around its uses catch that case.
     */
    static TextView txtCurrent;
    static float[] filter;
    static Typeface[] fonts;
    /**
     * Row-major 4x5 ColorMatrix arrays. The first is greyscale, where each colour channel becomes
     * 0.3R+0.59G+0.11B. The second is sepia. The third is invert, where each channel becomes 255
     * minus itself and alpha is kept.
     */
    static final float[][] FILTERS = {
            {0.3f, 0.59f, 0.11f, 0, 0, 0.3f, 0.59f, 0.11f, 0, 0, 0.3f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};
    EditText edtFinalText;
    SeekBar sbFilterStrength, sbBlur;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.final_image_fragment, container, false);
        mContext = getActivity();
        // Reset so the main button starts in save mode each time the view is built.
        Counter = 0;
        try {
            LL_MainMenu = (LinearLayout) rootView.findViewById(R.id.LL_MainMenu);
            LL_FilterMainMenu = (LinearLayout) rootView.findViewById(R.id.LL_FilterMainMenu);
            LL_FilterMenu = (LinearLayout) rootView.findViewById(R.id.LL_FilterMenu);
            LL_FilterSubMenu = (LinearLayout) rootView.findViewById(R.id.LL_FilterSubMenu);
            fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
            LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
            StickerCategory = (RecyclerView) rootView.findViewById(R.id.StickerCategory);
            Sticker_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_recycler_view);
            top_recycler_view = (RecyclerView) rootView.findViewById(R.id.top_recycler_view);
            Fonts_recycler_view = (RecyclerView) rootView.findViewById(R.id.Fonts_recycler_view);
            MainContainerArea = (FrameLayout) rootView.findViewById(R.id.MainContainerArea);
            DownloadFragment = (FrameLayout) rootView.findViewById(R.id.DownloadFragment);
            imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
            imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
            imgFinalImage = (ImageView) rootView.findViewById(R.id.imgFinalImage);
            edtFinalText = (EditText) rootView.findViewById(R.id.edtFinalText);
            sbFilterStrength = (SeekBar) rootView.findViewById(R.id.sbFilterStrength);
            sbBlur = (SeekBar) rootView.findViewById(R.id.sbBlur);
            sbFilterStrength.setOnSeekBarChangeListener(this);
            sbBlur.setOnSeekBarChangeListener(this);
            // One listener serves all tool buttons, and onClick tells them apart by id. If any id
            // is missing, the exception skips the rest of this setup through the outer catch.
            for (int id : new int[]{R.id.imgButtonImage, R.id.imgTextClose, R.id.btnFinalFilter, R.id.btnFinalBlur,
                    R.id.btnFinalSticker, R.id.btnFinalABC, R.id.btnFinalText, R.id.btnFilterGrey, R.id.btnFilterSepia,
                    R.id.btnFilterInvert, R.id.btnAddText, R.id.btnTextColor, R.id.btnTextShadow, R.id.btnTextFont}) {
                rootView.findViewById(id).setOnClickListener(this);
            }
            imgButtonImage.setImageResource(R.drawable.ic_next);
            // Shows the image prepared in CommonUtilities.FinalBitmap and makes it current, so the
            // first filter or blur works on it.
            showImage(CommonUtilities.FinalBitmap);

            // The index order matches the font rows bound below: Raleway, Serif, Sans, Mono.
            fonts = new Typeface[]{Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
            try {
                // If the asset fails to load, slot 0 keeps Typeface.DEFAULT, so the Raleway row
                // still has a typeface.
                fonts[0] = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RALEWAY-MEDIUM.TTF");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mode 2 rows hold hex colour strings, which Color.parseColor reads both on bind and
            // on click.
            Bind(top_recycler_view, 2, new ArrayList<>(Arrays.asList("#FFFFFF", "#000000", "#F44336", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0")));
            Bind(Fonts_recycler_view, 3, new ArrayList<>(Arrays.asList("Raleway", "Serif", "Sans", "Mono")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public static void flyOut(View out, View in) {
        out.setVisibility(View.GONE);
        in.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the panels, records the new state and turns the main button into a tick.
     */
    static void open(View out, View in, int counter) {
        flyOut(out, in);
        Counter = counter;
        imgButtonImage.setImageResource(R.drawable.ic_true);
    }

    static void showImage(Bitmap bmp) {
        current = bmp;
        imgFinalImage.setImageBitmap(bmp);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.imgButtonImage:
                    // In the main menu the button saves. Inside a tool it hands over to the
                    // activity's back handling, which unwinds the tool.
                    if (Counter == 0) {
                        SaveImage();
                    } else {
                        getActivity().onBackPressed();
                    }
                    break;
                case R.id.imgTextClose:
                    // Presses back until Counter returns to 0. It relies on each back press moving
                    // Counter toward 0.
                    while (Counter != 0) {
                        getActivity().onBackPressed();
                    }
                    break;
                case R.id.btnFinalFilter:
                    // Snapshot taken before opening, so filters blend from the image as it was
                    // when the tool opened, not from a filtered preview.
                    base = current;
                    open(LL_MainMenu, LL_FilterMainMenu, 1);
                    break;
                case R.id.btnFinalBlur:
                    base = current;
                    open(LL_MainMenu, fragment_Blur, 2);
                    // If the bar was elsewhere, this fires onProgressChanged with 0, which shows
                    // base unblurred because Counter is 2.
                    sbBlur.setProgress(0);
                    break;
                case R.id.btnFinalSticker:
                    StickerCategoryData();
                    open(LL_MainMenu, StickerCategory, 3);
                    break;
                case R.id.btnFinalABC:
                    ABCCategoryData();
                    open(LL_MainMenu, StickerCategory, 11);
                    break;
                case R.id.btnFinalText:
                    open(LL_MainMenu, LL_TextMainLayout, 5);
                    imgTextClose.setVisibility(View.VISIBLE);
                    break;
                case R.id.btnFilterGrey:
                case R.id.btnFilterSepia:
                case R.id.btnFilterInvert:
                    // Maps the pressed button to a FILTERS row: grey 0, sepia 1, invert 2.
                    filter = FILTERS[v.getId() == R.id.btnFilterGrey ? 0 : v.getId() == R.id.btnFilterSepia ? 1 : 2];
                    open(LL_FilterMenu, LL_FilterSubMenu, 12);
                    // Shows the full-strength result at once. setProgress(100) then puts the bar
                    // in step, and it reapplies at 1.0 only if the bar held another value.
                    applyFilter(1f);
                    sbFilterStrength.setProgress(100);
                    break;
                case R.id.btnAddText:
                    // Each press adds a new centred, draggable text view. The field is then
                    // cleared so the next press starts empty.
                    TextView tv = new TextView(mContext);
                    tv.setText(edtFinalText.getText().toString());
                    tv.setTextSize(30);
                    tv.setTextColor(Color.WHITE);
                    tv.setOnTouchListener(new MultiTouchListener());
                    MainContainerArea.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    txtCurrent = tv;
                    edtFinalText.setText("");
                    break;
                case R.id.btnTextColor:
                    open(LL_TextMainLayout, top_recycler_view, 6);
                    break;
                case R.id.btnTextShadow:
                    // The blur panel's seek bar is reused for the shadow radius; Counter 7 makes
                    // onProgressChanged send it to txtCurrent.
                    open(LL_TextMainLayout, fragment_Blur, 7);
                    break;
                case R.id.btnTextFont:
                    open(LL_TextMainLayout, Fonts_recycler_view, 8);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Blend between the identity and the chosen colour matrix by strength s (0..1) */
    static void applyFilter(float s) {
        // Starts from a fresh identity matrix and computes m = identity + (filter - identity) * s.
        // For example, greyscale entry 0 at s = 0.5 gives 1 + (0.3 - 1) * 0.5 = 0.65. At s = 0 the
        // image is unchanged, and at s = 1 it is exactly the filter.
        float[] m = new ColorMatrix().getArray();
        for (int i = 0; i < 20; i++) {
            m[i] += (filter[i] - m[i]) * s;
        }
        // Draws into a new ARGB_8888 bitmap of base's size, so base is never modified and can be
        // refiltered at any strength.
        Bitmap bmp = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(bmp).drawBitmap(base, 0, 0, paint);
        showImage(bmp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The strength bar maps 0..100 to 0..1. The other bar is shared: it sets the shadow
            // radius when Counter is 7 and the blur radius otherwise.
            if (seekBar == sbFilterStrength) {
                applyFilter(progress / 100f);
            } else if (Counter == 7) {
                // Progress is the shadow radius, with a fixed black offset of 3 px right and 3 px
                // down.
                txtCurrent.setShadowLayer(progress, 3, 3, Color.BLACK);
            } else {
                // At progress 0 base is shown as is; fastblur is called only for a positive
                // progress.
                showImage(progress > 0 ? CommonUtilities.fastblur(base, 1f, progress) : base);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void SaveImage() {
        try {
            // Renders the container at its on-screen size, so the saved file includes the image
            // and every sticker and text view laid over it.
            Bitmap bmp = Bitmap.createBitmap(MainContainerArea.getWidth(), MainContainerArea.getHeight(), Bitmap.Config.ARGB_8888);
            MainContainerArea.draw(new Canvas(bmp));
            // The folder is external storage plus CommonUtilities.SDCardPath; mkdirs changes
            // nothing when the folder already exists.
            File dir = new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath);
            dir.mkdirs();
            // The millisecond timestamp gives each save a distinct name. The JPEG is written at
            // quality 100.
            File file = new File(dir, "3DEffect_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Toast.makeText(mContext, "Saved in " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "The image could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    public static void StickerCategoryData() {
        CategoryName = "Sticker";
        BindCategories();
    }

    public static void ABCCategoryData() {
        CategoryName = "ABC";
        BindCategories();
    }

    /**
     * Stickers sit directly under StickerSDCardPath, and letter stickers sit under its abc/
     * subfolder.
     */
    static String CategoryDir() {
        return CommonUtilities.StickerSDCardPath + (CategoryName.equals("Sticker") ? "" : "abc/");
    }

    static void BindCategories() {
        // "More" is always row 0, so RowClick treats position 0 as the download entry and real
        // categories start at 1.
        ArrayList<String> list = new ArrayList<>();
        list.add("More");
        list.addAll(ListFiles(CategoryDir(), true));
        Bind(StickerCategory, 0, list);
    }

    /* Category folders (folders true) or the sticker images of one category, sorted */
    static ArrayList<String> ListFiles(String dir, boolean folders) {
        ArrayList<String> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which yields an empty
        // list.
        File[] files = new File(Environment.getExternalStorageDirectory() + dir).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                // Folder mode skips abc (the letter-sticker root, reached through CategoryDir) and
                // temp (where downloads land), so neither shows as a category.
                if (folders && f.isDirectory() && !name.equals("abc") && !name.equals("temp")) {
                    list.add(name);
                } else if (!folders && name.matches("(?i).*\\.(png|jpe?g|webp)") && !name.equals("banner.jpg")) {
                    list.add(f.getPath());
                }
            }
        }
        // Folder mode sorts by name and file mode by full path. BindCategories adds this sorted
        // list after "More", which stays first.
        Collections.sort(list);
        return list;
    }

    /**
     * Each call installs a new adapter with its own mode and list, replacing the rows the view
     * showed.
     */
    static void Bind(RecyclerView recyclerView, int mode, ArrayList<String> items) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RowAdapter(mode, items));
    }

    static void RowClick(int mode, int position, String item) {
        try {
            switch (mode) {
                case 0:
                    // Row 0 ("More") opens the download screen: the supplier list goes into
                    // DownloadFragment and the download panel into BackGroundFragment.
                    if (position == 0) {
                        Counter = 9;
                        flyOut(MainContainerArea, DownloadFragment);
                        FragmentManager fm = mContext.getSupportFragmentManager();
                        fm.beginTransaction().replace(R.id.DownloadFragment, new CreativeLabStickerSupplierFragment()).commit();
                        fm.beginTransaction().replace(R.id.BackGroundFragment, new CreativeLabStickersDownloadFragment()).commit();
                        CreativeLabStickerSupplierFragment.BindData();
                    } else {
                        // For a real category, the editor area is made visible again, that
                        // category's image files are listed in mode 1, and the file list replaces
                        // the category list.
                        flyOut(DownloadFragment, MainContainerArea);
                        Bind(Sticker_recycler_view, 1, ListFiles(CategoryDir() + item, false));
                        flyOut(StickerCategory, Sticker_recycler_view);
                        Counter = 4;
                    }
                    break;
                case 1:
                    ImageView img = new ImageView(mContext);
                    img.setImageBitmap(BitmapFactory.decodeFile(item));
                    img.setOnTouchListener(new MultiTouchListener());
                    // Each tap adds another centred, draggable 200x200 sticker; earlier stickers
                    // stay.
                    MainContainerArea.addView(img, new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                    break;
                case 2:
                    txtCurrent.setTextColor(Color.parseColor(item));
                    break;
                case 3:
                    // position indexes fonts directly, so the font rows must stay in the same
                    // order as the fonts array.
                    txtCurrent.setTypeface(fonts[position]);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Rows of one level: 0 categories ("More" first), 1 sticker files, 2 text colours, 3 fonts */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int mode;
        ArrayList<String> items;

        RowAdapter(int mode, ArrayList<String> items) {
            this.mode = mode;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All modes share one row layout. The anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.final_row_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final String item = items.get(position);
            ImageView img = (ImageView) holder.itemView.findViewById(R.id.imgFinalRow);
            TextView txt = (TextView) holder.itemView.findViewById(R.id.txtFinalRow);
            if (mode == 0) {
                txt.setText(item);
                // Category rows show the folder's banner.jpg, and the "More" row at 0 gets no
                // image. decodeFile returns null for a missing banner, which leaves the image
                // empty.
                img.setImageBitmap(position > 0 ? BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + CategoryDir() + item + "/banner.jpg") : null);
            } else if (mode == 1) {
                img.setImageBitmap(BitmapFactory.decodeFile(item));
            } else if (mode == 2) {
                // Colour rows show their colour as the background rather than an image.
                img.setBackgroundColor(Color.parseColor(item));
            } else {
                txt.setText(item);
                txt.setTypeface(fonts[position]);
            }
            // Captures this bind's position and item, and passes mode so RowClick can pick the
            // action.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RowClick(mode, position, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
