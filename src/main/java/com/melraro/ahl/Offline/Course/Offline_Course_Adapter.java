/*
 * Lists offline courses as rows with a title and a cover image loaded from external storage, and
 * narrows the rows by a title search. The constructor keeps the caller's list as horizontalList
 * and copies its items into arraylist. filter rebuilds horizontalList from that copy and calls
 * notifyDataSetChanged. After that, getItemCount and onBindViewHolder see only the filtered rows.
 * Clicks report the holder's current layout position to the supplied listener.
 */
package com.melraro.ahl.Offline.Course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.model.ScheduledCourses;
import com.melraro.ahl.quiz.Quiz_Sqlfile;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Offline_Course_Adapter extends RecyclerView.Adapter<Offline_Course_Adapter.CCViewHolder> {

    LayoutInflater layoutInflater;
    /**
     * This is the caller's own list, not a copy. filter clears and refills it in place, so the
     * caller sees the same contents, and it must be a mutable list.
     */
    List<Offline_Course_Model> horizontalList = Collections.emptyList();
    List<ScheduledCourses> horizontalList_ = Collections.emptyList();
    protected Context context;
    private RecyclerViewClickListener itemListener;
    /**
     * A snapshot of the full list taken in the constructor; filter rebuilds from it on every call,
     * so items added to the caller's list later are lost after the next filter.
     */
    private ArrayList<Offline_Course_Model> arraylist;
    LayoutInflater inflater;
    Quiz_Sqlfile sqlfile;

    public Offline_Course_Adapter(Context context, List<Offline_Course_Model> horizontalList, ArrayList<ScheduledCourses> horizontalList_, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.horizontalList_ = horizontalList_;
        inflater = LayoutInflater.from(context);

        // Create the ArrayList and pass in the new values
        arraylist = new ArrayList<Offline_Course_Model>();
        // This copy is what lets filter bring back every item after horizontalList has been
        // cleared.
        arraylist.addAll(horizontalList);
        sqlfile = new Quiz_Sqlfile(context);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, because the RecyclerView adds the row itself.
        final View view = layoutInflater.inflate(R.layout.offline_crt_adapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a reused holder reports the row it currently shows.
                itemListener.onRecycleViewClick(v, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        Log.i("horizontalList size", "  Offline_Course_Adapter size  " + horizontalList.size());
        if (horizontalList.size() > 0) {
            for (int i = 0; i < horizontalList.size(); i++) {
                Log.i("horizontalList", " Offline_Course_Adapter Course Image Path: " + horizontalList.get(position).getCourse_image_path());
                // The title is set before the file lookup, so it still shows when the cover file
                // is missing.
                holder.title.setText(horizontalList.get(position).getTitle());
                try {
                    Log.i("horizontalList", i + "");

                    File folder = Environment.getExternalStorageDirectory();
                    folder = new File("/sdcard/.audiContent/");

                    String fileName = (horizontalList.get(position).getCourse_image_path());
                    // Only the last path segment is kept. For "courses/12/cover.png", lastIndexOf
                    // gives 10 and the result is "cover.png". A path with no slash gives -1 + 1 =
                    // 0 and stays whole.
                    String filename = fileName.substring(fileName.lastIndexOf('/') + 1);
                    Log.i("SDCard Thumbnail file", " Offline_Course_Adapter filename " + filename);
                    // So every cover is looked up directly in /sdcard/.audiContent/, whatever
                    // folders the stored path names.
                    File file = new File(folder, filename);
                    Log.i("SDCard Thumbnail file", horizontalList.get(position).getCourse_image_path() + "");

                    InputStream iStream = new FileInputStream(file);

                    holder.logo.setImageBitmap(ImageUtils.decodeAndClose(iStream));

                } catch (FileNotFoundException e1) {
                    Log.e("SDCard Thumbnail file", " Offline_Course_Adapter cover not found", e1);
                    // The failure is logged and the image cleared, so a reused row does not keep
                    // another course's cover.
                    holder.logo.setImageDrawable(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();

    }

    // Filters the list by course title
    public void filter(String charText) {
        // The query and each title are lowered with the default locale, which makes the match
        // case-insensitive: "BIO" matches "Biology".
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        // An empty query restores every snapshot item in its original order. Otherwise only titles
        // containing the query are kept, and every title must be non-null.
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (Offline_Course_Model mm : arraylist) {
                if (mm.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(mm);
                }
            }
        }
        // Without this call the RecyclerView would keep showing the rows from before the filter.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so the same course gets a different id once filter removes
        // rows ahead of it.
        return position;
    }

    /**
     * Only logo and title are looked up, so startdate, enddate and status stay null.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView title, startdate, enddate, status;

        public CCViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
