/*
 * Collects the string constants that the app's network and storage code share: full endpoint URLs,
 * the request parameter keys, the operation names sent to the web service, and two folder paths on
 * external storage. All are static final, and only the two paths are computed, once, when the
 * class is first loaded. Many constants hold the same literal under different names, so changing
 * one leaves the others unchanged.
 */
package com.melraro.ahl.common;

import android.os.Environment;

import java.io.File;

public class MelraroConstants {

    /**
     * KPI_URL below holds this same literal, so moving to another server means changing both.
     */
    public static final String BASE_URL = "https://portal.example/learn/web/webservice.php";
    public static final String UPLOAD_PROFILE_URL = "https://portal.example/learn/web/UploadToServer_Profile.php";
    /**
     * This constant and the _PROFILE one below hold the same base folder. Because it ends with a
     * slash, a relative path can be appended directly, and the endpoint URLs above sit under this
     * folder.
     */
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB = "https://portal.example/learn/web/";
    public static final String HTTPS_MELRARO_COM_TUNEEMPRO_WEB_PROFILE = "https://portal.example/learn/web/";

    //url
    public static final String ASK_URL = "https://chat.example/chatbot/chatbot/conversation_start.php";
    //user full name
    public static final String CREATED_BY = "created_by";

     /**
      * These key strings match USERID and AKEY below. Each is a separate constant, so editing one
      * leaves the other unchanged.
      */
     public static final String KPI_USERID ="userid";
     public static final String KPI_AKEY ="akey";
     public static final String KPI_URL = "https://portal.example/learn/web/webservice.php";

    /**
     * KPI_USERID, PART_USERID, PRE_USERID, COURSE_USERID, EV_USERID, QUIZ_USERID, CER_USERID,
     * SUB_MENU_USERID, MAIN_MENU_USERID, CRT_USERID, NOTIFY_USERID and ASKUSER all equal this same
     * "userid" literal.
     */
    public static final String USERID = "userid";
    public static final String PUT_KPI_MODULE = "generate_table";
    public static final String LOGIN = "login";
    /**
     * KPI_AKEY, PART_AKEY, PRE_AKEY, COURSE_AKEY, EV_AKEY, QUIZ_AKEY and CRT_AKEY all hold this
     * same "akey" literal.
     */
    public static final String AKEY = "akey";
    public static final String DMODE_ID="dmode_id";
    //lastsync
    public static final String LAST_SYNC="lastsync";
    //data
    public static final String DATA = "data";
    //login uname
    public static final String LOGIN_USERNAME ="uname";
    //pass
    public static final String LOGIN_PASSWORD ="pass";
    //Add_participant
    public static final String PART_MODULE = "getParticipant";
    //akey
    public static final String PART_AKEY = "akey";
    //userid
    public static final String PART_USERID = "userid";
    // CourseRegistartion
    public static final String PUTREGISTARTION = "putRegistartion";
    //getMobReports
    public static final String GETMOBREPORTS = "getMobReports";
    //updateprofile
    public static final String UPDATEPROFILE = "updateprofile";
    //course preReading
    public static final String PRE_MODULE = "getCoursePreReadingMaterial";
    //akey
    public static final String PRE_AKEY = "akey";
    //userid
    public static final String PRE_USERID = "userid";
        //course pro
    public static final  String COURSE_SESSION_PROPERTY_MODULE ="getCourseSessionProperties";
     //akey
    public static final  String COURSE_AKEY ="akey";
    //userid
    public static final  String COURSE_USERID ="userid";
    //course session
    public static final String COURSE_SESSION_MODULE ="getCourseSessions";
    //course content
    public static final String COURSE_CONTENT_MODULE ="getCourseContent";
    //banner module
    public static final String BANNER_MODULE ="getBanners";
    //Evolution
    public static final String EV_MODULE ="getEvolutionModule";
    //akey
    public static final String EV_AKEY ="akey";
    //userid
    public static final String EV_USERID ="userid";
    //course session
    public static final String COURSE_SESSION_SUBJECT_MODULE ="getSessionSubjects";
    //course session id
    public static final String SESSION_ID ="session_id";
    //subject id
    public static final String SUBJECT_ID ="subject_id";
    //course quiz
    public static final String QUIZ_MODULE ="getCourseQuiz";
    public static final String QUIZ_AKEY ="akey";
    public static final String QUIZ_USERID ="userid";
    //quiz spinner
    public static final String QUIZ_DD_MODULE ="getQuizDropDown";
     //certificate
    public static final String CER_MODULE ="getCourseCertificate";
    public static final String CER_USERID ="userid";
    //drop down
    public static final String SUB_MENU_MODULE ="getSecondaryMenu";
    public static final String SUB_MENU_USERID ="userid";
    //main menu drop down
    public static final String MAIN_MENU_MODULE ="getPrimaryMenu";
    public static final String MAIN_MENU_USERID ="userid";

