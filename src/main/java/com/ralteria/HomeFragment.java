/*
 * Shows the home grid of category cards and, when the database reports an install or update, moves
 * finished-level counts between a text file on external storage and the database. onCreateView
 * runs that restore step first, then wires each card to open its screen and picks English or
 * Hebrew resources from MainActivity.language. The file is RalteRia/activeLevels.txt under the
 * external storage root: handleRalteRiaFile either reads it line by line into the database through
 * moveDataFromRalteRiaFileToDataBase or, when it is absent, writes default lines with zero
 * finished levels. MainActivity.language and MainActivity.resources are shared static state that
 * this fragment both reads and overwrites.
 */
package com.ralteria;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class HomeFragment extends Fragment {

    GridLayout gridLayout;
    public static String TAG = "FragmentHome";
    Toolbar toolbar;
    TextView categoryView;
    TextView aboutView;
    TextView otherView;
    /**
     * Read once, when the fragment instance is constructed, so writeExternalStorage tests the
     * mount state from that moment and not from when it runs.
     */
    private String state = Environment.getExternalStorageState();
    private DataBase db;
    protected static String selectedQuiz;
    /**
     * Default lines for activeLevels.txt, one per quiz and language, in the form
     * "<quiz>_<En|Heb>-<count>", each starting at 0 finished levels. Every one except
     * sqlServerHebData ends in a newline, and that one is written last, so the file still holds
     * one entry per line.
     */
    public static String androidAndJavaHebData = "androidAndJava_Heb-0\n";
    public static String androidAndJavaEnData = "androidAndJava_En-0\n";
    public static String androidHebData = "android_Heb-0\n";
    public static String androidEnData = "android_En-0\n";
    public static String javaHebData = "java_Heb-0\n";
    public static String javaEnData = "java_En-0\n";
    public static String cppHebData = "cpp_Heb-0\n";
    public static String cppEnData = "cpp_En-0\n";
    public static String javaScriptHebData = "javaScript_Heb-0\n";
    public static String javaScriptEnData = "javaScript_En-0\n";
    public static String htmlHebData = "html_Heb-0\n";
    public static String htmlEnData = "html_En-0\n";
    public static String cssHebData = "css_Heb-0\n";
    public static String cssEnData = "css_En-0\n";
    public static String webAllHebData = "webAll_Heb-0\n";
    public static String webAllEnData = "webAll_En-0\n";
    public static String sqlServerHebData = "sqlServer_Heb-0";
    public static String sqlServerEnData = "sqlServer_En-0\n";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        db = new DataBase(getContext());

        // The restore runs only when the database flags an install or update, and the flag is
        // cleared only after handleRalteRiaFile returns. An SQLiteException from these calls is
        // logged and the screen still builds; other exceptions, such as a NumberFormatException
        // from a malformed file line, are not caught here.
        try{
            if (db.checkIfAppWasUpdated()){
                handleRalteRiaFile();
                db.setUpdateAsDone();
            }
        }catch (SQLiteException ex){
            Log.e(TAG, "checkIfAppWasUpdated crash");
        }

        gridLayout = v.findViewById(R.id.grid_home);
        categoryView = v.findViewById(R.id.category);
        aboutView = v.findViewById(R.id.about_text_view);
        otherView = v.findViewById(R.id.other_text_view);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        setSingleEvent(gridLayout);
        // A null language counts as English. MainActivity.resources must be set before updateView,
        // which reads its strings from it.
        if ("en".equals(MainActivity.language) || MainActivity.language == null){
            MainActivity.resources = MainActivity.contextEnglish.getResources();
        }else {
            MainActivity.resources = MainActivity.contextHebrew.getResources();
        }
        updateView();

        return v;
    }

    private void updateView() {
        categoryView.setText(MainActivity.resources.getString(R.string.category_headline));
        aboutView.setText(MainActivity.resources.getString(R.string.about_card_view));
        otherView.setText(MainActivity.resources.getString(R.string.other_card_view));
    }

    /**
     * Attaches one click listener per grid child; each child is cast to CardView, so any other
     * view type in the grid would throw ClassCastException. The child's index picks the screen: 0
     * OOP, 1 Web, 2 Mobile, 3 Database, 4 Other, 5 About, and any higher index opens
     * LevelFragment.
     */
    private void setSingleEvent(GridLayout grid){

        for (int i = 0; i < grid.getChildCount(); i++){

            // Copied into a final local so each anonymous listener keeps its own index instead of
            // the loop counter.
            final int position = i;
            CardView cardView = (CardView) grid.getChildAt(i);



            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Fragment fragmentQuiz = null;

                    if (position == 0){
                        fragmentQuiz = new OOPFragment();
                    }
                    else if (position == 1){
                        fragmentQuiz = new WebFragment();
                    }
                    else if (position == 2){
                        fragmentQuiz = new MobileFragment();
                    }
                    else if (position == 3){
                        fragmentQuiz = new DatabaseFragment();
                    }
                    else if (position == 4){
                        fragmentQuiz = new OtherFragment();
                    }
                    else if (position == 5){
                        fragmentQuiz = new AboutFragment();
                    }
                    else {
                        fragmentQuiz = new LevelFragment();
                    }

                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Replacing the content of main_container and adding the transaction to the
                    // back stack lets the back button return to this grid.
                    ft.replace(R.id.main_container, fragmentQuiz);
                    ft.addToBackStack(null);
                    ft.commit();

                }
            });

        }

    }

    public void writeExternalStorage() {

        // Nothing is written when external storage was not mounted at construction time.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "RalteRia";

            File dir = new File(path);

            if (!dir.exists()){
                dir.mkdir();
            }


            File file = new File(dir, "activeLevels.txt");
            if (!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            // FileOutputStream without the append flag truncates the file, so any earlier content
            // is replaced by the full default list; try-with-resources closes the stream even when
            // a write throws. For each quiz the English line comes before the Hebrew one.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(javaEnData.getBytes());
                fileOutputStream.write(javaHebData.getBytes());
                fileOutputStream.write(cppEnData.getBytes());
                fileOutputStream.write(cppHebData.getBytes());
                fileOutputStream.write(javaScriptEnData.getBytes());
                fileOutputStream.write(javaScriptHebData.getBytes());
                fileOutputStream.write(htmlEnData.getBytes());
                fileOutputStream.write(htmlHebData.getBytes());
                fileOutputStream.write(cssEnData.getBytes());
                fileOutputStream.write(cssHebData.getBytes());
                fileOutputStream.write(webAllEnData.getBytes());
                fileOutputStream.write(webAllHebData.getBytes());
                fileOutputStream.write(androidEnData.getBytes());
                fileOutputStream.write(androidHebData.getBytes());
                fileOutputStream.write(androidAndJavaEnData.getBytes());
                fileOutputStream.write(androidAndJavaHebData.getBytes());
                fileOutputStream.write(sqlServerEnData.getBytes());
                fileOutputStream.write(sqlServerHebData.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * After an install or an update, puts the finished levels kept in activeLevels.txt back into the
     * fresh database, or creates the file when there is none.
     */
    public void handleRalteRiaFile() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "RalteRia", "activeLevels.txt");
        if (file.exists()) {
            // readExternalStorage sets the language from each line, so the chosen one is kept here.
            String chosenLanguage = MainActivity.language;
            readExternalStorage();
            MainActivity.language = chosenLanguage;
        } else {
            // Only a missing file is initialized here; an existing file is read, never
            // overwritten.
            writeExternalStorage();
        }
    }

    // Each line has the form "<quiz>_<En|Heb>-<finished levels>"
    public void readExternalStorage(){

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "RalteRia";

        File dir = new File(path);

        File file = new File(dir, "activeLevels.txt");

        try (FileInputStream fileInputStream = new FileInputStream(file)) {

            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuffer stringBuffer = new StringBuffer();
            String lines;

            while ((lines = bufferedReader.readLine()) != null){

                stringBuffer.append(lines + "\n");
                int delimiter = lines.indexOf("_");
                int delimiterLastIndex = lines.length();
                // The count is everything after the first '-' to the end of the line: "java_En-3"
                // gives indexOf("-") = 7 and substring(8) = "3", so 3. A line without '-' or
                // without digits after it, such as an empty line, makes parseInt throw
                // NumberFormatException, which neither catch below handles.
                int numberOfLevels = Integer.parseInt(lines.substring(lines.indexOf("-") + 1, delimiterLastIndex));

                int languageStartDelimiter = lines.indexOf("_");
                int languageEndDelimiter = lines.indexOf("-");

                // Text between the first '_' and the first '-': "androidAndJava_Heb-2" yields
                // "Heb", and substring(0, delimiter) later yields the quiz name "androidAndJava".
                // Any value other than "En" is treated as Hebrew.
                String quizLanguage = lines.substring(languageStartDelimiter + 1, languageEndDelimiter);

                if (quizLanguage.equals("En")){
                    MainActivity.language = "en";
                }else {
                    MainActivity.language = "heb";
                }

                // Lines with 0 finished levels are skipped, so moveDataFromRalteRiaFileToDataBase
                // only receives counts of 1 or more.
                if (numberOfLevels > 0){
                    moveDataFromRalteRiaFileToDataBase(lines.substring(0, delimiter),numberOfLevels);
                }

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * A count of exactly 1 goes to setLevelAsFinished with level 1; any other count goes to
     * setMultipleLevelsAsFinished with that count.
     */
    public void moveDataFromRalteRiaFileToDataBase(String quizName, int numberOfUnlockedLevels){
        if (numberOfUnlockedLevels == 1){
            db.setLevelAsFinished(quizName, numberOfUnlockedLevels);
        }else {
            db.setMultipleLevelsAsFinished(quizName, numberOfUnlockedLevels);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached again on each resume; setOnClickListener replaces the ones set on
        // the same cards in onCreateView.
        setSingleEvent(gridLayout);
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.home_bar));
        ((MainActivity) getActivity()).SetNavItemChecked(0);
    }

}
