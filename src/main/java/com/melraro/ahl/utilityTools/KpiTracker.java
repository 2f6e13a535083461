/*
 * Activity that shows the fields of one stored form, named by the form_name intent extra, in a
 * RecyclerView, lets the user attach a photo to rows labelled capture, and saves the rows when
 * Save is pressed. Field definitions come from KpiDBHandler.getformlist and are copied into
 * FormShow rows held in data. Saving creates a table named after the form with spaces removed,
 * inserts the rows, opens KpiFormActivity and posts a request. Image picks go through selectImage
 * or captureImage, which record the target row in fields that onActivityResult reads once the
 * other activity returns, so those fields must be set before the picker starts.
 */
package com.melraro.ahl.utilityTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpiTracker extends AppCompatActivity {

    KpiDBHandler dbHandler;


    TextView form;


    KpiAdapter kpiAdapter;
    Context ctx;
    private ArrayList<FormShow> data;
    Button btnSaveForm;
    RecyclerView kpiRecyclerView;
    private String formName;

    LinearLayoutManager recyview;
    private String title;
    int id;


    SQLiteDatabase sb;
    KpiDbColumn kpiDbColumn;
    KpiFormDb formDb;


    boolean isCaptute = false;
    /**
     * Row that selectImage last targeted; -1 means no row, in which case onActivityResult stores
     * no bitmap and redraws nothing.
     */
    int clickedPosition = -1;
    View v;


    /**
     * Socket timeout in milliseconds given to Volley's DefaultRetryPolicy in putnotify.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5000;

    /**
     * POST parameter keys and value used by putnotify: module carries getKpimodel and data carries
     * the JSON array; DATA also names the field read from the response's message object.
     */
    public static final String formModule = "getKpimodel";

    public static final String DATA = "data";
    public static final String model = "module";

    /**
     * Endpoint that putnotify posts to.
     */
    public static final String url = "http://backend.example/service/webservice_June29.php";
    Bitmap bitmap;

    /**
     * Row index saved by captureImage and read by onCaptureImageResult; it is separate from
     * clickedPosition, which the request code 1 and 2 paths use.
     */
    int position;

    String mve;

    int imagePosition;


    int imageCount;


    /**
     * Title for the image inserted into MediaStore by onCaptureImageResult; set by captureImage.
     */
    String imageTempName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_tracker);
        form = (TextView) findViewById(R.id.tv);
        Intent ii = getIntent();
        formName = ii.getStringExtra("form_name");
        title = ii.getStringExtra("title");
        form.setText(title);
        btnSaveForm = (Button) findViewById(R.id.btnSaveForm);
        kpiRecyclerView = (RecyclerView) findViewById(R.id.kpi);
        recyview = new LinearLayoutManager(this);
        // The handler gets the application context, so it does not hold a reference to this
        // activity.
        dbHandler = new KpiDBHandler(getApplicationContext());
        formDb = new KpiFormDb(this);
        ctx = this;
        kpiRecyclerView.setHasFixedSize(true);
        kpiRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // getFormdata runs a fresh database query on each call. The adapter and Save handler are
        // set up only when the form has at least one field, so an empty form leaves the list with
        // no adapter and Save does nothing.
        if (getFormdata(formName) != null) {
            if (getFormdata(formName).size() > 0) {
                data = getFormdata(formName);
                // The adapter reports clicks with the row position; only rows whose label_name is
                // exactly capture open the photo chooser, which records that position for
                // onActivityResult.
                kpiAdapter = new KpiAdapter(this, ctx, data, new RecyclerViewClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
                    public void onRecycleViewClick(View view, int position) {
                        Toast.makeText(getApplicationContext(), "Capture Start", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getApplicationContext(), "" + data.get(position).getLabel_name(), Toast.LENGTH_SHORT).show();


                        if (data.get(position).getLabel_name().equals("capture")) {
                            Toast.makeText(getApplicationContext(), "Capture", Toast.LENGTH_SHORT).show();
                            selectImage(position);
                        }
                    }
                });
                kpiRecyclerView.setAdapter(kpiAdapter);

                btnSaveForm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Creates the form's table and inserts the current rows, which may now
                        // hold bitmaps, then opens KpiFormActivity and queues putnotify's request;
                        // the request is asynchronous, so the next screen opens without waiting
                        // for it.
                        createTableUsingFormData(formName, data, kpiAdapter.valArrayList);
                        startActivity(new Intent(KpiTracker.this, KpiFormActivity.class));
                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                        putnotify();


                    }
                });
            }
        }


    }

    private void createTableUsingFormData(String formName, ArrayList<FormShow> data, ArrayList<String> valArrayList) {
        // Spaces are removed so the form name can serve as a table name, for example Site Visit
        // becomes SiteVisit; other characters pass through unchanged. The table is created first
        // so the insert has a target.
        String formTempName = formName.replace(" ", "");
        dbHandler.createDynamicTableUsingFormData(formTempName, data);
        dbHandler.insertDynamicTableUsingFormData(formTempName, data);
    }

    /**
     * Copies each FormData record into a FormShow in the same order; when there are no records the
     * result is an empty list, not null.
     */
    private ArrayList<FormShow> getFormdata(String formName) {
        FormShow form;
        ArrayList<FormShow> showList = new ArrayList<>();
        ArrayList<FormData> formDataArrayList = dbHandler.getformlist(formName);
        Log.i("formdata", "" + formDataArrayList.size());
        if (formDataArrayList.size() > 0) {
            for (FormData formData : formDataArrayList) {
                form = new FormShow(formData.getForm_name(), formData.getField_name(), formData.getLabel_name(),
                        formData.getIs_manadtory(), formData.getData_type(), formData.getTypes());
                showList.add(form);

            }
        }
        return showList;
    }


    /**
     * Request code 1 is the camera, which wrote temp.jpg to the external storage root. Request
     * code 2 is a gallery pick. Request code 3 is captureImage's camera preview. These codes must
     * match selectImage and captureImage.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick falls through here without changing any row.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // f starts as the storage root and is replaced by temp.jpg if that file is listed;
                // if it is not, f stays the directory, and decoding a directory gives a null
                // bitmap.
                File f = new File(Environment.getExternalStorageDirectory().toString());
                File[] files = f.listFiles();
                // listFiles returns null when the directory cannot be read; an empty array is used
                // instead, so the loop runs zero times.
                for (File temp : files != null ? files : new File[0]) {
                    if (temp.getName().equals("temp.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {
                    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();

                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), btmapOptions);
                    // Stores the decoded bitmap on the row that selectImage recorded.
                    if (clickedPosition != -1) {
                        this.data.get(clickedPosition).setBitmap(bitmap);
                    }
                    OutputStream outFile = null;
                    String extStorageDirectory = Environment.getExternalStorageDirectory()
                            .toString();
                    File file = new File(extStorageDirectory, "Phoenix" + File.separator + "default");


                    // The copy goes to Phoenix/default under the storage root, named by the
                    // current time in milliseconds, so successive captures get distinct names; it
                    // is written as JPEG at quality 85.
                    final File imageFile = new File(file, (System.currentTimeMillis()) + ".jpg");
                    try {
                        outFile = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                        outFile.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (outFile != null) {
                            try {
                                outFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // Looks up the picked image's file path through the MediaStore DATA column, then
                // decodes the file from disk.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Bitmap bitmap = (BitmapFactory.decodeFile(picturePath));
                if (clickedPosition != -1) {
                    this.data.get(clickedPosition).setBitmap(bitmap);
                }
                Log.w("path of image from", picturePath + "");
            } else if (requestCode == 3) {
                onCaptureImageResult(data);
            }
            // Redraws only the row whose bitmap changed, so the other rows keep their bound state.
            if (clickedPosition != -1) {
                kpiAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }


    /**
     * Without EXTRA_OUTPUT the camera returns only a small thumbnail in the data extra. It is
     * saved to MediaStore under imageTempName, its file path is looked up from the returned URI,
     * and both go to the adapter row stored by captureImage.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        Uri tempUri = getImageUri(getApplicationContext(), thumbnail, imageTempName);

        // CALL THIS METHOD TO GET THE ACTUAL PATH
        String realPath = getRealPathFromURI(tempUri);
        kpiAdapter.notifyDataSetChanged();
        kpiAdapter.setImageInItem(position, thumbnail, realPath);


    }

    /**
     * Inserts the bitmap into the media store under the given title and parses the content URI
     * string it returns into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String imageTempName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, imageTempName, null);
        return Uri.parse(path);
    }

    /**
     * Queries the URI and reads the DATA column of the first row, which holds the file path for a
     * media store image.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Returns null when no file exists at src; otherwise returns the decoded bitmap.
     */
    public Bitmap convertSrcToBitmap(String src) {
        File imgFile = new File(src);
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        } else {
            return null;
        }
    }

    /**
     * Stores the row position and image title for onCaptureImageResult. It uses request code 3,
     * so its result reaches onCaptureImageResult.
     */
    public void captureImage(int imagePosition, String taskNameText) {
        this.position = imagePosition;
        this.imageTempName = taskNameText;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, 3);
    }


    /**
     * The row is recorded before the dialog opens, because onActivityResult reads clickedPosition
     * only after the camera or gallery activity returns. Take Photo asks the camera to write
     * temp.jpg in the storage root, and that is the file request code 1 then looks for.
     */
    public void selectImage(int position1) {
        clickedPosition = position1;
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Choices are matched by their text, so renaming an entry in options also requires
                // changing these comparisons.
                if (options[item].equals("Take Photo")) {
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                    "temp.jpg")));
                    startActivityForResult(takePicture, 1);
                    isCaptute = true;


                } else if (options[item].equals("Choose from Gallery")) {

                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Builds one JSON object that maps each row's form name to the value at the same index in
     * valArrayList, wraps it in a one-element array and logs it. valArrayList needs at least as
     * many entries as data, or get throws IndexOutOfBoundsException. Rows that share a form name
     * overwrite each other, so the last value wins.
     */
    private void uploadFormData(String formName, String strFormname, String formData, ArrayList<FormShow> data, ArrayList<String> valArrayList) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {

            for (int i = 0; i < data.size(); i++) {
                jsonObject.put(data.get(i).getForm_name(), valArrayList.get(i));
            }
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("Uploading", "Uploading add_mobile_reg_val Json " + jsonArray.toString());


    }

    public void setClicked(int i) {
        // Setting the adapter again makes the RecyclerView discard and rebuild its rows.
        kpiRecyclerView.setAdapter(kpiAdapter);
        int index = kpiAdapter.horizontalList.indexOf(i);


    }


    /**
     * Collects the id of every form_genarator row whose form_name is the string 1 into a JSON
     * array of portal_id objects; for example ids 4 and 7 give [{"portal_id":4},{"portal_id":7}].
     * The array is then posted as the data parameter with module getKpimodel.
     */
    private void putnotify() {
        JSONArray notifycourse_quiz_arr = new JSONArray();
        try {
            sb = formDb.getReadableDatabase();
            String q = "select * from " + "form_genarator" + " where " + "form_name" + "=" + "'1'";

            Cursor cursor = sb.rawQuery(q, null);
            Log.i("Pro::- ", "Pro::- DBHandler getNotifylist query: " + q);
            Log.i("Pro::- ", "Pro::- DBHandler getNotifylist cursor: " + cursor.getCount());
            ArrayList<FormData> formDataArrayList = new ArrayList<>();
            FormData formData1 = new FormData();

            // With no matching rows the array stays empty, and the request is still sent with [].
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        JSONObject notifyobj = new JSONObject();

                        notifyobj.put("portal_id", cursor.getInt(cursor.getColumnIndex("id")));
                        Log.i("Pro::- ", "Pro::- DBHandler Notify MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("id")));
                        notifycourse_quiz_arr.put(notifyobj);
                        Log.i("Pro::- ", "Pro::- DBHandler notifycourse inside notifycourse_quiz_arr: " + notifycourse_quiz_arr);

                    } while (cursor.moveToNext());
                }//if cursor moveNext
            }
            cursor.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Declared final so that getParams in the anonymous request can read it.
        final String notify_val = notifycourse_quiz_arr.toString();
        Log.i("", "Pro::- Uploading notify Json " + notify_val);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Notify response", response);


                        try {
                            // The response must hold a message object whose success field is the
                            // string true. Its data string is then parsed by Gson into
                            // KPFormModuleData, and only the size of the result is logged.
                            // Malformed JSON or a missing key throws JSONException, which is
                            // caught and logged.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("message");
                            if (jsonObject1.get("success").toString().equals("true")) {

                                Gson gson = new Gson();
                                Log.e("quzData: ", "" + jsonObject1.getString(DATA).toString());
                                KPFormModuleData kpFormModuleData = gson.fromJson(jsonObject1.getString(DATA).toString(), KPFormModuleData.class);
                                if (kpFormModuleData.getResult().size() > 0) {

                                    Log.e("scheduledCoursesArrayList: ", "" + kpFormModuleData.getResult().size());


                                }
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
                Map<String, String> params = new HashMap<>();
                params.put(model, formModule);
                params.put(DATA, notify_val);
                return params;
            }
        };

        // Each attempt waits up to 5000 ms; the retry count and backoff use Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Hands the request to MelraroApplication's request queue; the response arrives later
        // through the listeners above.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);

    }


}
