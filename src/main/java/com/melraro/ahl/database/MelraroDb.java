/*
 * Defines the schema of the app's local SQLite file and creates it through SQLiteOpenHelper. Each
 * table's CREATE statement is held as a string field, and onCreate runs them in a fixed order,
 * seeding ask_expert with one row right after that table exists. onUpgrade sends control down the
 * same path. Callers build the helper with a Context and then get a database through the inherited
 * getReadableDatabase or getWritableDatabase, and the first such call on a missing file triggers
 * onCreate. Several tables declare UNIQUE ... ON CONFLICT REPLACE, so loading the same key again
 * overwrites the earlier row instead of adding another.
 */
package com.melraro.ahl.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Column types follow SQLite affinity rules, so VARCHAR lengths are not enforced, and a declared
 * type such as INTEGER TEXT or TINYINT gets integer affinity. Only a column declared exactly
 * INTEGER PRIMARY KEY becomes an alias for the rowid.
 */
public class MelraroDb extends SQLiteOpenHelper {
  /**
   * SQLiteOpenHelper resolves this file name in the app's default database directory. Changing it
   * makes the app start from a new file built by onCreate, while the old file stays on disk.
   */
  public static final String DATABASE_NAME = "audi.db";
  /**
   * SQLiteOpenHelper stores this number in the file after onCreate. Raising it makes the next open
   * call onUpgrade. Lowering it below the stored value makes the open fail, because the default
   * onDowngrade throws.
   */
  public static final int DATABASE_VERSION = 1;
  /**
   * The statement has no WHERE clause, so executing it removes every row of course_quiz, including
   * stored user responses. onCreate does not run it; it is only a statement string.
   */
  public String Delete_Quiz = "Delete from course_quiz ";
  /**
   * Holds the Context given to the constructor, which also passes it to SQLiteOpenHelper to locate
   * the database file.
   */
  public Context m_context;
  /**
   * Has the same columns as user_login below, but is keyed on user_name instead of userid. A plain
   * insert that repeats a user_name therefore fails with a constraint error instead of replacing
   * the row.
   */
  String MOBILE_REGISTRATION = "CREATE TABLE IF NOT EXISTS mobile_registration("
      + "userid VARCHAR(50) ,"
      + "akey VARCHAR(50),"
      + "user_display_name VARCHAR(50),"
      + "mobile VARCHAR(50),"
      + "role_id VARCHAR(50),"
      + "user_name VARCHAR(200) PRIMARY KEY,"
      + "imei VARCHAR(200),"
      + "emp_code VARCHAR(150),"
      + "version VARCHAR(150),"
      + "status VARCHAR(50),"
      + "istrainer VARCHAR(50),"
      + "profile_image_url VARCHAR(50))";
  //===============User Login ============================
  String USER_LOGIN = "CREATE TABLE IF NOT EXISTS user_login("
      + "userid VARCHAR(50) PRIMARY KEY,"
      + "akey VARCHAR(50),"
      + "user_display_name VARCHAR(50),"
      + "mobile VARCHAR(50),"
      + "role_id VARCHAR(50),"
      + "user_name VARCHAR(200),"
      + "imei VARCHAR(200),"
      + "emp_code VARCHAR(150),"
      + "version VARCHAR(150),"
      + "status VARCHAR(50),"
      + "istrainer VARCHAR(50),"
      + "profile_image_url VARCHAR(50))";
  // ==============user Attendance =========
  String USER_ATTEND = "CREATE TABLE IF NOT EXISTS user_attend("
      + "userid VARCHAR(50) PRIMARY KEY,"
      + "attend_type VARCHAR(50),"
      + "attend_status VARCHAR(50),"
      + "attend_date VARCHAR(50),"
      + "latitude VARCHAR(50),"
      + "longitude VARCHAR(50),"
      + "file_path VARCHAR(200),"
      + "file_name VARCHAR(150),"
      + "file_type VARCHAR(150),"
      + "status VARCHAR(50))";
  // ============== profile_master ================
  String PROFILE_MASTER = "CREATE TABLE IF NOT EXISTS profile_master("
      + "profile_id INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "profile_code VARCHAR(20), "
      + "profile_status VARCHAR(15), "
      + "profile_name VARCHAR(100))";
  //================= Main Menu ====================
  String MAIN_MENU = "CREATE TABLE IF NOT EXISTS main_menu("
      + "main_menu_id INTEGER PRIMARY KEY,"
      + "menu_code VARCHAR(50),"
      + "menu_title VARCHAR(50) NOT NULL,"
      + "menu_description VARCHAR(50) NOT NULL,"
      + "menu_icon_path VARCHAR(50),"
      + "menu_status VARCHAR(50))";
  //================= Sub Menu ====================
  String SUB_MENU = "CREATE TABLE IF NOT EXISTS sub_menu("
      + "sub_menu_id INTEGER PRIMARY KEY,"
      + "main_menu_id INT NOT NULL,"
      + "sub_menu_code VARCHAR(20),"
      + "sub_menu_title VARCHAR(20),"
      + "sub_menu_description VARCHAR(25) NOT NULL,"
      + "sub_name_icon_path VARCHAR(100),"
      + "sub_menu_status VARCHAR(25) NOT NULL,"
      + "sub_menu_delivery_type VARCHAR(25),"
      + "sub_menu_delivery_link VARCHAR(500))";
  //============= Home Menus ======================
  String HOME_MENUS = "CREATE TABLE IF NOT EXISTS home_menus("
      + "sub_menu_id INTEGER PRIMARY KEY,"
      + "main_menu_id INT,"
      + "sub_menu_title VARCHAR(50),"
      + "sub_name_icon_data TEXT)";
  //============ Menu Access ====================
  String MENU_ACCESS = "CREATE TABLE IF NOT EXISTS menu_access("
      + "acess_id INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "user_id INT NOT NULL,"
      + "profile_id  INT NOT NULL,"
      + "sub_menu_id INT NOT NULL)";
  //========== delivery mode ==================
  String DELIVERY_MODE = "CREATE TABLE IF NOT EXISTS " + "course_delivery_mode" + " ("
      + "mode_id INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "delivery_mode_code VARCHAR(25),"
      + "delivery_mode VARCHAR(250) NOT NULL,"
      + "delivery_mode_description VARCHAR(50))";
  //========== last sync time =================
  String LAST_SYNC_TIME = "CREATE TABLE IF NOT EXISTS last_sync_time ("
      + "sync_id INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "dmode_id INT NOT NULL,"
      + "last_sync_time DATETIME)";
  // ============= Scheduled courses ==============
  String SCHEDULED_COURSES = "CREATE TABLE IF NOT EXISTS scheduled_courses("
      + "schedule_course_id INTEGER TEXT PRIMARY KEY,"
      + "user_id INTEGER TEXT,"
      + "dmode_id INTEGER TEXT NOT NULL,"
      + "course_id INTEGER TEXT NOT NULL,"
      + "schedule_course_code VARCHAR(25) NOT NULL,"
      + "course_name VARCHAR(500) NOT NULL,"
      + "schedule_course_title VARCHAR(500) NOT NULL,"
      + "schedule_start_date TEXT NOT NULL,"
      + "schedule_end_date INTEGER TEXT ,"
      + "enable_nextscreen_sequence INTEGER TEXT ,"
      + "pre_reading_enable TEXT NOT NULL,"
      + "next_screen_id TEXT NOT NULL,"
      + "content_visibility TEXT NOT NULL,"
      + "quiz_time TEXT NOT NULL,"
      + "max_attempts TEXT NOT NULL,"
      + "meeting_url TEXT NOT NULL,"
      + "status VARCHAR(50) NOT NULL,"
      + "course_image_path TEXT NOT NULL,"
      + "course_description TEXT NOT NULL,"
      + "author_name TEXT NOT NULL,"
      + "course_type TEXT NOT NULL)";
  // ================= Course certificate ================
  String COURSE_CERTIFICATE = "CREATE TABLE IF NOT EXISTS course_certificate("
      + "certificate_id INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "schedule_course_id TEXT NOT NULL,"
      + "grade VARCHAR(100),"
      + "min_score INT NOT NULL,"
      + "max_score INT NOT NULL,"
      + "badge VARCHAR(100))";
  //============ course reading meterial =================
  String COURSE_READING_MATERIAL = "CREATE TABLE IF NOT EXISTS course_pre_reading_meterial("
      + "pre_reading_id INTEGER PRIMARY KEY NOT NULL,"
      + "schedule_course_id INT NOT NULL,"
      + "user_id INT NOT NULL,"
      + "dmode_id INT NOT NULL,"
      + "course_id INT NOT NULL,"
      + "subject_id INT NOT NULL,"
      + "pre_read_code VARCHAR(25),"
      + "pre_read_title VARCHAR(500) NOT NULL,"
      + "pre_read_desc VARCHAR(500),"
      + "max_attempts INT NOT NULL)";
  //===================== Course Session =============
  String COURSE_SESSIONS = "CREATE TABLE IF NOT EXISTS course_sessions("
      + "cs_id INTEGER PRIMARY KEY  ,"
      + "user_id INT NOT NULL,"
      + "schedule_course_id INT NOT NULL,"
      + "dmode_id INT NOT NULL,"
      + "course_id INT NOT NULL,"
      + "session_id INT NOT NULL,"
      + "session_code VARCHAR(50),"
      + "session_name VARCHAR(500) NOT NULL,"
      + "session_start_date DATETIME,"
      + "session_end_date DATETIME,"
      + "session_seq_order TINYINT NOT NULL,"
      + "pass_lock TINYINT NOT NULL,"
      + "password_text VARCHAR(25) NOT NULL,"
      + "cutoff_score INT,"
      + "next_screen_id INT NOT NULL,"
      + "enable_nextscreen_sequence TINYINT NOT NULL,"
      + "content_visibility TINYINT NOT NULL,"
      + "quiz_time INT NOT NULL,"
      + "max_attempts INT NOT NULL,"
      + "status VARCHAR(25) NOT NULL,"
      + "session_image_path TEXT NOT NULL)";
  //================ Course Session Properties =================
  String COURSE_SESSION_PROPERTIES = "CREATE TABLE IF NOT EXISTS course_session_properties("
      + "csp_id INTEGER PRIMARY KEY ,"
      + "user_id INT NOT NULL,"
      + "cs_id INT NOT NULL,"
      + "dmode_id INT NOT NULL,"
      + "schedule_course_id INT NOT NULL,"
      + "course_id INT NOT NULL,"
      + "session_id VARCHAR(50),"
      + "property_id VARCHAR(500) NOT NULL,"
      + "property_code VARCHAR(500) NOT NULL,"
      + "property_name VARCHAR(500) NOT NULL,"
      + "property_seq_order TINYINT NOT NULL,"
      + "property_lock_enable TINYINT NOT NULL,"
      + "property_pass_text VARCHAR(25) NOT NULL,"
      + "property_cutoff_score INT,"
      + "property_gain_score INT NOT NULL,"
      + "next_screen_id TINYINT NOT NULL,"
      + "enable_nextscreen_sequence TINYINT NOT NULL,"
      + "content_visibility INT NOT NULL,"
      + "quiz_time INT NOT NULL,"
      + "max_attempts INT NOT NULL,"
      + "status VARCHAR(25) NOT NULL)";
  //===================== Session Subject ==================
  String SESSION_SUBJECTS = "CREATE TABLE IF NOT EXISTS session_subjects("
      + "ssid INTEGER PRIMARY KEY ,"
      + "user_id INT NOT NULL,"
      + "cs_id INT NOT NULL,"
      + "dmode_id INT NOT NULL,"
      + "schedule_course_id INT NOT NULL,"
      + "csp_id INT NOT NULL,"
      + "course_id VARCHAR(50),"
      + "session_id VARCHAR(500) NOT NULL,"
      + "property_id VARCHAR(500) NOT NULL,"
      + "subject_id VARCHAR(500) NOT NULL,"
      + "subject_code TINYINT NOT NULL,"
      + "subject_name TINYINT NOT NULL,"
      + "subject_desc VARCHAR(25) NOT NULL,"
      + "subject_seq_order INT,"
      + "subject_lock_enable INT NOT NULL,"
      + "sub_pass_text TINYINT NOT NULL,"
      + "sub_cutoff_score TINYINT NOT NULL,"
      + "sub_gain_score INT NOT NULL,"
      + "next_screen_id INT NOT NULL,"
      + "enable_nextscreen_sequence INT NOT NULL,"
      + "content_visibility INT NOT NULL,"
      + "quiz_time INT NOT NULL,"
      + "max_attempts INT NOT NULL,"
      + "status VARCHAR(25) NOT NULL)";
  //===================Course Content ===============

