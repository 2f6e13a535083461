/*
 * Shows offline content items in rows, each with its subject name on a button and a thumbnail
 * loaded from a fixed folder on external storage. onCreateViewHolder inflates the row and wires
 * clicks to the listener with the holder's current position. onBindViewHolder fills the row from
 * horizontalList at that position. getItemCount treats a null list as empty, which gives zero
 * rows.
 */
package com.melraro.ahl.Offline.Content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.CourseThumnailDisplay;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class Offline_Content_Adapter_New extends RecyclerView.Adapter<Offline_Content_Adapter_New.CCViewHolder> {

    LayoutInflater layoutInflater;
    /**
     * Rows come from this list; getItemCount checks it for null, but onBindViewHolder reads it
     * without a check.
     */
    List<CourseThumnailDisplay> horizontalList = Collections.emptyList();
    protected Context context;
    private RecyclerViewClickListener itemListener;

    public Offline_Content_Adapter_New(Context context, List<CourseThumnailDisplay> horizontalList, RecyclerViewClickListener itemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without attaching it, because the RecyclerView attaches rows itself.
        final View view = layoutInflater.inflate(R.layout.offline_content_adapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is taken at click time, so reused holders report the row they
                // currently display.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        if (horizontalList.size() > 0) {
            // Visibility is set again on every bind because holders are reused between rows.
            holder.logo.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.VISIBLE);

            for (int i = 0; i < horizontalList.size(); i++) {
                try {
                    Log.i("horizontalList", i + "");
                    Log.i("horizontalList path", horizontalList.get(position).getThumbnail_image_path() + "");
                    File folder = Environment.getExternalStorageDirectory();
                    // Thumbnails resolve under /sdcard/.audi/, so a stored path "img/a.png" opens
                    // /sdcard/.audi/img/a.png.
                    folder = new File("/sdcard/.audi/");

                    File file = new File(folder, horizontalList.get(position).getThumbnail_image_path());
                    Log.i("SDCard Thumbnail file", horizontalList.get(position).getThumbnail_image_path() + "");
                    // The subject name is set before the file opens, so a missing thumbnail
                    // still shows this row's name, and the catch below clears the logo.
                    holder.subject.setText(String.valueOf(horizontalList.get(position).getSubject_name()));
                    InputStream iStream = new FileInputStream(file);
                    // The stream goes to ImageUtils.decodeAndClose and is not closed in this
                    // method.
                    holder.logo.setImageBitmap(ImageUtils.decodeAndClose(iStream));
                } catch (FileNotFoundException e1) {
                    // The logo is cleared so that a reused row does not keep another item's image.
                    holder.logo.setImageBitmap(null);
                }
            }
        } else {
            holder.logo.setVisibility(View.INVISIBLE);
            holder.subject.setVisibility(View.VISIBLE);
            holder.subject.setText("No Content Available");
            // The colour is resolved through ContextCompat from the context kept at construction.
            holder.subject.setTextColor(ContextCompat.getColor(context, R.color.black));

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (horizontalList != null) {
            return horizontalList.size();
        } else
            return 0;
    }

    /**
     * Holds the logo and subject views of one row, found once when the row is inflated.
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
