/*
 * Shows a horizontal list of course content rows, each with a thumbnail read from external storage
 * under an encrypted file name, the content name, and download or open controls. onBindViewHolder
 * checks whether the content file already exists under Utils.getRootDirPath. If it doesn't, the
 * button pauses, resumes or starts a PRDownloader-based LongThread_prdown task after saving
 * preferences and posting a content report through Volley. If it does, tapping the logo logs a
 * screen record in DBHandler and opens a viewer chosen by file type, while zip and url items get
 * neither. The String name fields are shared by all rows and rewritten on every bind.
 */
package com.melraro.ahl.crtAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.melraro.ahl.Encrypt.ContentEncryption;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.CourseThumnailDisplay;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.mediaPlayer.AudioPlayer;
import com.melraro.ahl.mediaPlayer.Videoplayer;
import com.melraro.ahl.pdf_viewer.MainActivity;
import com.melraro.ahl.utils.LongThread_prdown;
import com.melraro.ahl.utils.Utils;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ****************************************************************************
 * File       : ContentSessionAdapter.java
 * Description: Horizontal RecyclerView adapter for CourseThumbnailDisplay class
 * *****************************************************************************
 **/
public class ContentSessionAdapter extends RecyclerView.Adapter<ContentSessionAdapter.CCViewHolder> {
    /*Global declaration of the variable*/
    protected Context context;
    /**
     * The rows shown; replaced by the list passed to the constructor, and its size is what
     * getItemCount reports.
     */
    List<CourseThumnailDisplay> horizontalList = Collections.emptyList();
    LayoutInflater layoutInflater;
    /**
     * Created once per adapter and shared by every row, both for the file-size lookup at bind time
     * and for the screen record written when a downloaded file is opened.
     */
    DBHandler dbhandler;
    /**
     * Per instance, so each adapter dispatches clicks to the listener passed to its constructor.
     */
    private RecyclerViewClickListener itemListener;

    File extStore = Environment.getExternalStorageDirectory();
    /**
     * Scratch values for the thumbnail name. Every onBindViewHolder call overwrites them, so they
     * hold the last bound row's names and are only meaningful within the call that set them.
     */
    String fileName = "";
    String fileName_encrptd = "";
    String fileNameext_encrptd = "";
    String fileName_decryptd = "";
    String fileNameext_decryptd = "";
    String fileName_encdecryptd = "";
    ContentEncryption encryption;
    /**
     * Initial socket timeout in milliseconds for the content report request's retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Private "loginData" preferences; the "pdf_file" and "pdf" keys are written here both before
     * a download starts and before the PDF viewer opens.
     */
    private SharedPreferences loginPreferences;
    /**
     * Fetched fresh from loginPreferences before each group of writes and committed right after.
     */
    private SharedPreferences.Editor loginPrefsEditor;

    /**
     * Creates the adapter for the given content list.
     *
     * @param context, horizontalList and Click Listener for callback item click
     */
    public ContentSessionAdapter(Context context, List<CourseThumnailDisplay> horizontalList, RecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = recyclerViewClickListener;
        // One database helper per adapter instance, so every adapter built for a new list opens
        // its own.
        dbhandler = new DBHandler(context);
        loginPreferences = context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        encryption = new ContentEncryption();
    }

    //Define CourseThumnailDisplay Custom CCViewHolder class and initialize all UI veriable
    public class CCViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one row, looked up once per inflated layout and reused each time the row is
         * rebound to another position.
         */
        ImageView logo;
        TextView textview_sesstion_name;
        ProgressBar progressBarOne;
        Button buttonOne, buttonCancelOne;
        TextView textViewProgressOne;
        /**
         * Set on every bind to position + 1; this value is the key used for PRDownloader status,
         * pause and resume on this row.
         */
        int downloadIdOne = 0;