  String COURSE_CONTENT = "CREATE TABLE IF NOT EXISTS "
      + " course_contnet "
      + "(content_id INTEGER PRIMARY KEY , "
      + "user_id INT NOT NULL, "
      + "course_id INT NOT NULL,"
      + "session_id INT NOT NULL,"
      + "dmode_id INT NOT NULL,"
      + "session_pro_id INT NOT NULL,"
      + "schedule_course_id INT NOT NULL,"
      + "subject_id INT NOT NULL,"
      + "content_name VARCHAR(50),"
      + "file_name VARCHAR(50),"
      + "content_status VARCHAR(50),"
      + "file_type VARCHAR(1000) ,"
      + "file_path VARCHAR(50) , "
      + "thumbnail_image VARCHAR(25), "
      + " thumbnail_image_path VARCHAR(500) NOT NULL, "
      + " download_status INT NOT NULL, "
      + "ssid INT NOT NULL,"
      + "next_screen_id INT NOT NULL,"
      + "enable_nextscreen_sequence INT NOT NULL "
      + ")";
  //========== Content File================
  String CONTENT_FILE = "CREATE TABLE IF NOT EXISTS content_file(" +
      "content_file_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
      "content_file_size INTEGER NOT NULL DEFAULT 0," +
      "content_file_name TEXT NULL," +
      "UNIQUE(" + "content_file_name" + ") ON CONFLICT REPLACE)";
  //============== Course Quiz ======================

