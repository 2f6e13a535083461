/*
 * Shows a list of offline content items, one row each, with the item's name on a button and a
 * thumbnail read from external storage. onCreateViewHolder inflates a row and attaches a click
 * listener that passes the row's current position to the supplied RecyclerViewClickListener.
 * onBindViewHolder then fills that row from verticallList at the given position. The row count and
 * every bound value come from verticallList. The second constructor also stores a subject list, a
 * pre-reading list and prm alongside it.
 */
package com.melraro.ahl.Offline.Content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.melraro.ahl.PreReading.PreReadModel;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.CourseThumnailDisplay;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.sessionSubjectsList.SessionSubjectsModel;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class Offline_Content_Adapter extends RecyclerView.Adapter<Offline_Content_Adapter.CCViewHolder> {

    LayoutInflater layoutInflater;
    /**
     * Source of every row: its size is the item count, and each bind position indexes into it.
     */
    List<CourseThumnailDisplay> verticallList = Collections.emptyList();
    List<SessionSubjectsModel> verticallList_sub = Collections.emptyList();
    List<PreReadModel> verticallList_pre = Collections.emptyList();

    protected Context context;
    private RecyclerViewClickListener itemListener;
    int prm;

    /**
     * In this form verticallList_pre keeps its empty default and prm stays 0.
     */
    public Offline_Content_Adapter(Context context, List<CourseThumnailDisplay> verticallList, List<SessionSubjectsModel> verticallList_sub, RecyclerViewClickListener itemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.verticallList = verticallList;
        this.verticallList_sub = verticallList_sub;
        this.itemListener = itemListener;

    }

    /**
     * The log calls below read size() on all three lists, so each list passed here must be
     * non-null or construction throws.
     */
    public Offline_Content_Adapter(Context context, List<CourseThumnailDisplay> verticallList, List<SessionSubjectsModel> verticallList_sub, List<PreReadModel> verticallList_pre, int prm, RecyclerViewClickListener itemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.verticallList = verticallList;
        this.verticallList_sub = verticallList_sub;
        this.verticallList_pre = verticallList_pre;
        this.itemListener = itemListener;
        this.prm = prm;

        Log.i("", " Offline_Content_Adapter verticallList: " + verticallList + " \nverticallList_sub: " + verticallList_sub + " \nverticallList_pre: " + verticallList_pre);
        Log.i("", " Offline_Content_Adapter verticallList size: " + verticallList.size() + " \nverticallList_sub size: " + verticallList_sub.size() + " \nverticallList_pre size: " + verticallList_pre.size());

    }


    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView can add the row itself; the parent only
        // supplies layout params.
        final View view = layoutInflater.inflate(R.layout.offline_content_adapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so a recycled holder reports the
                // row it shows now, not the row it was created for.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {
        Log.i("vertical size", "  Offline_Content_Adapter size  " + verticallList.size());
        if (verticallList.size() > 0) {
            Log.i("", "  Offline_Content_Adapter thumbnail image name " + verticallList.get(position).getThumbnail_image_path());
            Log.i("", "  Offline_Content_Adapter content name " + verticallList.get(position).getContent_name().toString());

            for (int i = 0; i < verticallList.size(); i++) {
                Log.i("horizontalList", " Offline_Content_Adapter thumbnail Image Path: " + verticallList.get(position).getThumbnail_image_path());

                holder.subject.setText(String.valueOf(verticallList.get(position).getContent_name().toString()));

                try {
                    // Thumbnails are read from the offline content folder on the SD card
                    File folder = Environment.getExternalStorageDirectory();
                    // Thumbnail paths are resolved under this folder. For a path "img/a.png",
                    // the file read is .audiContent/img/a.png in external storage.
                    folder = new File(folder, ".audiContent");

                    // The path must be non-null: File(File, String) throws NullPointerException
                    // for a null child, and only FileNotFoundException is caught below.
                    File file = new File(folder, verticallList.get(position).getThumbnail_image_path());


                    // A missing file throws FileNotFoundException, which is caught below.
                    // The subject text is already set, and the logo is cleared.
                    InputStream iStream = new FileInputStream(file);

                    // The open stream is handed to ImageUtils.decodeAndClose and is not closed
                    // anywhere else in this method.
                    holder.logo.setImageBitmap(ImageUtils.decodeAndClose(iStream));


                } catch (FileNotFoundException e1) {
                    // Clearing the bitmap stops a reused holder from still showing the previous
                    // item's thumbnail.
                    holder.logo.setImageBitmap(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes only from verticallList, so every position passed to onBindViewHolder is
        // a valid index into it.
        return verticallList.size();

    }

    /**
     * Caches the button and image view of one inflated offline_content_adapter row, so binding
     * does not repeat the lookups.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        Button subject;
        ImageView logo;

        public CCViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.img_seestion_type);
            subject = (Button) itemView.findViewById(R.id.subject);

        }
    }
}
