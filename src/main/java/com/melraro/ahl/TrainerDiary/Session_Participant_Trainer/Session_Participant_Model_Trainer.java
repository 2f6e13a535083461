package com.melraro.ahl.TrainerDiary.Session_Participant_Trainer;

import com.melraro.ahl.TrainerDiary.Session_Prop_Trainer.Session_Prop_Model_Trainer;

/**
 * One participant of a trainer's session from module=getTrainerSesPart. It carries the same keys
 * as the session property rows (participant, session, course and status), so it extends that model;
 * session_pro_id and propertise_name stay unset here.
 */
public class Session_Participant_Model_Trainer extends Session_Prop_Model_Trainer {

}