  String COURSE_QUIZ = "CREATE TABLE IF NOT EXISTS " + " course_quiz"
      + "(" + "mobile_p_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
      + "question_id INTEGER,"
      + "subject_id INTEGER,"
      + "session_pro_id INTEGER,"
      + "session_id INTEGER,"
      + "course_id INTEGER,"
      + "schedule_course_id INTEGER,"
      + "dmode_id INTEGER,"
      + "user_id INTEGER,"
      + "question_type INTEGER NOT NULL DEFAULT 1,"
      + "quiz_text TEXT NULL,"
      + "quiz_image_filepath TEXT NULL,"
      + "option_type INTEGER NOT NULL DEFAULT 1,"
      + "comment_enable INTEGER NOT NULL DEFAULT 0,"
      + "no_of_option INTEGER,"
      + "option_A TEXT NULL,"
      + "option_B TEXT NULL,"
      + "option_C TEXT NULL,"
      + "option_D TEXT NULL,"
      + "option_E TEXT NULL,"
      + "option_F TEXT NULL,"
      + "option_G TEXT NULL,"
      + "option_H TEXT NULL,"
      + "correct_answer TEXT NULL,"
      + "min_score INTEGER NOT NULL DEFAULT 0,"
      + "max_score INTEGER NOT NULL DEFAULT 0,"
      + "max_rating INTEGER NOT NULL DEFAULT 0,"
      + "max_marks INTEGER NOT NULL DEFAULT 0,"
      + "user_response TEXT NULL,"
      + "marks_gain INTEGER,"
      + "score_gain INTEGER,"
      + "rating_gain INTEGER,"
      + "comments TEXT NULL,"
      + "attempt_status  TEXT NOT NULL DEFAULT 'NEW',"
      + "quiz_time INTEGER NOT NULL DEFAULT 0,"
      + "quiz_end_time TEXT NOT NULL DEFAULT '9999-99-99 99:99:99',"
      + "no_of_attempts INTEGER NOT NULL DEFAULT 0,"
      + "user_response_time TEXT NULL,"
      + "sync_mode TEXT NULL,"
      + "quiz_id TEXT NULL,"
      + "ssid TEXT NULL,"
      + "quiz_code TEXT NULL,"
      + "question_type_code TEXT NULL,"
      + "option_type_code TEXT NULL,"
      + "upload_file_enable INTEGER NOT NULL DEFAULT 0,"
      + "upload_file TEXT NULL,"
      + "UNIQUE(" + "question_id,subject_id,session_pro_id,"
      + "session_id,course_id,dmode_id,user_id,schedule_course_id"
      + ") ON CONFLICT REPLACE)";

