/*
 * Adapter that shows course participants in a RecyclerView, with each row holding a name, a status
 * label and a remote avatar. It displays the list given by the caller itself, not a copy, and
 * keeps a separate copy of the starting rows that filter draws on to narrow or restore the visible
 * list. Row taps go to the supplied click listener with the row's current position. Avatars are
 * fetched in the background from the service's base path plus each participant's image path.
 */
package com.melraro.ahl.Participant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.TrainerDiary.Attendance_Trainer.AttendanceAdapter_Trainer;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.model.CourseParticipants;
import com.melraro.ahl.quiz.Quiz_Sqlfile;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.CCViewHolder> {
    /**
     * Visible rows. After construction this is the caller's own list, so filter changes what the
     * caller sees too.
     */
    List<CourseParticipants> horizontalList = Collections.emptyList();
    /**
     * Each adapter instance holds its own click handler.
     */
    private RecyclerViewClickListener itemListener;
    protected Context context;
    LayoutInflater layoutInflater, inflater;
    Quiz_Sqlfile sqlfile;
    /**
     * Snapshot of the rows at construction time; filter always rebuilds the visible list from this
     * snapshot, so earlier filtering never loses entries.
     */
    private ArrayList<CourseParticipants> arraylist;


    public ParticipantAdapter(Context context, List<CourseParticipants> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<CourseParticipants>();
        this.arraylist.addAll(horizontalList);
        sqlfile = new Quiz_Sqlfile(context);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.participant, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at click time rather than captured at bind time, so a
                // recycled holder reports the row it currently shows.
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());
            }
        });

        return ccViewHolder;
    }


    @Override
    public void onBindViewHolder(CCViewHolder holder, int position) {
        Log.i("horizontalList size", "" + horizontalList.size());

        if (horizontalList.size() > 0) {
            Log.i("horizontalList size", " Particiapnt Name: " + horizontalList.get(position).getParticipant_name());
            holder.title.setText(horizontalList.get(position).getParticipant_name());
            // Starts a background download of the avatar into this row's image view; the URL joins
            // the service base path and the participant's image path.
            new AttendanceAdapter_Trainer.GetXMLTask(holder.circleView_display_part).execute("https://lms.example/learn/web/"+horizontalList.get(position).getUser_image());

            // Only "No" shows "In Progress"; every other value, null excluded, shows "Recommend".
            if (horizontalList.get(position).getRec_flag().equals("No")) {
                holder.status.setText("In Progress");
                holder.status.setBackgroundResource(R.drawable.rounded_corner1);
            } else {
                holder.status.setText("Recommend");
                holder.status.setBackgroundResource(R.drawable.rounded_corner2);
            }
        }

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * Case-insensitive substring filter on participant name using the default locale. For example,
     * "an" keeps "Anita" and "Joan", and an empty query restores every original row.
     * notifyDataSetChanged then redraws all rows.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();

        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (CourseParticipants participantModel : arraylist) {
                if (participantModel.getParticipant_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(participantModel);

                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CCViewHolder extends RecyclerView.ViewHolder {
        ImageView logo,circleView_display_part;
        TextView title,status;

        public CCViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imageView);
            title = (TextView) view.findViewById(R.id.textView);
            status = (TextView) view.findViewById(R.id.status);
            circleView_display_part=(ImageView)view.findViewById(R.id.circleView_display_part);
        }
    }



    private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Held weakly so a pending download does not keep the row's view alive.
         */
        private final WeakReference<ImageView> imageView;

        public GetXMLTask(ImageView imageView) {
            this.imageView = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // With several URLs each one is downloaded in turn, but only the last bitmap is
            // returned.
            Bitmap map = null;
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.get().setImageBitmap(result);
        }

        // Downloads the image at the given URL and decodes it into a Bitmap
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            InputStream stream = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 1 decodes the image at full resolution.
            bmOptions.inSampleSize = 1;

            try {
                stream =getHttpConnection(url);
                bitmap = BitmapFactory.
                        decodeStream(stream, null, bmOptions);

                stream.close();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        // Makes HttpURLConnection and returns InputStream
        private InputStream getHttpConnection(String urlString) throws IOException {
            // Returns null for any response other than 200 and for errors after the connection is
            // opened; errors while building the URL or opening the connection propagate as
            // IOException.
            InputStream stream = null;
            // The address goes through MelraroApplication.rewriteUrl before it is used.
            URL url = new URL(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(urlString));
            URLConnection connection = url.openConnection();

            try {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();

                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }
    }

}
