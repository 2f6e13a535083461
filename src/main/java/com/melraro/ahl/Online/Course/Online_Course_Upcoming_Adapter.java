/*
 * Binds a list of course models to RecyclerView rows, each showing the course name and an image
 * read from local storage. Tapping a row's image starts the session screen, passing that course's
 * ids, title, name, description, author and a session count as string extras. The list passed to
 * the constructor is used as given and is read on every bind, click and count.
 */
package com.melraro.ahl.Online.Course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.NextActivity;
import com.melraro.ahl.Online.Session.Online_Session;
import com.melraro.ahl.R;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

public class Online_Course_Upcoming_Adapter extends RecyclerView.Adapter<Online_Course_Upcoming_Adapter.CCViewHolder> {
    LayoutInflater layoutInflater;
    /**
     * Used only to build a url whose last path segment names the local image file; this class
     * makes no network request.
     */
    public final static String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://courses.example/learn/web/";
    List<Online_Course_Model> horizontalList = Collections.emptyList();
    NextActivity nextActivity;
    protected Context ctx, context;



    /**
     * horizontalList must be non-null, because getItemCount calls size on it directly; this
     * replaces the empty-list default.
     */
    public Online_Course_Upcoming_Adapter(Context context, List<Online_Course_Model> horizontalList)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.nextActivity = new NextActivity(context);
    }
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.learning_items, parent, false);
        CCViewHolder cCViewHolder = new CCViewHolder(view);
        return cCViewHolder;
    }



    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        // the course image is read from the local download folder, named after the last part of its url
        try {
            // For example, an image path of img/a.png gives a url ending in /img/a.png, so fname
            // is a.png and the file opened is a.png in the local onlinecourse folder.
            String url = HTTPS_MELRARO_COM_TUNEEMPRO_WEB + horizontalList.get(position).getCourse_image_path();
            File folder = new File("/sdcard//onlinecourse/");
            String fname = url.substring(url.lastIndexOf("/") + 1);
            File f = new File(folder, fname);
            FileInputStream fis = new FileInputStream(f);
            holder.image.setImageBitmap(ImageUtils.decodeAndClose(fis));
            Log.i("getonlineurl", "getonlineurl:-" + url);
        } catch (FileNotFoundException e) {
            // A missing file clears the image, so a recycled row does not keep the previous
            // course's picture.
            holder.image.setImageDrawable(null);
        }
        holder.name.setText(horizontalList.get(position).getCourse_name());
        Log.i("Menu Title", horizontalList.get(position).getCourse_name());
        // The listener is set on the image, not the whole row, so taps on the name text do not
        // open the session screen.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schedule_course_id = String.valueOf( horizontalList.get(position).getSchedule_course_id());
                String dmode_id = String.valueOf(horizontalList.get(position).getDmode_id());
                // String.valueOf turns a null field into the text "null", so these extras are
                // never null even when the model fields are.
                String schedule_course_title =String.valueOf(horizontalList.get(position).getSchedule_course_title());
                String course_name = String.valueOf(horizontalList.get(position).getCourse_name());
                String course_description = String.valueOf(horizontalList.get(position).getCourse_description());
                String author_name = String.valueOf(horizontalList.get(position).getAuthor_name());
                // This is the size of the whole course list held by this adapter, not a count from
                // the tapped course. The session screen later replaces the shown value with the
                // number of sessions it loads.
                String number_of_session = String.valueOf(horizontalList.size());
                Log.i("schedule_course_id", " Online schedile adapter schedule_course_id "+schedule_course_id+", dmode_id "+ dmode_id+", schedule_course_title "+ schedule_course_title+", course_name "+ course_name+", course_description "+ course_description+", author_name "+ author_name+", number_of_session "+ horizontalList.size());
                Intent in = new Intent(context, Online_Session.class);
                in.putExtra("schedule_course_title", schedule_course_title);
                in.putExtra("dmode_id", dmode_id);
                in.putExtra("schedule_course_id", schedule_course_id);
                in.putExtra("course_name", course_name);
                in.putExtra("course_description", course_description);
                in.putExtra("author_name", author_name);
                in.putExtra("number_of_session", number_of_session);
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the row position, so it follows the slot rather than the course in it.
        return position;
    }

    public void filter(String search)
    {
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;


        public CCViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind.
            image = (ImageView) itemView.findViewById(R.id.imageView_center);
            name = (TextView) itemView.findViewById(R.id.textView_center);
        }
    }



}
