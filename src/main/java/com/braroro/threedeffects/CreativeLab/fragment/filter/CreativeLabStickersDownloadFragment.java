/*
 * Download panel for one sticker or letter category. BindStickerDataByCategory records the
 * category, shows its title and loads its preview file names from the database into a 4-column
 * grid of remote thumbnails. Download enqueues the category's zip with DownloadManager into temp/
 * under the sticker path and registers downloadReceiver. On a completion broadcast, the receiver
 * checks this download's status, unzips it into the sticker folder, deletes the zip and
 * unregisters itself. The button text doubles as state, and only "Download" starts a download.
 */
package com.braroro.threedeffects.CreativeLab.fragment.filter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CreativeLabStickersDownloadFragment extends Fragment {

    public static Button btnDownload;
    static TextView txtStickersCategory;
    static RecyclerView stickers_download_recycler;
    static Context mContext;
    static AppPrefs appPrefs;
    /**
     * Category is the one shown now. DownloadingCategory and DownloadingDir are fixed at enqueue
     * time, so switching categories mid-download still unzips the right file to the right place.
     */
    static String Category = "";
    static String DownloadingCategory = "", DownloadingDir = "";
    static DownloadManager downloadManager;
    /**
     * The id returned by enqueue. The receiver gets every completion broadcast but queries only
     * this id.
     */
    static long downloadvalue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.creativelab_stickers_download, container, false);
        mContext = getActivity();
        appPrefs = new AppPrefs(getActivity());
        txtStickersCategory = (TextView) rootView.findViewById(R.id.txtStickersCategory);
        stickers_download_recycler = (RecyclerView) rootView.findViewById(R.id.stickers_download_recycler);
        btnDownload = (Button) rootView.findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the text reads "Downloading..." or "Downloaded", which
                // prevents a second enqueue and a second receiver registration.
                if (btnDownload.getText().toString().equals("Download")) {
                    Download();
                }
            }
        });
        return rootView;
    }

    // "Stickers/" or "ABC/" on the server, as the supplier lists
    static String serverDir() {
        return CreativeLabFinalImageFragment.CategoryName.equals("Sticker") ? "Stickers/" : "ABC/";
    }

    public static void BindStickerDataByCategory(String category) {
        Category = category;
        txtStickersCategory.setText(category);
        // Letter categories use the ABCCategories table and stickers use StickerCategories. The
        // returned names are the preview files the grid loads.
        String table = CreativeLabFinalImageFragment.CategoryName.equals("Sticker") ? "StickerCategories" : "ABCCategories";
        ArrayList<String> dirNames = new DatabaseAdapter(mContext).getDirNamesByCategory(table, category);
        stickers_download_recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        stickers_download_recycler.setAdapter(new StickerAdapter(dirNames));
    }

    static void Download() {
        File direct = new File(Environment.getExternalStorageDirectory() + CommonUtilities.StickerSDCardPath + "temp/");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Spaces become %20 in the URL only. For example, category "Love Birds" under stickers
        // gives StickersURL + "Stickers/Love%20Birds.zip", while the local file keeps the space.
        Uri downloadUri = Uri.parse(appPrefs.getStickersURL() + serverDir() + Category.replaceAll(" ", "%20") + ".zip");
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // The destination is the external storage root + StickerSDCardPath + temp/, the same path
        // the receiver reads back.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Stickers Downloading")
                .setDescription("Stickers Downloading, Please Wait ...")
                .setDestinationInExternalPublicDir(CommonUtilities.StickerSDCardPath + "temp/", Category + ".zip");
        downloadvalue = downloadManager.enqueue(request);
        DownloadingCategory = Category;
        DownloadingDir = CreativeLabFinalImageFragment.CategoryName.equals("Sticker") ? "" : "abc/";
        btnDownload.setText("Downloading...");
        // Registered for each download, and unregistered by the receiver on success or failure.
        mContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    // Unzips the finished download, of the category it was started for, into the stickers folder (ABC under abc/)
    static BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadvalue);
            Cursor cursor = downloadManager.query(q);
            // Any other status, for instance still running because a different download finished,
            // leaves the receiver registered for the next broadcast.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        String path = Environment.getExternalStorageDirectory() + CommonUtilities.StickerSDCardPath;
                        File file = new File(path + "temp/" + DownloadingCategory + ".zip");
                        // Unzips into the sticker root for stickers, or into its abc/ folder for
                        // letters, which are the folders the category lists read.
                        CommonUtilities.unzip(file, path + DownloadingDir);
                        file.delete();
                        // The label changes only if the user is still viewing the category that
                        // was downloaded.
                        if (Category.equals(DownloadingCategory)) {
                            btnDownload.setText("Downloaded");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        btnDownload.setText("Download");
                    } finally {
                        // Runs whether or not the unzip failed.
                        mContext.unregisterReceiver(downloadReceiver);
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    btnDownload.setText("Download");
                    mContext.unregisterReceiver(downloadReceiver);
                }
            }
            cursor.close();
        }
    };

    static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
        ArrayList<String> dirNames;

        StickerAdapter(ArrayList<String> dirNames) {
            this.dirNames = dirNames;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.creativelab_stickers_download_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The preview URL is StickersURL + server folder + category with %20 + "/" + the file
            // name from the database. Picasso loads it asynchronously into the cell.
            Picasso.with(mContext).load(appPrefs.getStickersURL() + serverDir() + Category.replaceAll(" ", "%20") + "/" + dirNames.get(position)).into(holder.imgStickerPreview);
        }

        @Override
        public int getItemCount() {
            return dirNames.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgStickerPreview;

            ViewHolder(View view) {
                super(view);
                imgStickerPreview = (ImageView) view.findViewById(R.id.imgStickerPreview);
            }
        }
    }
}