  /**
   * Drop-down answer values of quiz questions, several per question_id. Loading the same value for
   * the same question again replaces the row instead of adding a duplicate.
   */
  String COURSE_QUIZ_DD = "CREATE TABLE IF NOT EXISTS " + " course_quiz_dd"
      + "(" + "question_id INTEGER,"
      + "value TEXT NULL,"
      + "UNIQUE(" + "question_id,value" + ") ON CONFLICT REPLACE)";

  //================== Course PArticipants ===================
  String COURSE_PARTICIPANT = "CREATE TABLE IF NOT EXISTS "
      + "participant_view"
      + "("
      + "mobile_p_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
      + "user_id INT NOT NULL, "
      + "dmode_id INT NOT NULL,"
      + "schedule_course_id INT NOT NULL,"
      + "course_id INT NOT NULL,"
      + "participant_id INT NOT NULL,"
      + "participant_name INT NOT NULL,"
      + "next_screen_id VARCHAR(50),"
      + "enable_nextscreen_sequence VARCHAR(50),"
      + "status VARCHAR(1000) ,"
      + "UNIQUE(" + "user_id,dmode_id,schedule_course_id,course_id,participant_id"
      + ") ON CONFLICT REPLACE)";
  /**
   * ask_id is an AUTOINCREMENT key and there is no UNIQUE clause, so every insert adds a new row.
   * created_date is stored as text in the yyyy-MM-dd HH:mm:ss shape produced below.
   */
  String ASK_EXPERT_QUERY = "CREATE TABLE IF NOT EXISTS ask_expert(" +
      "ask_id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "user_id INTEGER," +
      "type_id INTEGER," +
      "message TEXT," +
      "created_date TEXT)";
  /**
   * Evaluated once, when the helper object is constructed, using the default locale and time zone.
   * The seeded row therefore carries the construction time, not the moment the insert runs.
   */
  String created_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  /**
   * Built by concatenation at construction, so its timestamp is fixed from then on. It sets
   * type_id 2 and user_id 1 and leaves ask_id to AUTOINCREMENT. A message containing an apostrophe
   * would need that character doubled to keep the SQL valid.
   */
  String Insert_Ask_Expert = "insert into ask_expert (message,type_id,user_id,created_date) " +
      "values(" + "'Hi, How can i help you'" + ", " + 2 + ", " + 1 + ", " + "'" + created_date + "')";
  /**
   * One row per user_id and p_id pair, and re-inserting the same pair replaces the old row. Both
   * columns allow NULL, and SQLite treats NULLs as distinct in a UNIQUE constraint. Rows with a
   * NULL in either column therefore never conflict and simply accumulate.
   */
  String NOTIFY_QUERY = "CREATE TABLE IF NOT EXISTS notify(" +
      "mobile_id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "user_id INTEGER," +
      "p_id INTEGER," +
      "text TEXT," +
      "delivery_time TEXT," +
      "read_status TEXT " +
      ",UNIQUE(" + "user_id,p_id" + ") ON CONFLICT REPLACE)";
  /**
   * ev_module_id is both the AUTOINCREMENT key and UNIQUE. Inserting a row with an existing
   * ev_module_id replaces that row, while inserting without one assigns the next id.
   */
  String EV_MODULE_QUERY = "CREATE TABLE IF NOT EXISTS ev_module(" +
      "ev_module_id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "ev_module_name TEXT," +
      "ev_module_status TEXT," +
      "UNIQUE(" + "ev_module_id" + ") ON CONFLICT REPLACE)";
  /**
   * Keeps one row per combination of schedule_course_id, user_id, dmode_id and course_id.
   * Inserting the same four ids again deletes the old row and inserts the new one, which receives
   * a fresh certificate_id unless one is supplied.
   */
  String CERTIFICATE_QUERY = "CREATE TABLE IF NOT EXISTS certificate(" +
      "certificate_id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "schedule_course_id INTEGER ," +
      "schedule_course_title TEXT," +
      "user_id INTEGER ," +
      "user_name TEXT," +
      "dmode_id INTEGER ," +
      "dmode_name TEXT," +
      "course_id INTEGER ," +
      "course_name TEXT," +
      "status TEXT," +
      "UNIQUE(" + "schedule_course_id,user_id,dmode_id,course_id" + ") ON CONFLICT REPLACE)";
  /**
   * No primary key is declared, so rows are identified by the implicit rowid. The UNIQUE on mr_id
   * makes a reload of the same mr_id overwrite the previous row.
   */
  String MOBILE_REPORT_QUERY = "CREATE TABLE IF NOT EXISTS mobilereport(" +
      "mr_id INTEGER," +
      "title TEXT," +
      "desc TEXT," +
      "url_link TEXT," +
      "status TEXT," +
      "UNIQUE(" + "mr_id" + ") ON CONFLICT REPLACE)";
  /**
   * There is no unique constraint, so recording the same screen twice appends two rows. Every
   * column except sr_id is stored as text.
   */
  String SCREEN_RECORD = "CREATE TABLE IF NOT EXISTS screen_record(" +
      "sr_id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "userid TEXT," +
      "mode_id TEXT," +
      "screen_mode TEXT," +
      "screen_name TEXT," +
      "screen_list_id TEXT)";
  /**
   * These column-type fragments begin with a space so they can be appended directly after a column
   * name, with COMMA placed between column definitions.
   */
  private static final String COMMA = ",";
  private static final String TYPE_DOUBLE = " DOUBLE NULL";
  private static final String TEXT_TYPE = " TEXT NULL";
  private static final String TYPE_INTEGER = " INTEGER";
  /**
   * Has an AUTOINCREMENT id and a text sync_status, but no UNIQUE clause. Inserting the same visit
   * data again creates a second row with a new id.
   */
  public static final String INFO_VISIT_QUERY = "CREATE TABLE IF NOT EXISTS info_visit(" +
      "id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "p_id INTEGER," +
      "user_id INTEGER," +
      "location_id TEXT NULL," +
      "hcp_id TEXT NULL," +
      "latitude TEXT NULL," +
      "longitude TEXT NULL," +
      "current_date TEXT NULL," +
      "flag TEXT NULL," +
      "sync_status TEXT NULL)";
  /**
   * No foreign keys are declared, so SQLite does not check that infopid or ed_visit_mob_id match
   * any row in another table.
   */
  public static final String INFO_VISIT_DETAIL_QUERY = "CREATE TABLE IF NOT EXISTS info_visit_detail(" +
      "id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "infopid INTEGER," +
      "ed_visit_mob_id INTEGER," +
      "ed_visit_id TEXT NULL," +
      "user_id INTEGER," +
      "info_id TEXT NULL," +
      "sync_status TEXT NULL," +
      "current_date TEXT NULL)";

