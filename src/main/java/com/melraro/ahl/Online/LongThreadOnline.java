/*
 * Downloads one file over HTTP GET into a folder on external storage, then reports back through a
 * Handler. run performs the download and then posts a message whose what is the thread number and
 * whose obj is "Thread Completed", even when the download failed, since getImageAndSave catches
 * its own IO errors. Content files go to /sdcard/onlinecourse/, the folder Online_Course_Adapter
 * reads card images from; the others go to /sdcard/.audi/.
 */
package com.melraro.ahl.Online;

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

public class LongThreadOnline implements Runnable {
	int threadNo;
	Handler handler;
	public final static String TAG = "LongThread";

	String imageUrl;
	String fileName;
	boolean isContent;
	String fileDir;
	String sub_menu_id,main_menu_id;
	DBHandler dbHandler;
	
	public LongThreadOnline() {

	}

	public LongThreadOnline(int threadNo, String imageUrl,String fileName, Handler handler,boolean isContent) {
		
		this.threadNo = threadNo;
		this.handler = handler;
		this.imageUrl = imageUrl;
		this.fileName=fileName;
		this.isContent=isContent;
	}

	@Override
	public void run() {
		Log.i(TAG, "Starting Thread : " + threadNo);
		
		getImageAndSave(imageUrl);
		sendMessage(threadNo, "Thread Completed");
		Log.i(TAG, "Thread Completed " + threadNo);
	}

	// send message to handler
	public void sendMessage(int i, String message) {
		// obtainMessage(what, obj) queues the message for the Handler's own thread, so a Handler
		// on the main looper can update views.
		handler.obtainMessage(i, message).sendToTarget();
		
	}

	private void getImageAndSave(String imageUrl) {
		String imagePath =Environment.getExternalStorageDirectory().getAbsolutePath();
		Log.i("filepath", imagePath);
		imagePath = imagePath +"/appdata/app11-33.png";
		URL url;
		try {
			// The URL is passed through MelraroApplication.rewriteUrl before the connection is
			// opened.
			url = new URL(com.melraro.ahl.controller.MelraroApplication.rewriteUrl(imageUrl));
		
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
	
			c.setRequestMethod("GET");
			 c.setDoOutput(false);
			 c.connect();
			 
		File localfilename=Environment.getExternalStorageDirectory().getAbsoluteFile();
		Log.i("Local filename:" ,""+fileName);
		 if(isContent){
			 fileDir = "/sdcard/onlinecourse/";
		 }else{
			 fileDir = "/sdcard/.audi/";
		 }
		 File file = new File(fileDir);
		 // mkdirs creates any missing folders and leaves existing ones as they are.
		 file.mkdirs();
		 File outputFile = new File(file,fileName);
		  if(outputFile.createNewFile()){
			  outputFile.createNewFile();
          }
		  FileOutputStream fos = new FileOutputStream(outputFile);		 
		 InputStream is = null;
		 try {
		 is = c.getInputStream();
		 int totalSize = c.getContentLength();		
		 int downloadedSize=0;
		 byte[] buffer = new byte[1024];
		 int bufferLength = 0;		 
		  // Copies in 1024-byte chunks until read returns -1 at end of stream; totalSize is -1
		  // when the server sends no length.
		  while ( (bufferLength = is.read(buffer)) > 0 ) {
	            
			  fos.write(buffer, 0, bufferLength);
	            downloadedSize += bufferLength;
	            Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+totalSize);
	           
	        }
		  
		
	        fos.close();		  
	       
	        if (downloadedSize == totalSize) {
                outputFile.getPath();
                
            }

		 } finally {
			 // The nested finally blocks close the file and the input stream and still disconnect
			 // even if an earlier close throws.
			 try {
				 fos.close();
			 } finally {
				 if (is != null) {
					 is.close();
				 }
				 c.disconnect();
			 }
		 }
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}


}
