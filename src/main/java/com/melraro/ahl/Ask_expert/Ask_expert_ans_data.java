package com.melraro.ahl.Ask_expert;

/**
 * One answer to a question, from module=getAskExpertview: answers, created_by, created_date and
 * file_path, all of which Ask_expert_data already has. The other question fields stay unset.
 */
public class Ask_expert_ans_data extends Ask_expert_data {

    public Ask_expert_ans_data() {
        super((String) null);
    }
}