    /**
     * The value does not follow the constant's name, so search by the string itself when tracing
     * where this operation is used.
     */
    public static final String SESSION_MODULE ="getScheduledCourses_coursera";
    /**
     * Most *_MODULE constants hold operation names such as getCourseQuiz. This one and CRT_MODULE
     * hold the literal "module" instead, as does ASKMODULE.
     */
    public static final String MODULE ="module";
    public static final String CRT_MODULE ="module";
    public static final String CRT_AKEY ="akey";
    public static final String CRT_USERID ="userid";
    //notify page service
    public static final String NOTIFY_MODULE ="getNotifymodel";
    public static final String NOTIFY_USERID ="userid";
    public static final String PUTVISITS ="putVisits";
    //putNotify
    public static final String PUTNOTIFY ="putNotify";
    public static final String PUTANS ="putAskAns";

    public static final String ASKEXPERT ="getAskExpert";
    //ask exp get
    public static final String ASKEXPERTVIEW ="getAskExpertview";
    //ask ans user
    public static final String ASKUSER ="userid";
    //ask ans module
    public static final String ASKMODULE ="module";
    /**
     * Like SESSION_ID, SUBJECT_ID, SCHEDULE_COURSE_ID, SESSION_PRO_ID and PARTICIPANT_ID, the
     * value is the lower-case form of the constant name.
     */
    public static final String ASK_ID ="ask_id";
    //put attendance
    public static final String PUTATTENDANCE="putAttendance";
    //url image
    public static  final String profile_img_path= Environment.getExternalStorageDirectory()+File.separator+ File.separator+".audiprofile";
    /**
     * Built the same way as profile_img_path above. The external storage root is followed by two
     * separators and then a dot-prefixed folder name, which is hidden by convention on Unix-like
     * file systems. Both paths are fixed at class load, so a later change to the storage root is
     * not picked up.
     */
    public static  final String attendance_img_path= Environment.getExternalStorageDirectory()+File.separator+ File.separator+".audiattendance";
    //point for ask module
    public static final String ASK_SAY="say";
    /**
     * The value carries a "_FLD" suffix that the constant name lacks.
     */
    public static final String PUTCOURSEQUIZ="putCourseQuiz_FLD";
    public static final String PUTEVOLUTION = "putEvolution";
    //faq
    public static final String FAQ = "faq";
    /**
     * FAQ and FAQSUBJECT hold short literals ("faq", "subject"). The getFaq and getFaqSubject
     * operation names are held separately in GETFAQ and GETFAQSUBJECT.
     */
    public static final String FAQSUBJECT = "subject";
    public static  final  String PROFILEIMG ="profileimg";
    public static  final  String PUTSCREENRECORD ="putScreen_Record";
    public static  final  String PUTBANNERREPORT ="putBannerReport";
    //attendance type
    public  static  final String GETATTENDANCETYPE ="getAttendanceType";
    //faq
    public  static  final String GETFAQ ="getFaq";
    public  static  final String GETFAQSUBJECT ="getFaqSubject";
    public  static  final String GETRECCOURSE ="getRecCourse";
    public  static  final String PUTTRAINERATTENDANCE="putTrainerAttendance";
    //participant
    public  static  final String GETPARTICIPANTFEEDBACK ="getParticipantFeedback";

    public  static  final String PUTPARTICIPANTFEEDBACK ="putParticipantFeedback";

    public static final String GETSPONAME = "getSPOname";

    public static final String GETTRAINERSESSION ="getTrainerSession";
    /**
     * This value and GETTRAINERSESSION_PROP's are abbreviated forms that differ from the constant
     * names, for example "getTrSesPartPro".
     */
    public static final String GETTRAINERSESSION_PARTICIPANT ="getTrainerSesPart";
    public static final String GETTRAINERSESSION_PROP ="getTrSesPartPro";
    public static final String GETTRSESPARTPROQUIZ ="getTrSesPartProQuiz";
    public static final String GETTRAINERCOURSE  ="getTrainerCourse";
    public static final String GETTRAINERDIARY  ="getTrainerDiary";

    //schedule courseid
    public static final String SCHEDULE_COURSE_ID ="schedule_course_id";
    //online call
    public static final String GETONLINECOURSESESSIONS= "getOnlineCourseSessions";
    public static final String GETONLINESESSIONSUBJECTS= "getOnlineSessionSubjects";
    //session id
    public static final String SESSION_PRO_ID ="session_pro_id";
    //getAttendance
    public static final String GETATTENDANCE= "getAttendance";

    public static final String GETTRAINERATTENDANCE= "getTrainerAttendance";
    public static final String PARTICIPANT_ID="participant_id";
}
