/*
 * Shows a list of online course sessions in a RecyclerView, one row per Online_Session_Model, and
 * turns a tap on a row's launch button into a jump to the Online_Subject screen. The constructor
 * stores the caller's list, which binding and getItemCount then read directly. It also stores the
 * click listener that each launch tap reports to before anything else happens. Binding loads the
 * row image through the Volley ImageLoader from CustomVolleyRequestQueue, first cancelling the
 * holder's earlier loads so a recycled row does not get an old image. A separate helper writes a
 * Bitmap to an app-private file and returns its path as a Uri.
 */
package com.melraro.ahl.Online.Session;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melraro.ahl.Online.CustomVolleyRequestQueue;
import com.melraro.ahl.Online.Subject.Online_Subject;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Online_Session_Adapter extends RecyclerView.Adapter<Online_Session_Adapter.CCViewHolder> {

    /**
     * Replaced by the constructor argument; the reference is kept, not copied, so later changes
     * the caller makes to that list are seen by binding and by getItemCount.
     */
    List<Online_Session_Model> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater inflater;
    LayoutInflater layoutInflater;
    private ImageLoader mImageLoader;
    private ImageLoader imageLoader;
    private NetworkImageView mNetworkImageView;
    int Session_id;
    int dmode_id;
    int schedule_course_id;
    /**
     * Prefix for session images; it ends in a slash, so getSession_image_path is appended as a
     * relative path, with nothing inserted between them.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://courses.example/learn/web/";
    /**
     * Logs the incoming list, then keeps it for binding and takes a separate copy into arraylist;
     * that copy is a snapshot and does not follow later changes to horizontalList.
     */
    public Online_Session_Adapter(Context context, List<Online_Session_Model> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(this.context);
        this.arraylist = new ArrayList<Online_Session_Model>();
        this.arraylist.addAll(horizontalList);
    }
    /**
     * Each adapter instance holds its own listener. Every row calls the listener of the adapter
     * that bound it.
     */
    private RecyclerViewClickListener itemListener;
    /**
     * Inflates one online_sesadapter row per holder; what the row shows is set later in
     * onBindViewHolder.
     */
    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = layoutInflater.inflate(R.layout.online_sesadapter, parent, false);
        CCViewHolder viewHolder = new CCViewHolder(v);

        // The row body gets a listener that does nothing, so taps outside the launch button have
        // no effect.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int pos) {
        Log.i("horizontalList size",""+horizontalList.size());
        if(horizontalList.size()>0){
            String image_url=  HTTPS_MELRARO_COM_TUNEEMPRO_WEB +horizontalList.get(pos).getSession_image_path();
            imageLoader = CustomVolleyRequestQueue.getInstance(context).getImageLoader();
            // Holders are reused for other positions, so pending loads started for the previous
            // item are cancelled first; otherwise a late response could put the old image into
            // this row.
            if (holder.firstRequest != null) holder.firstRequest.cancelRequest();
            if (holder.secondRequest != null) holder.secondRequest.cancelRequest();
            // Each get shows the launcher icon while loading and the alert icon on error; the same
            // URL is also handed to the NetworkImageView, so all of them target one image.
            holder.firstRequest = imageLoader.get(image_url, ImageLoader.getImageListener(holder.imageView,
                    R.mipmap.ic_launcher, android.R.drawable
                            .ic_dialog_alert));

            holder.imageView.setImageUrl(image_url, imageLoader);
            holder.secondRequest = imageLoader.get(image_url, ImageLoader.getImageListener(holder.imageView,
                    R.mipmap.ic_launcher, android.R.drawable
                            .ic_dialog_alert));
            holder.launch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's listener is told first, with the holder's current layout
                    // position; it must be non-null or this tap throws before the next screen
                    // opens.
                    itemListener.onRecycleViewClick(v, holder.getLayoutPosition());
                    // Every value is turned into text with String.valueOf, so an int id of 12
                    // becomes "12" and an unset String field becomes "null"; Online_Subject later
                    // parses the ids back with Integer.parseInt.
                    String schedule_course_id = String.valueOf(horizontalList.get(pos).getSchedule_course_id());
                    String dmode_id = String.valueOf(horizontalList.get(pos).getDmode_id());
                    String course_id = String.valueOf(horizontalList.get(pos).getCourse_id());
                    String schedule_course_title =String.valueOf( horizontalList.get(pos).getSchedule_course_title());
                    String session_name = String.valueOf(horizontalList.get(pos).getSession_name());
                    String session_id = String.valueOf(horizontalList.get(pos).getSession_id());

                    String course_name = String.valueOf( horizontalList.get(pos).getCourse_name());
                    String course_description = String.valueOf(horizontalList.get(pos).getCourse_description());
                    String author_name = String.valueOf(horizontalList.get(pos).getAuthor_name());
                    // This is the size of the whole list, so every row sends the same count, e.g.
                    // "4" when four sessions are shown.
                    String number_of_session =String.valueOf ( horizontalList.size());
                    Log.i("Pro::-", " Online_Session_Adapter dmode_id:" + dmode_id + " \n  schedule_course_id:" + schedule_course_id + " \n  course_id:" + course_id + " \n  schedule_course_title:" + schedule_course_title  + " \n  session_id:" + session_id + " \n  session_name:" + session_name
                            + " \n  course_name:" + course_name  + " \n  course_description:" + course_description + " \n  author_name:" + author_name + " \n  number_of_session:" + number_of_session);

                    // Online_Subject reads these extras under these exact keys, so renaming one
                    // here needs the same change there.
                    Intent courser=new Intent(context, Online_Subject.class);
                    courser.putExtra("session_id", session_id);
                    courser.putExtra("schedule_course_id", schedule_course_id);
                    courser.putExtra("course_id", course_id);
                    courser.putExtra("dmode_id", dmode_id);
                    courser.putExtra("schedule_course_title", schedule_course_title);
                    courser.putExtra("session_name", session_name);
                    courser.putExtra("course_name", course_name);
                    courser.putExtra("course_description", course_description);
                    courser.putExtra("author_name", author_name);
                    courser.putExtra("number_of_session", number_of_session);

                    context.startActivity(courser);
                }
            });


        }

    }

    /**
     * Writes to a fixed name in the app-private "Images" directory, so each call overwrites the
     * previous image. The Uri is parsed from a bare absolute path and has no scheme. Null is
     * returned when writing failed.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmapImage){
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(context);
        // Initializing a new file
        // The bellow line return a directory in internal storage
        File file = wrapper.getDir("Images",Context.MODE_PRIVATE);

        // Create a file to save the image
        file = new File(file, "UniqueFileName" + ".jpg");

        try{
            // Initialize a new OutputStream
            OutputStream stream = null;

            // If the output file exists, it is replaced
            stream = new FileOutputStream(file);

            // Compress the bitmap
            bitmapImage.compress(Bitmap.CompressFormat.JPEG,100,stream);

            // Flushes the stream
            stream.flush();

            // Closes the stream
            stream.close();

        }catch (FileNotFoundException e){
            e.printStackTrace();
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Parse the saved file path to uri
        Uri savedImageURI = Uri.parse(file.getAbsolutePath());

        // Return the saved image Uri
        return  savedImageURI;
    }

    /**
     * Counts the same list that binding indexes, so positions passed to onBindViewHolder run from
     * 0 to size minus one.
     */
    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView participantcount, sessionname, status;
        NetworkImageView imageView;
        Button launch;
        /**
         * Handles of the two image loads last started for this holder, kept so the next bind can
         * cancel them.
         */
        ImageLoader.ImageContainer firstRequest, secondRequest;

        public CCViewHolder(View v) {
            super(v);

             imageView = v.findViewById(R.id.imageView_1);


            launch=v.findViewById(R.id.launch);
        }
    }

    private ArrayList<Online_Session_Model> arraylist;

    /**
     * Uses the position itself as the id, so an item's id changes whenever it moves; RecyclerView
     * relies on these only when stable ids are enabled.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }
}
