/*
 * Wraps the result list so Gson can map a JSON object with a result array onto it by field name.
 */
package com.melraro.ahl.Participant_Feedback;

import java.util.ArrayList;

public class ParticipantFeed_Data {
    private ArrayList<ParticipantFeed_Model> result;

    public ArrayList<ParticipantFeed_Model> getResult() {
        return result;
    }

    public void setResult(ArrayList<ParticipantFeed_Model> result) {
        this.result = result;
    }

}
