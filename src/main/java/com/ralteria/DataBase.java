/*
 * Ships a prebuilt SQLite question bank with the app and copies it into the app's database
 * directory on first use. It then serves shuffled question lists and per-level progress from that
 * file. Table names are built from the quiz name, a language part and a level. For example, quiz
 * "Java" in English at level 2 reads "JavaEn_Level2", its bonus set reads "JavaEn_Level2Bonus",
 * and its progress is stored in "JavaEn_activeLevel". Any non-null language other than "en" swaps
 * "En_" for "Heb_". Each constructor call makes sure the file exists before any query runs.
 */
package com.ralteria;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class DataBase extends SQLiteOpenHelper {

    // Members //
    private static String DB_PATH = "/data/data/com.ralteria/databases/";
    /**
     * File name both in the assets folder and on the device.
     */
    private static String DB_NAME = "questionBank.db";
    /**
     * Written into the copied file so SQLiteOpenHelper finds a matching version and leaves the
     * file alone; raising it triggers onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 3;

    private SQLiteDatabase myDataBase;
    private final Context myContext;
    /**
     * Static and overwritten by every language-dependent query, so all instances share the last
     * computed name.
     */
    private static String TABLE_NAME = "";

    // Column names
    private static final String KEY_ID = "id";
    private static final String QUESTION = "question";
    private static final String CODE_TEXT = "code_text";
    private static final String IS_CODE = "isCode";
    private static final String CHOICE1 = "choice1";
    private static final String CHOICE2 = "choice2";
    private static final String CHOICE3 = "choice3";
    private static final String CHOICE4 = "choice4";
    private static final String STATUS1 = "status_choice1";
    private static final String STATUS2 = "status_choice2";
    private static final String STATUS3 = "status_choice3";
    private static final String STATUS4 = "status_choice4";

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DataBase(Context context) {

        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // DB_PATH is static and is rewritten from the context's real database directory, replacing
        // the hard-coded default for every instance.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        createDataBase();

    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase(){

        // The copy happens only when the file cannot be opened, so an existing file and its
        // progress flags are kept.
        boolean dbExist = checkDataBase();

        if(!dbExist){
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Releases the helper's handle on the empty file before it is overwritten byte by
            // byte.
            this.close();

            try {

                copyDataBase();

            } catch (IOException e) {

                // The checked IOException becomes an unchecked Error, so a failed copy aborts the
                // constructor.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){

        SQLiteDatabase checkDb = null;

        try{
            // Opening read-only is just an existence test; a missing or unreadable file raises
            // SQLiteException and leaves checkDb null.
            checkDb = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){
            //database does't exist yet.
        }

        if(checkDb != null){

            checkDb.close();

        }

        return checkDb != null ? true : false;

    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase() throws IOException{

        //Open your local db as the input stream
        InputStream myInput = getClass().getResourceAsStream("/assets/databases/"+ DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        while ((length = myInput.read(buffer))>0){

            myOutput.write(buffer, 0, length);

        }

        //Set the version of the copied database, then close the streams
        try {
            // Stamps DATABASE_VERSION into the copied file; a SQLiteException here is ignored and
            // the copy is kept.
            SQLiteDatabase checkDb = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            checkDb.setVersion(DATABASE_VERSION);
            checkDb.close();
        }catch(SQLiteException e){
        }
        // The output is flushed and closed only after the version write.
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // Opens a read-only handle kept in myDataBase; the query methods below use
        // getReadableDatabase instead, and this handle is released by close().
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        if(myDataBase != null)

            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Deletes the file, so the next DataBase constructor copies a fresh one from the assets
        // and stored progress flags are reset.
        myContext.deleteDatabase(DB_NAME);

    }

    /**
     * quizName is used directly as the table name. The loop keeps overwriting i, so the result is
     * the levelNumber of the last finished row in cursor order, or 0 when no row is finished.
     */
    public int getLevelFinishedNumber(String quizName, int levelNumber) {

        int i = 0;

        String selectQuery = "SELECT " + "levelNumber" + " FROM " + quizName + " WHERE isFinished = '1'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Keeps the level number of the last finished row
        if (cursor.moveToFirst()) {

            do {
                i = cursor.getInt(0);
            }
            while (cursor.moveToNext());

        }
        cursor.close();

        return i;

    }
    public boolean getLevelFinishedStatus(String quizName, int levelNumber) {

        int i = 0;

        // Same language rule as elsewhere: null or "en" picks the English progress table.
        if(!"en".equals(MainActivity.language) && MainActivity.language!=null){ //Levels in Hebrew
            TABLE_NAME = quizName+"Heb_"+"activeLevel";
        }
        else {
            TABLE_NAME = quizName+"En_"+"activeLevel";
        }

        // Only the first matching row is read; no row, or any value other than 1, gives false.
        String selectQuery = "SELECT " + "isFinished" + " FROM " + TABLE_NAME + " WHERE levelNumber = " + "'" + levelNumber + "'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Only the first row is checked
        if (cursor.moveToFirst()) {
            i = cursor.getInt(0);
        }
        cursor.close();

        if(i==1){
            return true;
        } else return false;

    }

    public void setLevelAsFinished(String quizName, int levelNumber){
        if(!"en".equals(MainActivity.language) && MainActivity.language!=null){ //Levels in Hebrew
            TABLE_NAME = quizName+"Heb_"+"activeLevel";
        }
        else {
            TABLE_NAME = quizName+"En_"+"activeLevel";
        }
        // getReadableDatabase normally returns the same writable handle as getWritableDatabase,
        // which these UPDATE statements need.
        String selectQuery = "UPDATE " + TABLE_NAME + " SET isFinished = 1" + " WHERE levelNumber = " + levelNumber;
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(selectQuery);
        // Finishing a level unlocks the next one: finishing level 2 sets isActive = 1 on level 3,
        // and finishing level 4 unlocks nothing.
        if(levelNumber!=4) // the fourth level is the last one, so there is no next level to activate
            db.execSQL("UPDATE " + TABLE_NAME + " SET isActive = 1" + " WHERE levelNumber = " + (levelNumber+1));


    }

    public boolean getLevelActiveStatus(String quizName, int levelNumber) {

        int i = 0;

        if(!"en".equals(MainActivity.language) && MainActivity.language!=null){ //Levels in Hebrew
            TABLE_NAME = quizName+"Heb_"+"activeLevel";
        }
        else {
            TABLE_NAME = quizName+"En_"+"activeLevel";
        }

        // Same single-row rule as getLevelFinishedStatus: only an isActive value of 1 returns
        // true.
        String selectQuery = "SELECT " + "isActive" + " FROM " + TABLE_NAME + " WHERE levelNumber = " + "'" + levelNumber + "'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Only the first row is checked
        if (cursor.moveToFirst()) {
            i = cursor.getInt(0);
        }
        cursor.close();

        if(i==1){
            return true;
        } else return false;

    }

    public ArrayList<Question> getAllQuestionsList(String quizName, int level, String type) {

        ArrayList<Question> questionsList = new ArrayList<Question>();
        // The language test picks which copy of the question tables is read; the level number is
        // appended below.
        if(!"en".equals(MainActivity.language) && MainActivity.language!=null){ //Levels in Hebrew
            TABLE_NAME = quizName+"Heb_"+"Level";
        }
        else {
            TABLE_NAME = quizName+"En_"+"Level";
        }
        String selectQuery = "SELECT * FROM " + TABLE_NAME + level;
        // Any type other than "regular" selects the level's Bonus table.
        if(type.equals("regular")){
            selectQuery = "SELECT * FROM " + TABLE_NAME + level;
        }
        else {
            selectQuery = "SELECT * FROM " + TABLE_NAME + level+"Bonus";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {

            do {

                String question = cursor.getString(cursor.getColumnIndex(QUESTION));
                int isCode = cursor.getInt(cursor.getColumnIndex(IS_CODE));
                // code_text must be non-null in every row, since the tab replacement runs even for
                // plain questions; each tab becomes eight spaces for display.
                String codeText = cursor.getString(cursor.getColumnIndex(CODE_TEXT)).replaceAll("\t","        ");
                String choice1Value = cursor.getString(cursor.getColumnIndex(CHOICE1));
                int choice1Status = cursor.getInt(cursor.getColumnIndex(STATUS1));
                Answer answer1 = new Answer(choice1Value, choice1Status);
                String choice2Value = cursor.getString(cursor.getColumnIndex(CHOICE2));
                int choice2Status = cursor.getInt(cursor.getColumnIndex(STATUS2));
                Answer answer2 = new Answer(choice2Value, choice2Status);
                String choice3Value = cursor.getString(cursor.getColumnIndex(CHOICE3));
                int choice3Status = cursor.getInt(cursor.getColumnIndex(STATUS3));
                Answer answer3 = new Answer(choice3Value, choice3Status);
                String choice4Value = cursor.getString(cursor.getColumnIndex(CHOICE4));
                int choice4Status = cursor.getInt(cursor.getColumnIndex(STATUS4));
                Answer answer4 = new Answer(choice4Value, choice4Status);

                // An isCode of 0 builds a plain question; any other value builds a code question
                // that carries codeText.
                if (isCode == 0)
                    questionsList.add(new Question(question,
                            answer1,
                            answer2,
                            answer3,
                            answer4));
                else
                    questionsList.add(new Question(question,
                            true,
                            codeText,
                            answer1,
                            answer2,
                            answer3,
                            answer4));

            }
            while (cursor.moveToNext());

        }
        cursor.close();

        // Shuffled so each load presents the questions in a new order.
        Collections.shuffle(questionsList);

        return questionsList;

    }

    public ArrayList<Question> getAllQuestionsListFromTwoQuizzes(String quizName1, String quizName2, int level, String type) {

        ArrayList<Question> questionsList = new ArrayList<Question>();
        ArrayList<Question> questionsList2 = new ArrayList<Question>();
        ArrayList<Question> questionsList3 = new ArrayList<Question>();
        // Each list arrives already shuffled; they are merged and shuffled again so questions from
        // both quizzes interleave.
        questionsList = this.getAllQuestionsList(quizName1, level, type);
        questionsList2 = this.getAllQuestionsList(quizName2, level, type);
        questionsList3.addAll(questionsList);
        questionsList3.addAll(questionsList2);
        Collections.shuffle(questionsList3);

        return questionsList3;

    }

    public ArrayList<Question> getAllQuestionsListFromThreeQuizzes(String quizName1, String quizName2, String quizName3, int level, String type) {

        ArrayList<Question> questionsList = new ArrayList<Question>();
        ArrayList<Question> questionsList2 = new ArrayList<Question>();
        ArrayList<Question> questionsList3 = new ArrayList<Question>();
        ArrayList<Question> questionsList4 = new ArrayList<Question>();

        // Same as the two-quiz case: three shuffled lists, merged in order 1, 2, 3, then
        // reshuffled together.
        questionsList = this.getAllQuestionsList(quizName1,level, type);
        questionsList2 = this.getAllQuestionsList(quizName2, level, type);
        questionsList3 = this.getAllQuestionsList(quizName3, level, type);

        questionsList4.addAll(questionsList);
        questionsList4.addAll(questionsList2);
        questionsList4.addAll(questionsList3);

        Collections.shuffle(questionsList4);

        return questionsList4;

    }
    public boolean checkIfAppWasUpdated() {

        // Only the first row is read, and only a value of 1 counts as updated.
        String selectQuery = "SELECT isUpdated FROM updateConfiguration";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Only the first row is checked
        int i= 0;
        if (cursor.moveToFirst()) {
            i = cursor.getInt(0);
        }
        cursor.close();

        if(i==1){
            return true;
        } else return false;

    }
    public void setUpdateAsDone() {

        // Clears the flag on every row, so checkIfAppWasUpdated returns false afterwards.
        String selectQuery = "UPDATE updateConfiguration SET isUpdated = 0";

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(selectQuery);

    }
    public void setMultipleLevelsAsFinished(String quizName, int levelNumber){
        // Marks levels 1 through levelNumber as finished. Each call also unlocks the following
        // level, so case 3 leaves levels 1 to 3 finished and level 4 active. Level 1 and any other
        // value change nothing.
        switch (levelNumber){

            case 2:

                setLevelAsFinished(quizName,1);
                setLevelAsFinished(quizName,2);

                break;
            case 3:

                setLevelAsFinished(quizName,1);
                setLevelAsFinished(quizName,2);
                setLevelAsFinished(quizName,3);

                break;
            case 4:

                setLevelAsFinished(quizName,1);
                setLevelAsFinished(quizName,2);
                setLevelAsFinished(quizName,3);
                setLevelAsFinished(quizName,4);

                break;

        }

    }


}
