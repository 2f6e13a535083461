/*
 * Binds a list of course content items to grid tiles and lets each tile fetch and open its
 * content. onBindViewHolder picks a path from the item's file type. zip and url tiles get no
 * download button. ezip tiles download one archive to a fixed external path, extract it through
 * DownloadZipfile, unzip and UnZipTask, and open its index.html in Wep_View_new. Every other type
 * is fetched by LongThread_prdown on a worker pool and opened with a viewer chosen by type. The
 * folder and schedule id of the ezip tile being handled live in the shared DirectoryName and
 * Info_ID fields, which the later unzip steps read. Visits are written to the local database, and
 * new downloads are reported to a web service through Volley.
 */
package com.melraro.ahl.crtAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.melraro.ahl.Wep_View_new;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.CourseThumnailDisplay;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.database.MelraroDb;
import com.melraro.ahl.mediaPlayer.AudioPlayer;
import com.melraro.ahl.mediaPlayer.Videoplayer;
import com.melraro.ahl.pdf_viewer.MainActivity;
import com.melraro.ahl.utils.LongThread_prdown;
import com.melraro.ahl.utils.UnzipUtil;
import com.melraro.ahl.utils.Utils;
import com.melraro.ahl.utils.ImageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields (the file name scratch values, DirectoryName, Info_ID, mProgressDialog) are shared
 * by all rows, so each holds whatever the most recent bind or click wrote to it.
 */
public class EdetailsContentSessionAdapter extends RecyclerView.Adapter<EdetailsContentSessionAdapter.CCViewHolder> {
    /**
     * Each adapter instance forwards clicks to the listener passed to its own constructor.
     */
    private RecyclerViewClickListener itemListener;
    /**
     * Starts empty; the constructor replaces it with the caller's list reference, and getItemCount
     * and every bind read that same list.
     */
    List<CourseThumnailDisplay> horizontalList = Collections.emptyList();
    protected Context context;
    /**
     * Scratch values for the thumbnail name worked out in onBindViewHolder; each bind overwrites
     * them, and if encryption throws they keep what the previous bind left.
     */
    String fileName = "";
    String fileName_encrptd = "";
    String fileNameext_encrptd = "";
    String fileName_decryptd = "";
    String fileNameext_decryptd = "";
    String fileName_encdecryptd = "";
    LayoutInflater layoutInflater;
    /**
     * Extraction folder of the ezip item last bound or tapped, shaped as filesDir/<folder>/ with a
     * trailing slash; unzip, UnZipTask and UnzipUtil read it from this field rather than from an
     * argument, so it must still name the tapped item's folder when they run.
     */
    String DirectoryName;
    /**
     * Schedule course id sent as the infoid extra when UnZipTask opens the extracted content.
     */
    String Info_ID;
    /**
     * One file that every ezip download writes to and every extraction reads from, so each new
     * download replaces the previous archive.
     */
    String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/Download/Downloadzip";
    DBHandler dbhandler;
    SQLiteDatabase db;
    MelraroDb melraroDb;
    /**
     * Shared by the download and unzip steps; each creates its own dialog here and dismisses it in
     * its onPostExecute, so the two must not overlap.
     */
    private ProgressDialog mProgressDialog;
    File extStore = Environment.getExternalStorageDirectory();
    /**
     * The loginData preferences; the pdf path stores the pdf_file and pdf keys here for the pdf
     * viewer.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Initial timeout in milliseconds for the content report request's retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;
    /**
     * Supplies encrypt and its key, used only to derive the stored thumbnail name.
     */
    ContentEncryption contentEncryption;

