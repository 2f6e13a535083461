package com.melraro.ahl.TrainerDiary;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.melraro.ahl.database.DBHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is a class used to implement Thread and Informs it's status to Handler as messages
 * 
 *
 */
public class LongThread_Trainer implements Runnable {
    int threadNo;
    public static final String TAG = "LongThread";
    Handler handler;
    String imageUrl;
    String fileName;
    boolean isContent;
    String main_menu_id;
    String sub_menu_id;
    DBHandler dbHandler;
    String fileDir;
    
    public LongThread_Trainer() {
        super();
    }

    /**
     * threadNo tags the completion message; isContent selects the download folder.
     */
    public LongThread_Trainer(int threadNo, String imageUrl, String fileName, Handler handler, boolean isContent) {
        this.threadNo = threadNo;
        this.handler = handler;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.isContent = isContent;
    }

    /**
     * starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        Log.i(TAG, "Starting Thread : " + threadNo);
        // The completion message goes out even if the download failed, because getImageAndSave
        // logs its errors and does not throw.
        getImageAndSave(imageUrl);
            sendMessage(threadNo, "Thread Completed");
            Log.i(TAG, "Thread Completed " + threadNo);
    }

    /**
     * This method sends the message to the handler which is running on UI Thread
     * 
     * @param threadNo
     *            --> Sending the threadNo along with message
     * @param message
     *            --> the Message which has to be set to the Handler
     */

    public void sendMessage(int threadNo, String message) {

        // threadNo becomes Message.what and the text becomes obj, delivered on the handler's
        // thread.
        handler.obtainMessage(threadNo, message).sendToTarget();
    }

    private void getImageAndSave(String imageUrl) {

        String Filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.i("filepath", Filepath);
        String fnamepath = Filepath + "/melraro/" + "tun11-33.png";

        try {

            URL url = new URL(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(imageUrl));

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();

            File SDCardRoot = Environment.getExternalStorageDirectory().getAbsoluteFile();
            Log.i("Local filename:", "" + fileName);
            if(isContent == true)
            {
            	// Content files go to the fixed hidden folder that MainActivityAdapter_Trainer
            	// reads icons from.
            	fileDir = "/sdcard/.audiMenu_Trainer/";
            }
            else
            {
            	// Other files go to the thumbnail folder, as in the other download threads.
            	fileDir = "/sdcard/.audi/";
            }
            File dir = new File(fileDir);
            dir.mkdirs();
            File file = new File(dir, fileName);
            // Rejects names such as "../x" that resolve outside dir; the trailing separator keeps
            // a sibling folder like ".audiMenu_TrainerX" from passing the prefix test.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new IOException("File name outside download directory: " + fileName);
            }
            
            if (file.createNewFile()) {
                file.createNewFile();
            }

            // Opening the stream truncates an existing file, so a repeated download replaces it.
            FileOutputStream fileOutput = new FileOutputStream(file);

            InputStream inputStream = null;
            try {
            inputStream = urlConnection.getInputStream();

            // This is -1 when the server sends no length, and then the byte count cannot equal it.
            int totalSize = urlConnection.getContentLength();

            int downloadedSize = 0;

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // read returns -1 at end of stream; only the bytes actually read are written.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
            }
            if (downloadedSize == totalSize)
                file.getPath();
            } finally {
                try {
                    fileOutput.close();
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } finally {
                        urlConnection.disconnect();
                    }
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