  /**
   * Like the two tables above, it has an AUTOINCREMENT id, text date and sync_status columns, and
   * no UNIQUE clause, so repeated inserts are kept as separate rows.
   */
  public static final String ED_LOCAL_STORAGE_QUERY = "CREATE TABLE IF NOT EXISTS ed_local_storage(" +
      "id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "user_id INTEGER," +
      "hcp_id TEXT NULL," +
      "slide_no TEXT NULL," +
      "time_spent TEXT NULL," +
      "current_date TEXT NULL," +
      "info_id TEXT NULL," +
      "sync_status TEXT NULL)";
  /**
   * banner_id is declared INTEGER PRIMARY KEY and so aliases the rowid. Inserting an existing
   * banner_id fails with a constraint error, while inserting without one assigns a value above the
   * current maximum.
   */
  public static final String BANNERS_QUERY = "CREATE TABLE IF NOT EXISTS banners("
      + "banner_id INTEGER PRIMARY KEY NOT NULL,"
      + "banner_order INT NOT NULL,"
      + "banner_code VARCHAR(25) NOT NULL,"
      + "banner_title VARCHAR(500) NOT NULL,"
      + "banner_desc VARCHAR(500) NOT NULL,"
      + "banner_icon_path VARCHAR(500) NOT NULL,"
      + "banner_url TEXT)";
  /**
   * A separate table from last_sync_time above. It holds only an id and a text last_sync value,
   * with no dmode_id column.
   */
  public static final String LASTSYNC_QUERY = "CREATE TABLE IF NOT EXISTS lastsync("
      + "id INTEGER PRIMARY KEY AUTOINCREMENT," +
      "last_sync TEXT)";