    /**
     * Builds the database helpers, preferences and encryptor once per adapter so every bind and
     * click reuses them.
     */
    public EdetailsContentSessionAdapter(Context context, List<CourseThumnailDisplay> horizontalList, RecyclerViewClickListener itemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        dbhandler = new DBHandler(context);
        melraroDb = new MelraroDb(context);
        loginPreferences = context.getSharedPreferences("loginData", context.MODE_PRIVATE);
        contentEncryption = new ContentEncryption();
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row click listener is attached once per holder and reads getLayoutPosition at tap
        // time, so a recycled holder reports the row it currently shows, not the one it was
        // created for.
        View view = layoutInflater.inflate(R.layout.grid_matirial_item, viewGroup, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());

            }

        });
        return ccViewHolder;
    }

    /**
     * Holds one tile's views plus the download id this tile uses with PRDownloader.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView textview_sesstion_name;
        Button buttonCancelOne, buttonOne;
        TextView textViewProgressOne;
        ProgressBar progressBarOne;
        /**
         * Begins at 0 for each new holder and grows on every bind; its value at tap time is the id
         * used for status, pause and resume and handed to LongThread_prdown.
         */
        int downloadIdOne = 0;

        public CCViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.img_seestion_type);
            textview_sesstion_name = (TextView) view.findViewById(R.id.textview_sesstion_name);
            buttonOne = (Button) view.findViewById(R.id.buttonOne);
            buttonCancelOne = (Button) view.findViewById(R.id.buttonCancelOne);
            textViewProgressOne = (TextView) view.findViewById(R.id.textViewProgressOne);
            progressBarOne = (ProgressBar) view.findViewById(R.id.progressBarOne);
        }
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {
        if (horizontalList.size() > 0) {
            // The body runs once per list item but always binds the same position, so with 3 items
            // each bind raises downloadIdOne by 3 and sets the same views three times.
            for (int i = 0; i < horizontalList.size(); i++) {
                holder.downloadIdOne++;
                try {
                    Log.i("horizontalList", i + "");
                    File sd = Environment.getExternalStorageDirectory();

                    File file = new File("/sdcard/.audi/");

                    // thumbnails are stored under an encrypted file name
                    try {
                        // Only the last path segment is kept: for img/course/pic.png, fileName
                        // becomes pic.png and fileext becomes png; with no dot, lastIndexOf gives
                        // -1 and fileext is the whole name.
                        fileName = String.valueOf(horizontalList.get(position).getThumbnail_image_path());
                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                        String fileext = fileName.substring(fileName.lastIndexOf(".") + 1);
                        // The encrypted extension only feeds fileName_encdecryptd, which is logged
                        // and not used for the lookup.
                        fileNameext_encrptd = String.valueOf(contentEncryption.encrypt(fileext, contentEncryption.key));

                        fileName_encrptd = String.valueOf(contentEncryption.encrypt(fileName, contentEncryption.key)).trim();
                        fileName_encrptd = fileName_encrptd.replace("/", "");
                        // The encrypted text is made usable as a file name: slashes and
                        // apostrophes are dropped, 1 to 9 become a to i and 0 becomes j. For
                        // example ab1/2 becomes ab12 after the slash goes, then abab. A thumbnail
                        // is found only if it was saved under exactly this mapped name.
                        fileName_encrptd = fileName_encrptd.replaceAll("1", "a")
                                .replaceAll("2", "b")
                                .replaceAll("3", "c")
                                .replaceAll("4", "d")
                                .replaceAll("5", "e")
                                .replaceAll("6", "f")
                                .replaceAll("7", "g")
                                .replaceAll("8", "h")
                                .replaceAll("9", "i")
                                .replaceAll("0", "j")
                                .replaceAll("/", "")
                                .replaceAll("'", "");
                        fileName_encdecryptd = fileName_encrptd + "." + fileNameext_encrptd;
                        Log.i("", " File Name fileName: " + fileName + " \nfileext: "
                                + fileext + " \nfileName_encrptd: " + fileName_encrptd
                                + " \nfileNameext_encrptd: " + fileNameext_encrptd + " \nfileName_encdecryptd: "
                                + fileName_encdecryptd + " \nfileext content: " + horizontalList.get(position).getFile_type().toString());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (NoSuchAlgorithmException e1) {
                        e1.printStackTrace();
                    } catch (InvalidKeyException e1) {
                        e1.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e1) {
                        e1.printStackTrace();
                    } catch (NoSuchPaddingException e1) {
                        e1.printStackTrace();
                    } catch (BadPaddingException e1) {
                        e1.printStackTrace();
                    } catch (GeneralSecurityException e1) {
                        e1.printStackTrace();
                    }


                    // The lookup uses the mapped name with no extension.
                    File f = new File(file, fileName_encrptd);
                    Log.i("SDCard Thumbnail file", "" + fileName_encrptd);
                    Bitmap b = null;
                    // A thumbnail not downloaded yet leaves the tile without an image, not without its name and buttons
                    if (f.exists()) {
                        // If the file vanishes between exists and open, the FileNotFoundException
                        // ends this pass of the loop before the name and buttons are set.
                        b = ImageUtils.decodeAndClose(new FileInputStream(f));
                    }
                    holder.logo.setImageBitmap(b);
                    holder.textview_sesstion_name.setText(horizontalList.get(position).getContent_name());
                    // zip and url items show a fully opaque logo with no download button. Any
                    // logo listener from an earlier bind is cleared here, so taps reach only the
                    // row listener from onCreateViewHolder.
                    if (horizontalList.get(position).getFile_type().equals("zip") || horizontalList.get(position).getFile_type().equals("url")) {
                        holder.logo.setAlpha(1f);
                        holder.logo.setOnClickListener(null);
                        holder.logo.setClickable(false);
                        holder.buttonOne.setVisibility(View.GONE);
                    } else if (horizontalList.get(position).getFile_type().equals("ezip")) {

                        // The folder name is the second to last path segment:
                        // uploads/scrom/abc123/index.html gives abc123 and DirectoryName
                        // filesDir/abc123/. A path with fewer than two segments throws
                        // ArrayIndexOutOfBoundsException, which the FileNotFoundException handler
                        // does not catch.
                        String[] lastWord = horizontalList.get(position).getFile_path().split("/");
                        String lastWord1 = lastWord[lastWord.length - 2];
                        DirectoryName = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + lastWord1 + "/";
                        Info_ID = horizontalList.get(position).getSchedule_course_id();
                        File extStore = Environment.getExternalStorageDirectory();
                        boolean isAvaibale = new File(DirectoryName).exists();
                        Log.i("isAvaibale ", " " + extStore.getAbsolutePath() + DirectoryName + isAvaibale);


                        // The same folder is worked out again; only this second existence check
                        // sets the button and logo state.
                        String[] lastWord2 = horizontalList.get(position).getFile_path().split("/");
                        String lastWord3 = lastWord2[lastWord2.length - 2];
                        String DirectoryName1 = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + lastWord3 + "/";
                        File extStore1 = Environment.getExternalStorageDirectory();
                        boolean isAvaibale1 = new File(DirectoryName1).exists();
                        Log.i("isAvaibale1 ", " " + extStore1.getAbsolutePath() + DirectoryName + isAvaibale);
                        // A folder that already exists means the archive was extracted, so the
                        // tile opens from its logo and the unzip button is hidden but still takes
                        // space.
                        if (isAvaibale1) {
                            holder.buttonOne.setVisibility(View.INVISIBLE);
                            holder.logo.setAlpha(1f);
                            holder.logo.setClickable(true);
                        } else {
                            // A recycled row may have hidden the button; show it to unzip.
                            holder.buttonOne.setVisibility(View.VISIBLE);
                            holder.logo.setClickable(false);

                        }

                        // unzip Click Event
                        holder.buttonOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String[] lastWord = horizontalList.get(position).getFile_path().split("/");
                                String lastWord1 = lastWord[lastWord.length - 2];

                                Log.i("lastWord", "lastWord " + lastWord1);
                                insertHcpDetailVisit(horizontalList.get(position).getSchedule_course_id(), horizontalList.get(position).getUser_id());
                                DirectoryName = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + lastWord1 + "/";
                                Info_ID = horizontalList.get(position).getSchedule_course_id();
                                File extStore = Environment.getExternalStorageDirectory();
                                boolean isAvaibale = new File(DirectoryName).exists();
                                Log.i("isAvaibale ", " " + extStore.getAbsolutePath() + DirectoryName + isAvaibale);
                                if (!isAvaibale) {
                                    Log.i("Thumbnail_image", "This file is downloading " + DirectoryName);
                                    if (isInternetOn()) {
                                        // The row's own button and logo go to the task so its
                                        // result updates this tile directly, besides the full
                                        // rebind.
                                        DownloadZipfile downloadzipfile = new DownloadZipfile(holder.buttonOne, holder.logo);
                                        Log.i("UNZIP", "Unzip url :- " + "https://lms.example/learn/web/uploads/scrom/" + lastWord1 + ".zip");
                                        // The archive address is built from the same folder name
                                        // plus .zip, and DownloadZipfile passes it through
                                        // MelraroApplication.rewriteUrl before connecting.
                                        downloadzipfile.execute("https://lms.example/learn/web/uploads/scrom/" + lastWord1 + ".zip");
                                    } else {
                                        Toast.makeText(context, "Kindly Download the Content in Online to View", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // An already extracted folder skips the download and opens its
                                    // index.html straight away.
                                    Log.i("Thumbnail_image", "This file has already been downloaded " + DirectoryName);
                                    Intent intent = new Intent(context, Wep_View_new.class);
                                    intent.putExtra("infoid", horizontalList.get(position).getSchedule_course_id());
                                    intent.putExtra("infourl", "file://" + DirectoryName + "index.html");
                                    intent.putExtra("directoryname", DirectoryName);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // ezip webview Click Event
                        holder.logo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String[] lastWord = horizontalList.get(position).getFile_path().split("/");
                                String lastWord1 = lastWord[lastWord.length - 2];
                                DirectoryName = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + lastWord1 + "/";
                                Info_ID = horizontalList.get(position).getSchedule_course_id();
                                Log.i("Thumbnail_image", "This file has already been downloaded " + DirectoryName);
                                Intent intent = new Intent(context, Wep_View_new.class);
                                insertHcpDetailVisit(horizontalList.get(position).getSchedule_course_id(), horizontalList.get(position).getUser_id());
                                intent.putExtra("infoid", horizontalList.get(position).getSchedule_course_id());
                                intent.putExtra("infourl", "file://" + DirectoryName + "index.html");
                                intent.putExtra("directoryname", DirectoryName);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });


                    } else {
                        // Single-file types never use the cancel button.
                        holder.buttonCancelOne.setVisibility(View.GONE);
                        final String dirPath = Utils.getRootDirPath(context);
                        dbhandler.getFileSize(fileName_encrptd);

                        // get file size from storage
                        File file1 = new File(dirPath + "/" + horizontalList.get(position).getFile_name());
                        long length = 0;
                        boolean exists = file1.exists();
                        if (exists) {

                            length = file1.length();
                        }

                        if (!exists) {
                            // A recycled row may have hidden the button; show it to download.
                            holder.buttonOne.setVisibility(View.VISIBLE);
                            // Clearing the logo listener keeps a recycled holder from opening the
                            // file of a row it showed earlier.
                            holder.logo.setOnClickListener(null);
                            holder.logo.setClickable(false);
                            // Connectivity is checked at bind time; when offline only a toast
                            // appears and this bind attaches no download listener.
                            if (isInternetOn()) {
                                holder.buttonOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap on a running download pauses it and returns before
                                        // the button is disabled; a tap on a paused one disables
                                        // the button, shows the blue indeterminate bar and
                                        // resumes. Only when neither applies does a new download
                                        // start.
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

                                        // The download address is a fixed server prefix plus the
                                        // item's file path, and the saved name is the item's file
                                        // name, matching the existence check made at bind.
                                        String url_ed = "https://portal.example/rbf3uat/web/" + horizontalList.get(position).getFile_path();
                                        Environment.getExternalStorageDirectory().getAbsolutePath();
                                        String fileName = horizontalList.get(position).getFile_name();

                                        // A malformed address is only printed; urlObj is not used
                                        // further and the download still starts with url_ed.
                                        URL urlObj = null;
                                        try {
                                            urlObj = new URL(url_ed);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                        holder.logo.setClickable(false);
                                        // The pdf keys are written with commit, which stores them
                                        // synchronously before the download begins.
                                        loginPrefsEditor = loginPreferences.edit();
                                        loginPrefsEditor.putString("pdf_file", horizontalList.get(position).getFile_name());
                                        loginPrefsEditor.putString("pdf", "no");

                                        loginPrefsEditor.commit();
                                        // A new pool is made for each tap and shut down right
                                        // after execute; shutdown lets the queued
                                        // LongThread_prdown run to completion but refuses further
                                        // tasks.
                                        ThreadPoolExecutor mExecutor = getThreadPoolExecutor();

                                        // Integer.parseInt throws NumberFormatException for a
                                        // non-numeric user id, leaving the click handler before
                                        // the report is sent or the download starts.
                                        int user_id = Integer.parseInt(horizontalList.get(position).getUser_id());
                                        String dmode_id = String.valueOf(horizontalList.get(position).getDmode_id());
                                        String course_id = String.valueOf(horizontalList.get(position).getCourse_id());
                                        String session_id = String.valueOf(horizontalList.get(position).getSession_id());
                                        // The report is sent as the download starts, whatever its
                                        // later outcome; the item's content status fills the
                                        // content_id argument.
                                        syncContent_Report(user_id, dmode_id, horizontalList.get(position).getSchedule_course_id(), course_id, session_id, horizontalList.get(position).getContent_status(), horizontalList.get(position).getContent_name(), horizontalList.get(position).getFile_name());
                                        // LongThread_prdown receives the row's views and a Handler
                                        // created here on the main thread, since click callbacks
                                        // run there.
                                        mExecutor.execute(new LongThread_prdown(holder.downloadIdOne, url_ed, dirPath, fileName, horizontalList.get(position).getFile_type(), holder.progressBarOne, holder.buttonOne, holder.buttonCancelOne, holder.textViewProgressOne, holder.logo, new Handler(), context, horizontalList.get(position).getContent_name()));
                                        mExecutor.shutdown();
                                    }


                                });


                            } else {
                                Toast.makeText(context, "You are currently offline, please connect to the internet now", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            // A downloaded file hides the button and makes the fully opaque logo
                            // open the file.
                            holder.buttonOne.setEnabled(true);
                            holder.buttonCancelOne.setEnabled(false);
                            holder.logo.setClickable(true);
                            holder.buttonOne.setVisibility(View.GONE);
                            holder.logo.setAlpha(1.0f);


                            holder.logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The file type picks the viewer: png, jpg, jpeg and image go
                                    // through ACTION_VIEW with an image type, mp4 and mp3 go to
                                    // the app's own players, pdf goes to MainActivity and the
                                    // office types use ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK.
                                    // Each check is a separate if, so a type matching none of them
                                    // makes the tap do nothing.
                                    File file = new File(dirPath + "/" + horizontalList.get(position).getFile_name());
                                    if (horizontalList.get(position).getFile_type().equals("png")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "image/png");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("jpg")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("jpeg")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("image")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                                        context.startActivity(intent);
                                    }

                                    if (horizontalList.get(position).getFile_type().equals("mp4")) {
                                        Intent intent = new Intent(context, Videoplayer.class);
                                        // String.valueOf on a File gives its path, for example
                                        // dirPath/lesson.mp4, which the player gets as an extra.
                                        String videourl = String.valueOf(file);
                                        Log.d("videourl", videourl);
                                        intent.putExtra("video_url", videourl);
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("mp3")) {
                                        Intent intent = new Intent(context, AudioPlayer.class);
                                        String audiourl = String.valueOf(file);
                                        Log.d("audio_url", audiourl);
                                        intent.putExtra("audio_url", audiourl);
                                        context.startActivity(intent);
                                    }

                                    if (horizontalList.get(position).getFile_type().equals("pdf")) {
                                        // The pdf viewer is started with no extras; the file name
                                        // is handed over only through pdf_file in loginData,
                                        // committed before the activity starts.
                                        loginPrefsEditor = loginPreferences.edit();
                                        loginPrefsEditor.putString("pdf_file", horizontalList.get(position).getFile_name());
                                        loginPrefsEditor.putString("pdf", "no");

                                        loginPrefsEditor.commit();
                                        context.startActivity(new Intent(context, MainActivity.class));
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("xls")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // xls and xlsx share the ms-excel type, as ppt and pptx
                                        // share ms-powerpoint and doc and docx share msword.
                                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("xlsx")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("ppt")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("pptx")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
                                        context.startActivity(intent);
                                    }
                                    if (horizontalList.get(position).getFile_type().equals("doc")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "application/msword");
                                        context.startActivity(intent);
                                    }

                                    if (horizontalList.get(position).getFile_type().equals("docx")) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file), "application/msword");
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


    @Override
    public int getItemCount() {
        // The row count follows the current list size, so the list must not change without the
        // adapter being notified.
        return horizontalList.size();
    }

    @NonNull
    public ThreadPoolExecutor getThreadPoolExecutor() {
        // Twice the core count sets both core and maximum size, so 4 cores give 8 threads; the
        // queue is unbounded, so extra tasks wait instead of being rejected.
        int numberOfCPUCores = Runtime.getRuntime().availableProcessors();
        int numberOfThreads = numberOfCPUCores * 2;
        return new ThreadPoolExecutor(numberOfThreads, numberOfThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Asks for the size with a HEAD request when the connection is HTTP and returns the
     * Content-Length value, which is -1 when the server sends none; any IOException is rethrown
     * unchecked, and HTTP connections are disconnected in finally on every path.
     */
    private static int getFileSize(URL url) {
        URLConnection conn = null;
        try {
            conn = url.openConnection();
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).setRequestMethod("HEAD");
            }
            // Opening the input stream makes the request happen before the length header is read.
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

    //WS call sync syncContent_Report
    private void syncContent_Report(int user_id, String dmode_id, String schedule_course_id, String course_id, String session_id, String content_id, String content_name, String fileName
    ) {
        // The report is a JSON array holding a single object with the user, course, session and
        // content fields of the downloaded item.
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        Log.i("Tune", "INNNNNNNNNNNNNN");
        try {
            JSONObject reportObject = new JSONObject();
            reportObject.put("user_id", user_id);
            reportObject.put("dmode_id", dmode_id);
            reportObject.put("schedule_course_id", schedule_course_id);
            reportObject.put("course_id", course_id);
            reportObject.put("session_id", session_id);
            reportObject.put("content_dm_id", content_id);
            reportObject.put("content_title", content_name);
            reportObject.put("fileName", fileName);

            add_sync_course_quiz_arr.put(reportObject);
            Log.i("Pro::- ", "Pro::- " + "DBHandler syncContent_Report inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The array is serialized once into a final string so the anonymous request can send it
        // later from getParams.
        final String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();
        Log.i("", "Pro::- " + "Uploading syncevolution Json " + add_sync_course_quiz_val);
        String url_getScheduleCourse = "https://lms.example/learn/web/webservice.php";
        StringRequest contentReportRequest = new StringRequest(Request.Method.POST, url_getScheduleCourse, new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                // The response is parsed for message.success, but neither outcome changes
                // anything; a reply without those keys is only printed, and network errors are
                // ignored.
                Log.d("ScheduleCourse response", response);

                try {
                    final JSONObject jObj = new JSONObject(response);
                    String jsonString = jObj.getJSONObject("message").get("success").toString();
                    if (jsonString.equals("true")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley posts these as form fields: module selects putContentReport and data
                // carries the JSON array text.
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "putContentReport");
                params.put("data", add_sync_course_quiz_val);
                return params;
            }
        };
        // A 5000 ms first timeout with Volley's default retry count and backoff multiplier.
        contentReportRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is sent asynchronously through the application's shared request queue, so
        // this method returns before any reply.
        MelraroApplication.getAppInstance().addToRequestQueue(contentReportRequest);
    }


    /**
     * Returns true when either mobileInfo or wifiInfo is connected or connecting; every other
     * state, including both being null, returns false.
     */
    public final boolean isInternetOn() {

        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connec.getNetworkInfo(0);
        NetworkInfo wifiInfo = connec.getNetworkInfo(1);
        if ((mobileInfo != null && mobileInfo.getState() == android.net.NetworkInfo.State.CONNECTED) ||
                (mobileInfo != null && mobileInfo.getState() == android.net.NetworkInfo.State.CONNECTING) ||
                (wifiInfo != null && wifiInfo.getState() == android.net.NetworkInfo.State.CONNECTING) ||
                (wifiInfo != null && wifiInfo.getState() == android.net.NetworkInfo.State.CONNECTED)) {
            return true;

        } else if (
                (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.DISCONNECTED) ||
                        (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }


    // Unzips the downloaded archive into DirectoryName
    public void unzip(Button buttonone, ImageView logo) throws IOException {
        // The spinner cannot be cancelled, so the tile stays covered until UnZipTask dismisses it
        // in onPostExecute.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The archive path and the DirectoryName value at this moment become the task's two
        // parameters.
        new UnZipTask(buttonone, logo).execute(StorezipFileLocation, DirectoryName);
    }

    ///unzip task class
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        Button buttonone;
        ImageView logo;

        public UnZipTask(Button buttonone, ImageView logo) {
            this.buttonone = buttonone;
            this.logo = logo;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the archive file and params[1] the destination folder.
            String filePath = params[0];
            String destinationPath = params[1];

            File archive = new File(filePath);
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(archive);
                // Every entry first goes through unzipEntry, which checks that its path stays
                // inside the destination and creates its folders and output file; UnzipUtil then
                // extracts the archive into DirectoryName. The field is read again here, so it
                // equals destinationPath only if no other tap changed it meanwhile.
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }

                new UnzipUtil(StorezipFileLocation, DirectoryName).unzip();

            } catch (Exception e) {
                // Any failure, such as an unreadable archive, an entry outside the folder or a
                // folder that cannot be made, makes the task report false; the archive is still
                // closed in finally.
                return false;
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The button and logo state come only from whether DirectoryName exists. The viewer
            // is started only when unzipping succeeded.
            notifyDataSetChanged();

            File extStore = Environment.getExternalStorageDirectory();
            boolean isAvaibale = new File(DirectoryName).exists();
            Log.i("isAvaibale ", " " + extStore.getAbsolutePath() + DirectoryName + isAvaibale);
            if (!isAvaibale) {
                buttonone.setVisibility(View.VISIBLE);
                logo.setClickable(false);
            } else {
                buttonone.setVisibility(View.GONE);
                logo.setAlpha(1.0f);
                logo.setClickable(true);
            }
            mProgressDialog.dismiss();

            // Boolean.TRUE.equals also treats a null result as failure.
            if (Boolean.TRUE.equals(result)) {
                Intent intent = new Intent(context, Wep_View_new.class);
                intent.putExtra("infoid", Info_ID);
                intent.putExtra("infourl", "file://" + DirectoryName + "index.html");
                intent.putExtra("directoryname", DirectoryName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        /**
         * Directory entries only create their folder; file entries get their parent folders made
         * and an output file opened at the checked path, and both streams are closed before
         * returning.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                String outputDir) throws IOException {

            if (entry.isDirectory()) {
                createDir(resolveEntry(outputDir, entry));
                return;
            }

            File outputFile = resolveEntry(outputDir, entry);
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }

            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        private File resolveEntry(String outputDir, ZipEntry entry) throws IOException {
            // Canonical paths remove dot segments and links, so with base /data/files/abc, entry
            // img/a.png resolves to /data/files/abc/img/a.png and is accepted while ../x resolves
            // to /data/files/x and throws. Appending File.separator stops a sibling like
            // /data/files/abcd from passing the prefix test.
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, entry.getName()).getCanonicalFile();
            if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            return target;
        }

        /**
         * An existing folder is left alone; if mkdirs fails, the RuntimeException reaches
         * doInBackground's catch and the task reports false.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }


    //To Download zip file .
    class DownloadZipfile extends AsyncTask<String, String, String> {
        /**
         * Set to true or false by doInBackground and read in onPostExecute; doInBackground itself
         * returns null.
         */
        String result = "";
        ImageView logo;
        Button buttonone;

        public DownloadZipfile(Button buttonone, ImageView logo) {
            this.logo = logo;
            this.buttonone = buttonone;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Downloading...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first URL is used; connect fetches the headers for the length and
                // openStream opens a second connection for the body.
                URL url = new URL(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(aurl[0]));
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(StorezipFileLocation);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                this.result = "true";
            } catch (Exception e) {
                this.result = "false";
            } finally {
                // finally closes whatever was opened when a read or write fails partway, ignoring
                // errors from close.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // The string progress is parsed back into the integer the dialog bar expects.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            mProgressDialog.dismiss();
            // A failed download only closes the dialog; an IOException from unzip is printed and
            // the tile keeps its current state.
            if (result.equalsIgnoreCase("true")) {
                try {
                    unzip(buttonone, logo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // Records a content visit in the local info_visit_detail table
    public void insertHcpDetailVisit(String id, String user_id) {
        // The visit time is the device's local time formatted as year-month-day hour:minute:second
        // on a 24-hour clock.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String currentDateAndTime = sdf.format(new Date());
        ContentValues values = new ContentValues();
        db = melraroDb.getWritableDatabase();
        values.put("user_id", user_id);
        values.put("info_id", id);
        values.put("sync_status", "1");
        values.put("current_date", currentDateAndTime);
        // The mobile visit id comes from DBHandler.getLast_id for info_visit; sync_status is
        // always 1, and the insert's return value is not checked.
        values.put("ed_visit_mob_id", dbhandler.getLast_id("info_visit"));
        db.insert("info_visit_detail", null, values);
    }
}