        public CCViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.img_seestion_type);
            textview_sesstion_name = itemView.findViewById(R.id.textview_sesstion_name);
            buttonOne = itemView.findViewById(R.id.buttonOne);
            buttonCancelOne = itemView.findViewById(R.id.buttonCancelOne);
            textViewProgressOne = itemView.findViewById(R.id.textViewProgressOne);
            progressBarOne = itemView.findViewById(R.id.progressBarOne);
        }
    }

    /**
     * Gets the content length of a remote file through an HTTP HEAD request
     *
     * @param url
     * @return file size
     */
    private static int getFileSize(URL url) {
        // Sends a HEAD request so only headers come back; getInputStream is what actually sends
        // it, and getContentLength then reports the header value, or -1 when the server sends
        // none. Any IOException is rethrown unchecked, and the finally block disconnects even on
        // failure.
        URLConnection conn = null;
        try {
            conn = url.openConnection();
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).setRequestMethod("HEAD");
            }
            conn.getInputStream();
            return conn.getContentLength();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    /**
     * Both paths are made canonical, so ".." segments and links are resolved before comparing. The
     * target must start with the base plus a separator, which rejects the base itself and siblings
     * sharing a prefix: base "/d/files" and name "../filesX/a" give "/d/filesX/a", which starts
     * with "/d/files" but not "/d/files/", so false. A failure to resolve also gives false.
     */
    private static boolean isWithinDir(String dirPath, String name) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row click is reported with getLayoutPosition read at click time, not the bind-time
        // position, so a row that has moved reports where it is now.
        View v = layoutInflater.inflate(R.layout.matirial_item, parent, false);
        final CCViewHolder cvh = new CCViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onRecycleViewClick(view, cvh.getLayoutPosition());
            }
        });
        return cvh;
    }


    /**
     * Sets thumbnail, name and either a download button or an open action for one row. The
     * file-type string decides the branch: "zip" and "url" rows are inert, every other type is
     * downloadable or openable depending on whether its file exists.
     */
    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        /*
        setting values to CourseThumnailDisplay textview
        */
        if (horizontalList.size() > 0) {
            // The loop runs horizontalList.size() times, but every pass uses position rather than
            // i, so each pass sets the same row to the same state; i only appears in the log.
            for (int i = 0; i < horizontalList.size(); i++) {
                holder.downloadIdOne = position + 1;
                try {
                    Log.i("horizontalList", "" + i);
                    // The thumbnails are saved under the external storage folder (LongThread), which
                    // /sdcard only links to on some devices.
                    String filePathAudio = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Thumbnails are looked up in the hidden ".audi" folder at the external
                    // storage root.
                    String pathEncrypionVideoinitial = "/.audi/";

                    File file = new File(filePathAudio + pathEncrypionVideoinitial);

                    try {
                        // Keeps only the last path segment and its extension:
                        // "media/img/intro.png" gives "intro.png" and "png". With no "/" or no
                        // ".", lastIndexOf returns -1 and +1 makes the substring start at 0, so
                        // the whole string is kept.
                        fileName = String.valueOf(horizontalList.get(position).getThumbnail_image_path());
                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                        String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);


                        // The encrypted name is turned into a file name: trimmed, slashes removed,
                        // digits 1 to 9 mapped to a to i and 0 to j, apostrophes dropped. For
                        // example an encrypted value "x1/9'" becomes "xai". The thumbnail is
                        // looked up under this name with no extension.
                        fileNameext_encrptd = String.valueOf(encryption.encrypt(fileext, encryption.key));
                        fileName_encrptd = String.valueOf(encryption.encrypt(fileName, encryption.key)).trim();
                        fileName_encrptd = fileName_encrptd.replace("/", "");
                        fileName_encrptd = fileName_encrptd.replaceAll("1", "a").replaceAll("2", "b").replaceAll("3", "c").replaceAll("4", "d").replaceAll("5", "e")
                                .replaceAll("6", "f").replaceAll("7", "g").replaceAll("8", "h").replaceAll("9", "i").replaceAll("0", "j")
                                .replaceAll("/", "")
                                .replaceAll("'", "");
                        // Encrypted name and encrypted extension joined with a dot; in this method
                        // it is only logged.
                        fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;

                        Log.i("", " File Name " +
                                "fileName: " + fileName +
                                " \nfileext: " + fileext +
                                " \nfileName_encrptd: " + fileName_encrptd +
                                " \nfileNameext_encrptd: " + fileNameext_encrptd +
                                " \nfileName_encdecryptd: " + fileName_encdecryptd +
                                " \nfileext content: " + horizontalList.get(position).getFile_type().toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }

                    File file_thumb = new File(file, fileName_encrptd);
                    Log.i("SDCard Thumbnail file", "" + fileName_encrptd);
                    // A thumbnail not downloaded yet leaves the row without an image, not without its
                    // name and buttons. An undecodable file gives a null bitmap, which clears the image.
                    Bitmap bitmap = file_thumb.exists() ? ImageUtils.decodeAndClose(new FileInputStream(file_thumb)) : null;
                    holder.logo.setImageBitmap(bitmap);
                    holder.textview_sesstion_name.setText(horizontalList.get(position).getContent_name());

                    /*For zip and url-type files*/
                    if (horizontalList.get(position).getFile_type().equals("zip") || horizontalList.get(position).getFile_type().equals("url")) {
                        holder.logo.setOnClickListener(null);
                        holder.logo.setClickable(false);
                        holder.logo.setAlpha(1.0f);
                        holder.buttonOne.setVisibility(View.GONE);
                    } else {
                        // The content file is expected in the root dir under its plain name,
                        // unlike the thumbnail's encrypted one.
                        holder.buttonCancelOne.setVisibility(View.GONE);
                        final String dirPath = Utils.getRootDirPath(context);
                        File videofile = new File(dirPath + "/" + horizontalList.get(position).getFile_name());

                        dbhandler.getFileSize(fileName_encrptd);


                        boolean videoexists = videofile.exists();

                        if (!videoexists) {
                            // A recycled row may have shown a downloaded file: back to the
                            // download state, with no open action on the logo.
                            holder.buttonOne.setVisibility(View.VISIBLE);
                            holder.logo.setOnClickListener(null);
                            holder.progressBarOne.setProgress(0);
                            holder.textViewProgressOne.setText("");
                            // Connectivity is checked at bind time only. Offline, the button stays
                            // visible with no listener and a toast appears on each such bind; the
                            // row gets a working button only after it is bound again while online.
                            boolean connection = isInternetOn();
                            if (connection) {
                                holder.buttonOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The stored file name must resolve inside dirPath, or the
                                        // click does nothing.
                                        if (!isWithinDir(dirPath, horizontalList.get(position).getFile_name())) {
                                            return;
                                        }

                                        // PRDownloader state is keyed by downloadIdOne. The
                                        // running check comes before the button is disabled, so a
                                        // second tap can pause. A paused download is resumed with
                                        // the button disabled and a blue indeterminate bar;
                                        // anything else falls through to a new download.
                                        if (Status.RUNNING == PRDownloader.getStatus(holder.downloadIdOne)) {
                                            PRDownloader.pause(holder.downloadIdOne);
                                            return;
                                        }
                                        holder.buttonOne.setEnabled(false);
                                        holder.progressBarOne.setIndeterminate(true);
                                        holder.progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

                                        if (Status.PAUSED == PRDownloader.getStatus(holder.downloadIdOne)) {
                                            PRDownloader.resume(holder.downloadIdOne);
                                            return;
                                        }

                                        String aws_url = "https://lms.example/learn/web/";
                                        // Download URL is a fixed base plus the item's relative
                                        // file path.
                                        final String fileUrl = aws_url + horizontalList.get(position).getFile_path();
                                        Environment.getExternalStorageDirectory().getAbsolutePath();
                                        final String file_name = horizontalList.get(position).getFile_name();

                                        // Building a URL here only checks the string; a malformed
                                        // one is logged and the download still goes ahead.
                                        try {
                                            new URL(fileUrl);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }



                                        // The logo can't be tapped while the download is running.
                                        holder.logo.setClickable(false);


                                        // commit writes synchronously, so the preference values
                                        // are stored before the download task is queued.
                                        loginPrefsEditor = loginPreferences.edit();
                                        loginPrefsEditor.putString("pdf_file", horizontalList.get(position).getFile_name());
                                        loginPrefsEditor.putString("pdf", "no");
                                        loginPrefsEditor.commit();


                                        // A new executor is built for every click, and shutdown
                                        // right after execute lets that one task finish before its
                                        // threads end.
                                        ThreadPoolExecutor threadPoolExecutor = getThreadPoolExecutor();
                                        String ExistingId = horizontalList.get(position).getUser_id();
                                        // Integer.parseInt throws NumberFormatException for a
                                        // non-numeric user id, and nothing in this listener
                                        // catches it.
                                        int usersId = Integer.parseInt(ExistingId);

                                        int Dmode_id = horizontalList.get(position).getDmode_id();
                                        String dmodeID = String.valueOf(Dmode_id);

                                        int Course_id = horizontalList.get(position).getCourse_id();
                                        String courseID = String.valueOf(Course_id);

                                        String SessionID = String.valueOf(horizontalList.get(position).getSession_id());
                                        String sessionIDConv = String.valueOf(SessionID);

                                        // The content report is queued before the download starts
                                        // and doesn't wait for it to finish or succeed.
                                        syncContent_Report(usersId, dmodeID, horizontalList.get(position).getSchedule_course_id(), courseID, sessionIDConv, horizontalList.get(position).getContent_status(), horizontalList.get(position).getContent_name(), horizontalList.get(position).getFile_name());

                                        // new Handler() binds to the looper of the thread running
                                        // onClick, the main thread, so the task can post view
                                        // updates back to it.
                                        threadPoolExecutor.execute(new LongThread_prdown(holder.downloadIdOne, fileUrl, dirPath, file_name, horizontalList.get(position).getFile_type(), holder.progressBarOne, holder.buttonOne, holder.buttonCancelOne, holder.textViewProgressOne, holder.logo, new Handler(), context, horizontalList.get(position).getContent_name()));
                                        threadPoolExecutor.shutdown();


                                    }
                                });
                            } else {

                                Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                                holder.buttonOne.setOnClickListener(null);
                            }

                        }
                        /*For mp4,jpg,png,pdf,doc,docx,ppt,xlsx,xls*/
                        else if (videoexists) {
                            // File present: the download button is hidden and the logo becomes the
                            // way to open the file.
                            holder.buttonOne.setEnabled(true);
                            holder.buttonCancelOne.setEnabled(false);

                            holder.logo.setClickable(true);

                            holder.buttonOne.setVisibility(View.GONE);
                            holder.logo.setAlpha(1.0f);

                            holder.logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Same containment check as the download path, done again at
                                    // each tap.
                                    if (!isWithinDir(dirPath, horizontalList.get(position).getFile_name())) {
                                        return;
                                    }

                                    File files = new File(dirPath + "/" + horizontalList.get(position).getFile_name());
                                    // Local time to the second, stored with the screen record.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String currentDateName = simpleDateFormat.format(new Date());


                                    Log.i("insertScreenRecord::-", " insertScreenRecord: ** " + horizontalList.get(position).getUser_id() + "\n" + String.valueOf(horizontalList.get(position).getDmode_id()) + "\n" + horizontalList.get(position).getSchedule_course_id() + "\n" + horizontalList.get(position).getContent_status() + "\n" + currentDateName);
                                    // A screen record is inserted on every tap, before the type
                                    // checks, even when no branch below matches the type.
                                    dbhandler.insertScreenRecord(Integer.parseInt(horizontalList.get(position).getUser_id()), String.valueOf(horizontalList.get(position).getDmode_id()), horizontalList.get(position).getSchedule_course_id(), horizontalList.get(position).getContent_status(), currentDateName);

                                /*If file type is images*/
                                    if (horizontalList.get(position).getFile_type().equals("png")) {
                                        Intent intent = new Intent();
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "image/png");
                                        context.startActivity(intent);
                                    }

                                    if (horizontalList.get(position).getFile_type().equals("jpg")) {
                                        Intent intent = new Intent();
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "image/*");
                                        context.startActivity(intent);
                                    }

                                    if (horizontalList.get(position).getFile_type().equals("jpeg")) {
                                        Intent intent = new Intent();
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "image/*");
                                        context.startActivity(intent);
                                    }

                                    if (horizontalList.get(position).getFile_type().equals("image")) {
                                        Intent intent = new Intent();
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "image/*");
                                        context.startActivity(intent);
                                    }

                                /*If file type is video*/
                                    if (horizontalList.get(position).getFile_type().equals("mp4")) {

                                        // The video player receives the absolute file path as the
                                        // "video_url" extra.
                                        Intent in = new Intent(context, Videoplayer.class);
                                        String fileName = String.valueOf(files);
                                        Log.d("videourl", fileName);
                                        in.putExtra("video_url", fileName);
                                        context.startActivity(in);
                                    }

                                /*If file type is mp3*/
                                    if (horizontalList.get(position).getFile_type().equals("mp3")) {
                                        // The audio player receives the absolute file path as the
                                        // "audio_url" extra.
                                        Intent in = new Intent(context, AudioPlayer.class);
                                        String fileName = String.valueOf(files);
                                        Log.d("audio_url", fileName);
                                        in.putExtra("audio_url", fileName);
                                        context.startActivity(in);
                                    }

                                /*If file type is pdf*/
                                    if (horizontalList.get(position).getFile_type().equals("pdf")) {

                                        // The PDF viewer gets no extra; it takes the file name
                                        // from preferences, so the commit has to finish before
                                        // startActivity.
                                        loginPrefsEditor = loginPreferences.edit();
                                        loginPrefsEditor.putString("pdf_file", horizontalList.get(position).getFile_name());
                                        loginPrefsEditor.putString("pdf", "no");
                                        loginPrefsEditor.commit();

                                        Intent intent = new Intent(context, MainActivity.class);
                                        context.startActivity(intent);
                                    }


                                /*If file type is excel*/
                                    if (horizontalList.get(position).getFile_type().equals("xls")) {

                                        Intent intent = new Intent();
                                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when
                                        // context isn't an Activity; only the xls, xlsx, ppt,
                                        // pptx, doc and docx branches add it.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "application/vnd.ms-excel");
                                        context.startActivity(intent);


                                    }

                                /*If file type is excel*/
                                    if (horizontalList.get(position).getFile_type().equals("xlsx")) {
                                        // xlsx is sent with the same MIME type as xls; pptx and
                                        // docx below likewise reuse the ppt and doc types.
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "application/vnd.ms-excel");
                                        context.startActivity(intent);
                                    }

                                /*If file type is powerpoint*/
                                    if (horizontalList.get(position).getFile_type().equals("ppt")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "application/vnd.ms-powerpoint");
                                        context.startActivity(intent);
                                    }

                                /*If file type is powerpoint*/
                                    if (horizontalList.get(position).getFile_type().equals("pptx")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "application/vnd.ms-powerpoint");
                                        context.startActivity(intent);
                                    }

                                /*If file type is word*/
                                    if (horizontalList.get(position).getFile_type().equals("doc")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "application/msword");
                                        context.startActivity(intent);
                                    }

                                /*If file type is MSword*/
                                    if (horizontalList.get(position).getFile_type().equals("docx")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(files), "application/msword");
                                        context.startActivity(intent);
                                    }

                                /*Any other file, as the content list opens it*/
                                    if (horizontalList.get(position).getFile_type().equals("file")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // A wildcard MIME type lets the system offer any app that
                                        // accepts the file.
                                        intent.setDataAndType(Uri.fromFile(files), "*/*");
                                        context.startActivity(intent);
                                    }

                                }
                            });

                        }
                    }
                } catch (FileNotFoundException e) {

                }
            }
        }
    }

    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Fixed pool of twice the processor count, for example 8 threads on 4 cores. Because the
        // queue is unbounded, the pool never grows past its core size, so the 60-second keep-alive
        // never removes threads. Callers must shut it down, as the download click does.
        int np = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(
                np * 2,         // Initial pool size
                np * 2,         // Max pool size
                60,                 // Time to wait for a task before terminating the excess thread (when the number of threads is greater than the core)
                TimeUnit.SECONDS,     // Time unit for the previous parameter
                new LinkedBlockingQueue<Runnable>()    // The queue to use for holding tasks before they are executed
        );
    }


    /**
     * Sends one content report to the web service as a one-element JSON array, fire and forget: a
     * reply is parsed but nothing is done with it, and errors are dropped. Content_Status goes out
     * under the "content_dm_id" key.
     */
    private void syncContent_Report(final int usersId, final String dmodeID, final String schedule_course_id, final String courseID, final String sessionIDConv, final String Content_Status, final String content_name, final String file_name) {
        JSONArray findEC_GA_PatiantJsonArray = new JSONArray();

        Log.i("Tune", "INNNNNNNNNNNNNN");
        // If building the object throws, the array may stay empty and "[]" is still posted.
        JSONObject add_sync_diag_obj_val = null;
        try {
            add_sync_diag_obj_val = new JSONObject();

            add_sync_diag_obj_val.put("user_id", usersId);
            add_sync_diag_obj_val.put("dmode_id", dmodeID);
            add_sync_diag_obj_val.put("schedule_course_id", schedule_course_id);
            add_sync_diag_obj_val.put("course_id", courseID);
            add_sync_diag_obj_val.put("session_id", sessionIDConv);
            add_sync_diag_obj_val.put("content_dm_id", Content_Status);
            add_sync_diag_obj_val.put("content_title", content_name);
            add_sync_diag_obj_val.put("fileName", file_name);

            findEC_GA_PatiantJsonArray.put(add_sync_diag_obj_val);
            Log.i("Pro::- ", "Pro::- DBHandler syncContent_Report inside add_sync_course_quiz_arr: " + findEC_GA_PatiantJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // final so getParams can read it later, when Volley builds the request body.
        final String add_sync_course_quiz_val = findEC_GA_PatiantJsonArray.toString();
        Log.i("", "Pro::- Uploading syncevolution Json " + add_sync_course_quiz_val);

        final String URL = "https://lms.example/learn/web/webservice.php";

        /*Pass the value in from of URL*/
        StringRequest contentReportRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {

                Log.d("ScheduleCourse response", response);
                try {
                    JSONObject jsonObj1 = new JSONObject(response);
                    // A reply without a "message" object or "success" key throws JSONException,
                    // which is only logged.
                    String msgarr = jsonObj1.getJSONObject("message").get("success").toString();
                    boolean msgcond = msgarr.equals("true");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these as the POST body: the module name and the JSON array
                // text.
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "putContentReport");
                params.put("data", add_sync_course_quiz_val);
                return params;
            }
        };

        // 5000 ms initial timeout with Volley's default retry count and backoff multiplier.
        contentReportRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        /* Access the RequestQueue through your singleton class.*/
        MelraroApplication.getAppInstance().addToRequestQueue(contentReportRequest);
    }

    /**
     * A missing NetworkInfo counts as not in the given state, so a device lacking one network type
     * doesn't throw.
     */
    private static boolean isState(NetworkInfo info, NetworkInfo.State state) {
        return info != null && info.getState() == state;
    }

    /*Check the internet connectivity of the Android phone*/
    public final boolean isInternetOn() {
        // True when network type 0 or 1 is connected or connecting; every other outcome, including
        // both being absent, returns false.
        ConnectivityManager connec = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (isState(connec.getNetworkInfo(0), NetworkInfo.State.CONNECTED) ||
                isState(connec.getNetworkInfo(0), NetworkInfo.State.CONNECTING) ||
                isState(connec.getNetworkInfo(1), NetworkInfo.State.CONNECTING) ||
                isState(connec.getNetworkInfo(1), NetworkInfo.State.CONNECTED)) {
            return true;
        } else if (isState(connec.getNetworkInfo(0), NetworkInfo.State.DISCONNECTED) ||
                isState(connec.getNetworkInfo(1), NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return horizontalList.size();
    }
}
