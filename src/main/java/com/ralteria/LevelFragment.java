/*
 * Shows the four levels of the quiz selected through the static flags on QuizFragment, marks
 * finished levels with a check icon and unlocks later level buttons according to the database.
 * onCreateView loads a banner ad, may show the shared interstitial, wires the four buttons and
 * disables levels two to four; setQuizType then picks the first raised flag, stores its database
 * key in the static currentLevelNameDB and runs checkQuizStatus, which walks levels one to four
 * through checkLevelStatus and setLevelActive. A button tap records the level in the static
 * quizLevel and replaces the screen with a QuizFragment. onResume runs setQuizType again so the
 * marks follow the database whenever the screen returns.
 */
package com.ralteria;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LevelFragment extends Fragment implements View.OnClickListener{

    private Button levelOneBtn;
    private Button levelTwoBtn;
    private Button levelThreeBtn;
    private Button levelFourBtn;
    private ImageView levelOneIcon;
    private ImageView levelTwoIcon;
    private ImageView levelThreeIcon;
    private ImageView levelFourIcon;
    private TextView levelsHeadline;
    private ImageView quizType;
    protected ImageView quizTypeSecond;
    /**
     * Chosen level, 1 to 4, set by onClick just before the quiz screen opens; being static, it
     * outlives this fragment instance.
     */
    protected static int quizLevel;
    protected boolean levelOneDone = false;
    protected boolean levelTwoDone = false;
    protected boolean levelThreeDone = false;
    protected boolean levelFourDone = false;
    private AdView mAdView;
    private DataBase db;

    /**
     * One four-slot array per quiz; setQuizType passes the array of the active quiz to
     * checkQuizStatus.
     */
    protected static boolean[] javaLevels = new boolean[4];
    protected static boolean[] cppLevels = new boolean[4];
    protected static boolean[] pythonLevels = new boolean[4];
    protected static boolean[] javaScriptLevels = new boolean[4];
    protected static boolean[] htmlLevels = new boolean[4];
    protected static boolean[] cssLevels = new boolean[4];
    protected static boolean[] webAllLevels = new boolean[4];
    protected static boolean[] androidLevels = new boolean[4];
    protected static boolean[] androidAndJavaLevels = new boolean[4];
    protected static boolean[] sqlServerLevels = new boolean[4];
    protected static boolean[] mySqlLevels = new boolean[4];
    protected static boolean[] linuxLevels = new boolean[4];
    protected static boolean[] matlabLevels = new boolean[4];

    /**
     * Database key of the active quiz, such as "java" or "sqlServer"; checkLevelStatus and
     * setLevelActive read it, so setQuizType must assign it before calling checkQuizStatus. Being
     * static, it keeps the previous quiz's key when no flag is raised.
     */
    protected static String currentLevelNameDB = "";
    protected static String activeQuizName;
    private boolean firstCreate = true;

    public LevelFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        db = new DataBase(getContext());

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_level, container, false);

        mAdView = (AdView) v.findViewById(R.id.adViewLevel);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is shared through MainActivity and shown only once it has loaded.
        // onResume makes the same check and runs after this method when the screen first appears.
        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }

        levelOneBtn = v.findViewById(R.id.level_one_button);
        levelOneBtn.setOnClickListener(this);
        levelTwoBtn = v.findViewById(R.id.level_two_button);
        levelTwoBtn.setOnClickListener(this);
        levelThreeBtn = v.findViewById(R.id.level_three_button);
        levelThreeBtn.setOnClickListener(this);
        levelFourBtn = v.findViewById(R.id.level_four_button);
        levelFourBtn.setOnClickListener(this);

        levelOneIcon = v.findViewById(R.id.level_one_icon);
        levelTwoIcon = v.findViewById(R.id.level_two_icon);
        levelThreeIcon = v.findViewById(R.id.level_three_icon);
        levelFourIcon = v.findViewById(R.id.level_four_icon);

        levelsHeadline = v.findViewById(R.id.levels_headline);
        quizType = v.findViewById(R.id.levels_icon);
        quizTypeSecond = v.findViewById(R.id.levels_second_icon);

        // Only level one starts enabled; checkQuizStatus enables later levels from what the
        // database reports.
        levelTwoBtn.setEnabled(false);
        levelThreeBtn.setEnabled(false);
        levelFourBtn.setEnabled(false);


        // A null language counts as English; MainActivity.resources must be set before updateView
        // and setQuizType read strings from it.
        if ("en".equals(MainActivity.language) || MainActivity.language == null){
            MainActivity.resources = MainActivity.contextEnglish.getResources();
        }else {
            MainActivity.resources = MainActivity.contextHebrew.getResources();
        }

        updateView();
        setQuizType();


        return v;
    }

    @Override
    public void onClick(View v) {

        // Each case does the same thing with a different number: store the level in quizLevel,
        // replace main_container with a new QuizFragment and push the transaction on the back
        // stack so back returns here. Any other id falls to the empty default and nothing happens.
        switch (v.getId()){
            case R.id.level_one_button:
                //Start quiz level
                quizLevel = 1;
                QuizFragment selectLevelOne = new QuizFragment();
                FragmentManager fmGoToLevelOne = getFragmentManager();
                FragmentTransaction ftGoToLevelOne = fmGoToLevelOne.beginTransaction();
                ftGoToLevelOne.replace(R.id.main_container, selectLevelOne);
                ftGoToLevelOne.addToBackStack(null);
                ftGoToLevelOne.commit();
                break;
            case R.id.level_two_button:
                quizLevel = 2;
                QuizFragment selectLevelTwo = new QuizFragment();
                FragmentManager fmGoToLevelTwo = getFragmentManager();
                FragmentTransaction ftGoToLevelTwo= fmGoToLevelTwo.beginTransaction();
                ftGoToLevelTwo.replace(R.id.main_container, selectLevelTwo);
                ftGoToLevelTwo.addToBackStack(null);
                ftGoToLevelTwo.commit();
                break;
            case R.id.level_three_button:
                quizLevel = 3;
                QuizFragment selectLevelThree = new QuizFragment();
                FragmentManager fmGoToLevelThree = getFragmentManager();
                FragmentTransaction ftGoToLevelThree = fmGoToLevelThree.beginTransaction();
                ftGoToLevelThree.replace(R.id.main_container, selectLevelThree);
                ftGoToLevelThree.addToBackStack(null);
                ftGoToLevelThree.commit();
                break;
            case R.id.level_four_button:
                quizLevel = 4;
                QuizFragment selectLevelFour = new QuizFragment();
                FragmentManager fmGoToLevelFour = getFragmentManager();
                FragmentTransaction ftGoToLevelFour = fmGoToLevelFour.beginTransaction();
                ftGoToLevelFour.replace(R.id.main_container, selectLevelFour);
                ftGoToLevelFour.addToBackStack(null);
                ftGoToLevelFour.commit();
                break;
            default:
        }

    }

    /**
     * When the database reports level "level" of the current quiz as finished, shows a check on
     * that level's icon, lets setLevelActive decide whether to unlock the following button, and
     * writes the finished state for that level to the database again. A level that is not finished
     * changes nothing, so its views stay as onCreateView or an earlier pass left them.
     */
    private void checkLevelStatus(boolean levelDone, ImageView currentLevelIcon, Button nextLevelButton,
                                  ImageView nextLevelIcon, int level){

            if (db.getLevelFinishedStatus(currentLevelNameDB, level)) {
                setLevelCheck(currentLevelIcon);
                setLevelActive(level, nextLevelButton, nextLevelIcon);
                db.setLevelAsFinished(currentLevelNameDB, level);
            }

    }

    private void updateView() {
        levelOneBtn.setText(MainActivity.resources.getString(R.string.level_one));
        levelTwoBtn.setText(MainActivity.resources.getString(R.string.level_two));
        levelThreeBtn.setText(MainActivity.resources.getString(R.string.level_three));
        levelFourBtn.setText(MainActivity.resources.getString(R.string.level_four));
    }

    /**
     * Flags are tested in a fixed order and only the first true one is used, so when several are
     * raised the earlier quiz wins; when none is, nothing is updated. Each branch assigns
     * currentLevelNameDB before checkQuizStatus, which depends on it, and then sets the headline
     * and icons.
     */
    public void setQuizType(){

        if (QuizFragment.javaQuiz){
            currentLevelNameDB = "java";
            checkQuizStatus(javaLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.java_bar));
            quizType.setImageResource(R.mipmap.java_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.cppQuiz){
            currentLevelNameDB = "cpp";
            checkQuizStatus(cppLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.cpp_bar));
            quizType.setImageResource(R.mipmap.cpp_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.pythonQuiz){
            currentLevelNameDB = "python";
            checkQuizStatus(pythonLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.python_bar));
            quizType.setImageResource(R.mipmap.python_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.javaScriptQuiz){
            currentLevelNameDB = "javaScript";
            checkQuizStatus(javaScriptLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.java_script_card_view));
            quizType.setImageResource(R.mipmap.javascript_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.htmlQuiz){
            currentLevelNameDB = "html";
            checkQuizStatus(htmlLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.html_card_view));
            quizType.setImageResource(R.mipmap.html_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.cssQuiz){
            currentLevelNameDB = "css";
            checkQuizStatus(cssLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.css_card_view));
            quizType.setImageResource(R.mipmap.css_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.webAllQuiz){
            currentLevelNameDB = "webAll";
            checkQuizStatus(webAllLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.web_all_card_view));
            quizType.setImageResource(R.mipmap.web_fragment_icon1);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.androidQuiz) {
            currentLevelNameDB = "android";
            checkQuizStatus(androidLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.android));
            quizType.setImageResource(R.mipmap.android_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.androidAndJavaQuiz){
            currentLevelNameDB = "androidAndJava";
            checkQuizStatus(androidAndJavaLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.android_and_java));
            quizType.setImageResource(R.mipmap.android_fragment_icon);
            // Only the combined Android and Java quiz shows a second icon; every other branch
            // hides it with GONE, so a second icon from an earlier pass does not linger when
            // setQuizType runs again.
            quizTypeSecond.setVisibility(View.VISIBLE);
            quizTypeSecond.setImageResource(R.mipmap.java_fragment_icon);
        }else if (QuizFragment.sqlServerQuiz){
            currentLevelNameDB = "sqlServer";
            checkQuizStatus(sqlServerLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.sql_server));
            quizType.setImageResource(R.mipmap.sql_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.mySqlQuiz){
            currentLevelNameDB = "mySql";
            checkQuizStatus(mySqlLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.mysql));
            quizType.setImageResource(R.mipmap.mysql_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.linuxQuiz){
            currentLevelNameDB = "linux";
            checkQuizStatus(linuxLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.linux));
            quizType.setImageResource(R.mipmap.linux_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }else if (QuizFragment.matlabQuiz){
            currentLevelNameDB = "matlab";
            checkQuizStatus(matlabLevels);
            levelsHeadline.setText(MainActivity.resources.getString(R.string.matlab));
            quizType.setImageResource(R.mipmap.matlab_fragment_icon);
            quizTypeSecond.setVisibility(View.GONE);
        }

    }

    /**
     * Each call pairs one level's finished state with the button and lock icon of the level after
     * it; for example, level 2's result controls the level three button. Level 4 has no next
     * level, so null is passed for both views.
     */
    public void checkQuizStatus(boolean[] quizLevels){

        checkLevelStatus(quizLevels[0], levelOneIcon, levelTwoBtn, levelTwoIcon, 1);
        checkLevelStatus(quizLevels[1], levelTwoIcon, levelThreeBtn, levelThreeIcon, 2);
        checkLevelStatus(quizLevels[2], levelThreeIcon, levelFourBtn, levelFourIcon, 3);
        checkLevelStatus(quizLevels[3], levelFourIcon, null, null, 4);

    }

   /**
    * Tests the flags in the same order as setQuizType, but reads the title through this fragment's
    * own getString rather than MainActivity.resources. Returns an empty string when no flag is
    * raised, and also keeps the result in the static activeQuizName.
    */
   public String getActiveQuizName(){

        if (QuizFragment.javaQuiz){
            activeQuizName = getString(R.string.java_card_view);
        }
        else if (QuizFragment.cppQuiz){
            activeQuizName = getString(R.string.cpp_card_view);
        }
        else if (QuizFragment.pythonQuiz){
            activeQuizName = getString(R.string.python_card_view);
        }
        else if (QuizFragment.javaScriptQuiz){
            activeQuizName = getString(R.string.java_script_card_view);
        }
        else if(QuizFragment.htmlQuiz) {
            activeQuizName = getString(R.string.html_card_view);
        }else if(QuizFragment.cssQuiz) {
            activeQuizName = getString(R.string.css_card_view);
        }else if (QuizFragment.webAllQuiz){
            activeQuizName = getString(R.string.web_all_card_view);
        }else if (QuizFragment.androidQuiz){
            activeQuizName = getString(R.string.android);
        }
        else if (QuizFragment.androidAndJavaQuiz){
            activeQuizName = getString(R.string.android_and_java);
        }else if (QuizFragment.sqlServerQuiz) {
            activeQuizName = getString(R.string.sql_server);
        }else if (QuizFragment.mySqlQuiz) {
            activeQuizName = getString(R.string.mysql);
        }else if (QuizFragment.linuxQuiz) {
            activeQuizName = getString(R.string.linux);
        }else if (QuizFragment.matlabQuiz) {
            activeQuizName = getString(R.string.matlab);
        }

        else {
            activeQuizName = "";
        }

        return activeQuizName;
    }

    /**
     * Looks up the active status stored for levelNumber and, when it is set, unlocks the button
     * and icon passed in; coming from checkLevelStatus, these belong to the level after
     * levelNumber. For level 4 the guard skips every view call, which matters because
     * checkQuizStatus passes null for both views there. Unlocking hides the lock icon, enables the
     * button and restyles it with white bold italic text and the active background.
     */
    public void setLevelActive(int levelNumber, Button levelButton, ImageView levelIcon){

        if (db.getLevelActiveStatus(currentLevelNameDB, levelNumber)){

            if (levelNumber != 4){
                levelIcon.setVisibility(View.GONE);
                levelButton.setEnabled(true);
                levelButton.setTextColor(Color.WHITE);
                levelButton.setTypeface(levelButton.getTypeface(), Typeface.BOLD_ITALIC);
                levelButton.setBackgroundResource(R.drawable.button_fragment_active_level);
            }

        }

    }

    /**
     * setLevelActive hides an icon when it unlocks that level, and a later pass for the same level
     * shows it again as a check: with levels 1 and 2 finished, levelTwoIcon is first hidden and
     * then set to the check and made visible.
     */
    public void setLevelCheck(ImageView levelIcon){
        levelIcon.setImageResource(R.mipmap.check_icon);
        levelIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).setActionBarTitle(getActiveQuizName());

        // Re-reads the database for the active quiz on every resume, so a level finished in the
        // quiz screen is marked when the user comes back.
        setQuizType();

        ((MainActivity) getActivity()).SetNavItemChecked(1);
        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }
    }

}
