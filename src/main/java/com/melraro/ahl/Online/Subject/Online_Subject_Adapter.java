/*
 * Shows a list of subject models as RecyclerView rows, each with a network thumbnail and a button
 * labelled with the subject name. The thumbnail and file paths from each model are added to a
 * fixed base web address. Tapping the row or the button opens the resulting address with an
 * ACTION_VIEW intent, so the system picks the app that shows it. Click handlers read
 * horizontalList at tap time, so the list must still hold that index when a tap happens. The class
 * also offers a connectivity check and a helper that writes a bitmap to app-private storage.
 */
package com.melraro.ahl.Online.Subject;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melraro.ahl.Online.CustomVolleyRequestQueue;
import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Online_Subject_Adapter extends RecyclerView.Adapter<Online_Subject_Adapter.CCViewHolder>{

    /**
     * Starts as an empty immutable list and is replaced by the constructor's list, which is kept
     * by reference, so later changes the caller makes to it show up here; the count, each bind and
     * each click read it.
     */
    List<Online_Subject_Model> horizontalList = Collections.emptyList();
    protected Context context;
    int course_id, schedule_course_id, session_id, dmode_id;
    /**
     * Separate copy filled once in the constructor; it does not follow later changes to
     * horizontalList.
     */
    private ArrayList<Online_Subject_Model> arraylist;
    /**
     * Per instance, so each adapter holds only the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;
    LayoutInflater inflater, layoutInflater;
    private ImageLoader imageLoader;
    DBHandler dbHandler;
    private SharedPreferences loginPreferences;
    String userid;
    private NetworkImageView mNetworkImageView;
    private ImageLoader mImageLoader;

    /**
     * Prefix put before the relative thumbnail and file paths from each model; it already ends
     * with a slash, so paths are expected without a leading one.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://learn.portal.example/learn/web/";

    public Online_Subject_Adapter(Context context, List<Online_Subject_Model> horizontalList, RecyclerViewClickListener itemListener) {


        Log.i("crt data", "  crt data: 2 " + horizontalList);

        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        this.inflater = LayoutInflater.from(context);

        // Copies the items into arraylist, so an empty incoming list gives an empty copy.
        this.arraylist = new ArrayList<Online_Subject_Model>();

        this.arraylist.addAll(horizontalList);
        dbHandler = new DBHandler(context);
        // Opens the private preferences file named loginData.
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);

    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.online_subadapter, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "subject ", Toast.LENGTH_SHORT).show();
                // The position is read at tap time rather than captured here, because one holder
                // is reused for many positions.
                int position = ccViewHolder.getLayoutPosition();
                Online_Subject_Model currentItem = horizontalList.get(position);

                Log.i("Pro::-", " Online_Subject_Model chooseInstalledApp: **" + " " +
                        horizontalList.get(position).getFile_type());

                chooseInstalledApp(position);

            }
        });

        return ccViewHolder;


    }

    /**
     * Builds the full address from the model's file path and hands it to whatever app handles
     * ACTION_VIEW for it; if no activity can handle the Uri, startActivity throws
     * ActivityNotFoundException.
     */
    private void chooseInstalledApp(int position) {
        Log.i("Pro::-", " Pro::- ContentsListActivity chooseInstalledApp: ***" + " " +
                horizontalList.get(position).getFile_path());

        String filePdf = HTTPS_MELRARO_COM_TUNEEMPRO_WEB+ horizontalList.get(position).getFile_path();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(filePdf));
        context.startActivity(intent);

    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        Log.i("horizontalList size","" + horizontalList.size());
        // When the list is empty nothing is bound, and getItemCount then reports zero rows anyway.
        if(horizontalList.size() >0) {

            Log.i("horizontalList size","" + horizontalList.get(position).getSubject_name());

            String image =HTTPS_MELRARO_COM_TUNEEMPRO_WEB + horizontalList.get(position).getContent_thumbnail_image();
            imageLoader = CustomVolleyRequestQueue.getInstance(context).getImageLoader();
            // The listener shows ic_launcher while loading and ic_dialog_alert if the request
            // fails.
            imageLoader.get(image, ImageLoader.getImageListener(holder.imageView,
                    R.mipmap.ic_launcher, android.R.drawable
                            .ic_dialog_alert));
            // The NetworkImageView fetches and shows the image itself through the given loader,
            // and drops its earlier request when the view is rebound to a new address.
            holder.imageView.setImageUrl(image, imageLoader);

            imageLoader.get(image, ImageLoader.getImageListener(holder.imageView,
                    R.mipmap.ic_launcher, android.R.drawable
                            .ic_dialog_alert));

            holder.subject.setText(horizontalList.get(position).getSubject_name());
            // A new listener replaces the old one on each bind, and it uses the position captured
            // at bind time, unlike the row click, which reads the layout position at tap time.
            holder.subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String filePdf = HTTPS_MELRARO_COM_TUNEEMPRO_WEB+ horizontalList.get(position).getFile_path();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(filePdf));
                    context.startActivity(intent);
                }
            });

        }
    }
    /**
     * Returns true when mobile or wifi is CONNECTED or CONNECTING. If neither is, but either is
     * DISCONNECTED, it shows a toast and returns false. For example, mobile null and wifi
     * DISCONNECTED gives the toast and false, while both null gives false with no toast.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        // Either NetworkInfo may be null when the device lacks that network type, which is why the
        // states below are null-checked.
        NetworkInfo mobile = connec.getNetworkInfo(0);
        NetworkInfo wifi = connec.getNetworkInfo(1);
        NetworkInfo.State mobileState = mobile != null ? mobile.getState() : null;
        NetworkInfo.State wifiState = wifi != null ? wifi.getState() : null;

        // Check for network connections
        if (mobileState ==
                NetworkInfo.State.CONNECTED ||
                mobileState ==
                        NetworkInfo.State.CONNECTING ||
                wifiState ==
                        NetworkInfo.State.CONNECTING ||
                wifiState ==
                        NetworkInfo.State.CONNECTED) {




            return true;
        } else if (
                mobileState ==
                        NetworkInfo.State.DISCONNECTED ||
                        wifiState ==
                                NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(context, " Not Connected application " +
                    "" +
                    " go to offline  ", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app-private Images directory under one
     * fixed file name, so each call replaces the previous image. It returns a Uri parsed from the
     * bare absolute path, with no file scheme.
     */
    protected Uri saveImageToInternalStorage(Bitmap bitmap){
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(context);
        // Initializing a new file
        // The bellow line return a directory in internal storage
        File file = wrapper.getDir("Images",Context.MODE_PRIVATE);
        // Create a file to save the image
        file = new File(file, "UniqueFileName.jpg");
        // On a write failure the stack trace is printed and the same path Uri is still returned.
        try{
            // Initialize a new OutputStream
            OutputStream stream = null;
            // If the output file exists, it is replaced
            stream = new FileOutputStream(file);
            // Compress the bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
            // Flushes the stream
            stream.flush();
            // Closes the stream
            stream.close();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        // Parse the saved file path to a Uri
        Uri savedImageURI = Uri.parse(file.getAbsolutePath());
        // Return the saved image Uri
        return savedImageURI;
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id changes whenever an item moves.
        return position;
    }


    public class CCViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView imageView;
        Button subject;

        public CCViewHolder(View itemView) {
            super(itemView);

            // The casts require the row layout to hold a NetworkImageView and a Button with these
            // ids.
            imageView = (NetworkImageView) itemView.findViewById(R.id.imageView_1);
            subject = (Button)itemView.findViewById(R.id.subject);

        }

    }
}