  /**
   * Creating the helper is cheap and touches no file. Each instance also snapshots its own
   * created_date while its fields initialise.
   */
  public MelraroDb(Context context) {
    // The null factory selects the default cursor type. The file is opened, or created, only on
    // the first getReadableDatabase or getWritableDatabase call.
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    m_context = context;
  }

  /**
   * SQLiteOpenHelper calls this only when the file has no stored version yet. It runs inside a
   * transaction that is committed after it returns, so an exception from any statement rolls back
   * every table and the next open retries creation.
   */
  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // No table declares a foreign key, so creation order matters only for ask_expert, whose seed
    // insert must follow its CREATE statement.
    sqLiteDatabase.execSQL(MOBILE_REGISTRATION);
    sqLiteDatabase.execSQL(USER_LOGIN);
    sqLiteDatabase.execSQL(USER_ATTEND);
    sqLiteDatabase.execSQL(PROFILE_MASTER);
    sqLiteDatabase.execSQL(MAIN_MENU);
    sqLiteDatabase.execSQL(SUB_MENU);
    sqLiteDatabase.execSQL(HOME_MENUS);
    sqLiteDatabase.execSQL(MENU_ACCESS);
    sqLiteDatabase.execSQL(DELIVERY_MODE);
    sqLiteDatabase.execSQL(LAST_SYNC_TIME);
    sqLiteDatabase.execSQL(LASTSYNC_QUERY);
    sqLiteDatabase.execSQL(SCHEDULED_COURSES);
    sqLiteDatabase.execSQL(COURSE_CERTIFICATE);
    sqLiteDatabase.execSQL(COURSE_READING_MATERIAL);
    sqLiteDatabase.execSQL(COURSE_SESSIONS);
    sqLiteDatabase.execSQL(COURSE_SESSION_PROPERTIES);
    sqLiteDatabase.execSQL(SESSION_SUBJECTS);
    // course_quiz and course_quiz_dd share question_id values, but no constraint links them, so
    // rows in either table can exist without matching rows in the other.
    sqLiteDatabase.execSQL(COURSE_QUIZ);
    sqLiteDatabase.execSQL(COURSE_QUIZ_DD);
    // The table this creates is named course_contnet, and other queries must use that exact
    // spelling. The spaces around the name in the statement are ignored by SQLite.
    sqLiteDatabase.execSQL(COURSE_CONTENT);
    sqLiteDatabase.execSQL(CONTENT_FILE);
    sqLiteDatabase.execSQL(COURSE_PARTICIPANT);
    sqLiteDatabase.execSQL(ASK_EXPERT_QUERY);
    // On a fresh file, this seeded row gets ask_id 1 because the AUTOINCREMENT sequence for
    // ask_expert starts empty.
    sqLiteDatabase.execSQL(Insert_Ask_Expert);
    sqLiteDatabase.execSQL(NOTIFY_QUERY);
    sqLiteDatabase.execSQL(EV_MODULE_QUERY);
    sqLiteDatabase.execSQL(CERTIFICATE_QUERY);
    sqLiteDatabase.execSQL(MOBILE_REPORT_QUERY);
    sqLiteDatabase.execSQL(BANNERS_QUERY);
    sqLiteDatabase.execSQL(INFO_VISIT_QUERY);
    sqLiteDatabase.execSQL(INFO_VISIT_DETAIL_QUERY);
    sqLiteDatabase.execSQL(ED_LOCAL_STORAGE_QUERY);
    // A new table must be added to this sequence, because onUpgrade creates tables only by calling
    // this method.
    sqLiteDatabase.execSQL(SCREEN_RECORD);
  }

  // ======================== UPDATE ===========================
  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    // oldVersion and newVersion are not consulted. Because every statement uses IF NOT EXISTS,
    // tables that already exist keep their old columns and data, and only missing tables are
    // created. The ask_expert seed insert has no such guard and adds another row on each upgrade.
    onCreate(sqLiteDatabase);
  }
}
