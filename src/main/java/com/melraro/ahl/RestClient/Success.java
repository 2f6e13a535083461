/*
 * Reads message.success from a JSON reply and reports true when it equals "true" in any letter
 * case.
 */
package com.melraro.ahl.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Success {
    Boolean issuccess=false;

    public Boolean isSuccess(JSONObject response) {
            String issuccess=null;

            try {
                JSONObject jsonObject=response.getJSONObject("message");
                issuccess=jsonObject.getString("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is kept on the instance and only ever set to true, so after one true
            // result this object keeps returning true.
            if("true".equalsIgnoreCase(issuccess))
            {
                this.issuccess =true;
            }
        return this.issuccess;
    }
}
