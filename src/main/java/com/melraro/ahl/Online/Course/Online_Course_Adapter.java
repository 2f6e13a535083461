/*
 * Binds each scheduled online course to a card holding a locally cached image and its name, and
 * opens Online_Session for the tapped course. Images are not fetched here: each card reads a file
 * from the local onlinecourse folder, named after the last segment of the course's image path,
 * which is the folder LongThreadOnline fills when downloading content. The list passed in is kept
 * and drives the item count, the bound values and the extras sent on a tap.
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

public class Online_Course_Adapter extends RecyclerView.Adapter<Online_Course_Adapter.CCViewHolder> {

    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.example/learn/web/";

    /**
     * Starts as an empty list so getItemCount is 0 until the constructor assigns the caller's
     * list.
     */
    List<Online_Course_Model> horizontalList = Collections.emptyList();
    LayoutInflater layoutInflater;
    NextActivity nextActivity;
    protected Context context;
    protected Context ctx;

    public Online_Course_Adapter(Context context, List<Online_Course_Model> horizontalList) {

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        nextActivity = new NextActivity(context);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.learning_items, parent, false);
        CCViewHolder ccViewHolder = new CCViewHolder(v);
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        // If the file is missing, the image view is cleared so this recycled holder does not
        // keep the bitmap it showed before.
        try {
            // Example: an image path "uploads/c/math.png" gives the URL
            // ".../learn/web/uploads/c/math.png", and the part after the last slash, "math.png",
            // is the file name looked for.
            String string_path=HTTPS_MELRARO_COM_TUNEEMPRO_WEB+horizontalList.get(position).getCourse_image_path();
            // file path
            File imageFile = new File("/sdcard//onlinecourse/");

            // image filename
            String targetFileName = string_path.substring(string_path.lastIndexOf("/")+ 1);

            File file = new File(imageFile, targetFileName);
            // Get local image


            FileInputStream in = new FileInputStream(file);
            holder.image.setImageBitmap(ImageUtils.decodeAndClose(in));
            Log.i("getonlineurl", "getonlineurl:-"+string_path);


        }
        catch (FileNotFoundException fe){
            holder.image.setImageDrawable(null);
        }
        holder.name.setText(horizontalList.get(position).getCourse_name());
        Log.i("Menu Title",horizontalList.get(position).getCourse_name());

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the one captured at bind time; a later rebind of this holder
                // replaces the listener with one for its new position.
                String schedule_course_id = String.valueOf(horizontalList.get(position).getSchedule_course_id());
                String dmode_id = String.valueOf(horizontalList.get(position).getDmode_id());
                String schedule_course_title=String.valueOf(horizontalList.get(position).getSchedule_course_title());
                String course_name=String.valueOf(horizontalList.get(position).getCourse_name());
                // String.valueOf turns each field into text, so a null field arrives in
                // Online_Session as the string "null".
                String course_description=String.valueOf(horizontalList.get(position).getCourse_description());
                String author_name=String.valueOf(horizontalList.get(position).getAuthor_name());
                // number_of_session holds the size of this adapter's whole list until Online_Session
                // counts the sessions it loads.
                String number_of_session = String.valueOf(horizontalList.size());

                Log.i("schedule_course_id", " Online schedile adapter "+
                        "schedule_course_id " + schedule_course_id+", "+
                                "dmode_id "+ dmode_id+", "+
                         "schedule_course_title "+schedule_course_title+", "+
                           "course_name "+course_name+", "+
                                "course_description "+course_description+", "+
                          "author_name "+author_name+", "+
                        "number_of_session "+horizontalList.size()
                );
                
                Intent intent = new Intent(context, Online_Session.class);
                intent.putExtra("schedule_course_title",schedule_course_title);
                intent.putExtra("dmode_id",dmode_id);
                intent.putExtra("schedule_course_id",schedule_course_id);
                intent.putExtra("course_name",course_name);
                intent.putExtra("course_description",course_description);
                intent.putExtra("author_name",author_name);
                intent.putExtra("number_of_session",number_of_session);
                // Started from the context passed to the constructor, which Online_Course supplies
                // as its own activity.
                context.startActivity(intent);
               
            }
        });
    }

    public void filter(String query) {
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id; stable ids are not enabled here, so RecyclerView does
        // not rely on it.
        return i;
    }


    /**
     * Holds the card's image and title views, found once per inflated learning_items view so
     * binding does not repeat findViewById.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image;
        TextView name;


        public CCViewHolder(final View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView_center);
            name = (TextView) itemView.findViewById(R.id.textView_center);
        }
    }
}
