/*
 * Lists the forms stored on the device and opens KpiTracker for the one tapped, passing its name.
 * onCreate shows what the database already holds, then posts a download request. A reply with
 * success true is saved through KpiDBHandler.insertFormData, and the list is rebuilt from the
 * database. Every showForms call reads the form names again and sets a new KpiFormNamesAdapter, so
 * the screen reflects the stored rows rather than the reply.
 */
package com.melraro.ahl.utilityTools;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiFormActivity extends AppCompatActivity {
    Context context, ctx;
    RecyclerView kpiRecyclerView;
    KpiFormNamesAdapter kpiAdapter;
    LinearLayoutManager recyview;
    /**
     * The click listener reads this field when a row is tapped. Each showForms replaces it, so the
     * listener always sees the latest list.
     */
    private List<FormNames> data;
    KpiDBHandler dbHandler;
    ArrayList<FormNames> formNamesArrayList ;
    KpiFormDb formDb;
    String form_name;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_form);
        kpiRecyclerView = (RecyclerView) findViewById(R.id.kpi_form_names);
        recyview = new LinearLayoutManager(this);
        dbHandler = new KpiDBHandler(getApplicationContext());
        formDb =new KpiFormDb(this);

        ctx = this;

        kpiRecyclerView.setHasFixedSize(true);
        kpiRecyclerView.setLayoutManager(new LinearLayoutManager(KpiFormActivity.this, LinearLayoutManager.VERTICAL, false));

        // Queries the option rows stored under field id 3 and logs how many there are.
        getTypesFromDb();
        showForms();
        // The stored forms show at once; the definitions are fetched again (module getKpimodel, as
        // MainActivity.downloadform does), stored, and listed anew.
        downloadForms();
    }

    private void showForms() {
        // Each getFormNames call is a separate database query, and this path makes up to three.
        // With no stored forms no adapter is set, and the list stays blank until a download stores
        // some.
        if(getFormNames()!=null && getFormNames().size()>0){
            data = getFormNames();
            kpiAdapter = new KpiFormNamesAdapter(ctx, data, new RecyclerViewClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.N_MR1)
                @Override
                public void onRecycleViewClick(View vw, int position) {

                    Toast.makeText(getApplicationContext(),""+data.get(position).getForm_name(),Toast.LENGTH_SHORT).show();
                    Intent getKpiform = new Intent(KpiFormActivity.this, KpiTracker.class);
                    // The same form name is sent under both the form_name and title keys.
                    getKpiform.putExtra("form_name", data.get(position).getForm_name());
                    getKpiform.putExtra("title", data.get(position).getForm_name());
                    startActivity(getKpiform);

                }
            });
            kpiRecyclerView.setAdapter(kpiAdapter);
        }



    }

    private void downloadForms() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, KpiTracker.url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("kpi response", response);
                        try {
                            // The reply must be an object whose message object holds success and
                            // data. success is compared through toString, so both JSON true and
                            // the string "true" pass; data is read as a string and parsed by Gson
                            // into KPFormModuleData.
                            JSONObject job = new JSONObject(response).getJSONObject("message");
                            if (job.get("success").toString().equals("true")) {
                                dbHandler.insertFormData(new Gson().fromJson(job.getString("data"), KPFormModuleData.class));
                                showForms();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key only prints a stack trace, and the
                            // list stays as stored.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Offline, the stored forms stay listed.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The request's only POST parameter: key KpiTracker.model with value
                // KpiTracker.formModule.
                params.put(KpiTracker.model, KpiTracker.formModule);
                return params;
            }
        };
        // Volley delivers the response on the main thread, so onResponse can rebuild the adapter
        // directly.
        MelraroApplication.getAppInstance().addToRequestQueue(stringRequest);
    }

    private List<Type> getTypesFromDb(){
        ArrayList<Type> typeArrayList = dbHandler.getTypes(3);
        Log.i("types data size", typeArrayList.size()+"");
        return typeArrayList;
    }

    /**
     * Copies each database row into a new FormNames; an empty table gives an empty list, never
     * null.
     */
    private List<FormNames> getFormNames(){
        List<FormNames> formNamesList = new ArrayList<>();
        ArrayList<FormNames> formNamesArrayList = dbHandler.getFormNamesArrayList();
        Log.i("form names data", formNamesArrayList.size()+"");
        if(formNamesArrayList.size()>0){
            for(FormNames fn : formNamesArrayList){
                formNamesList.add(new FormNames(fn.getId(),fn.getForm_id(),fn.getForm_name(),fn.getFiled_id(),fn.getField_name(),fn.getLabel_name(),fn.getData_type(),fn.getIs_manadtory()));

            }
        }
        return formNamesList;
    }
}
