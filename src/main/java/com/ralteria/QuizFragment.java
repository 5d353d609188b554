/*
 * Runs one level of a multiple-choice quiz. onCreateView binds the views and shows the first
 * question. Each choice click goes through setChoicesColors, which scores it, shows feedback and
 * calls updateQuestion; after a short delay that method ends the run or loads the next regular or
 * bonus question. Bitcoin icons track a score that starts at three: wrong regular answers lower
 * it, and right bonus answers or an earned rewarded ad raise it. Zero loses the level and
 * seventeen questions win it, and a win is saved to the database, LevelFragment's static arrays
 * and an external-storage file.
 */
package com.ralteria;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Quiz progress lives in instance fields and a few statics, so one instance carries a whole level;
 * resetQuiz puts most of them back to their starting values for a new run.
 */
public class QuizFragment extends Fragment implements View.OnClickListener {

    // ========================================================= Member variables
    protected static boolean winQuiz;
    /**
     * Counts every question shown, regular and bonus alike, unlike regularQuestionsCounter; bonus
     * positions 5 and 12 and the final position 17 are all keyed on it, and being static it is
     * shared by every instance.
     */
    protected static int globalQuestionsCounter;
    public static int levelNumber = 1;
    private static final String TAG = "MyActivity";

    protected static boolean javaQuiz;
    protected static boolean cppQuiz;
    protected static boolean pythonQuiz;
    protected static boolean javaScriptQuiz;
    protected static boolean htmlQuiz;
    protected static boolean cssQuiz;
    protected static boolean webAllQuiz;
    protected static boolean androidQuiz;
    protected static boolean androidAndJavaQuiz;
    protected static boolean sqlServerQuiz;
    protected static boolean mySqlQuiz;
    protected static boolean linuxQuiz;
    protected static boolean matlabQuiz;

    public static boolean isContainCode;

    /**
     * Created in onCreateView from the fragment's context and read by
     * writeExternalStorageAfterLevelFinish for the stored level of each topic.
     */
    private DataBase db;
    /**
     * Built from LevelFragment.quizLevel when the instance is constructed, so the level must
     * already be chosen by then; resetQuiz replaces it with a fresh generator for a replay.
     */
    private QuizGenerator quizGenerator = new QuizGenerator(LevelFragment.quizLevel);
    private LinearLayout questionLayout;
    private LinearLayout codeQuestionLayout;
    private TextView questionCode;
    private TextView questionView;
    private TextView questionDeclare;
    private TextView codeText;
    private ScrollView codeScrollView;
    /**
     * Counts only regular questions and feeds the "n/15" label, so bonus questions leave the
     * numbering unchanged.
     */
    private int regularQuestionsCounter = 0;
    /**
     * answerA to answerD hold the four choices in the order they sit on the buttons, and answer is
     * the one the Question reports as correct; feedback and SOF code match choices to buttons
     * through their answer text.
     */
    private Answer answer, answerA, answerB, answerC, answerD;
    private Button firstChoice;
    private Button secondChoice;
    private Button thirdChoice;
    private Button fourthChoice;
    private ImageButton SOFButton;
    private ImageButton rewardBitcoinButton;
    private ImageView plusIconLeft;
    private ImageView plusIconRight;
    private ImageView minusIconLeft;
    private ImageView minusIconRight;
    /**
     * The sixth icons form the score display; icon n is the one increaseBitcoins shows or
     * reduceBitcoins hides when the score moves to or from n.
     */
    private ImageView firstBitcoin;
    private ImageView secondBitcoin;
    private ImageView thirdBitcoin;
    private ImageView fourthBitcoin;
    private ImageView fifthBitcoin;
    private ImageView sixthBitcoin;
    /**
     * These arrow layouts, the check images below and the four rate texts are visible only while
     * the SOF aid is shown.
     */
    private RelativeLayout arrowsForFirstChoice;
    private RelativeLayout arrowsForSecondChoice;
    private RelativeLayout arrowsForThirdChoice;
    private RelativeLayout arrowsForFourthChoice;
    private ImageView firstCheckImageView;
    private ImageView secondCheckImageView;
    private ImageView thirdCheckImageView;
    private ImageView fourthCheckImageView;
    /**
     * Shown by stopSOF once the SOF aid has been used in this run.
     */
    private ImageView xView;
    /**
     * Shown by onResume after a rewarded-ad bitcoin has been granted.
     */
    private ImageView xViewForRewardBitcoin;
    private TextView SOFRateFirstChoice;
    private TextView SOFRateSecondChoice;
    private TextView SOFRateThirdChoice;
    private TextView SOFRateFourthChoice;
    private TextView answerResponse;
    private ImageButton codeImage;
    /**
     * Replaced on every answer by getAnswerResponse for the current language, before
     * setAnswerOnScreen reads it.
     */
    private Response response;

    private Typeface typeface;

    /**
     * All five players are created in onCreateView and released in onDetach, partly through
     * releaseMediaPlayer.
     */
    private MediaPlayer ringSOFCounter;
    private MediaPlayer ringRightAnswer;
    private MediaPlayer ringWrongAnswer;
    private MediaPlayer ringIncreaseBitcoin;
    private MediaPlayer ringDecreaseBitcoins;

    /**
     * Number of bitcoins held; it starts at three, matching the three icons resetQuiz leaves
     * visible, and reaching zero ends the level as a loss in updateQuestion.
     */
    private int score = 3;
    /**
     * Turns true on the first SOF press and stays true until resetQuiz, so the aid works once per
     * run even though updateQuestion enables its button again.
     */
    private boolean SOFStatus = false;
    String questionDeclareText;
    /**
     * False only until the first onCreateView of this instance; any later view creation on the
     * same instance sees true and resets the quiz before binding views.
     */
    boolean changedLanguage = false;

    FragmentTransaction fragmentTransaction;

    /**
     * Read once when the instance is constructed, so the storage write checks the state as it was
     * then, not at the time of writing.
     */
    private String state = Environment.getExternalStorageState();

    private AdView mAdView;

    // Reward ad
    private boolean isRewardRequired = false;

    /**
     * Only "Dracula" is assigned in this class, which gives the code scroll view a black
     * background when the code dialog opens.
     */
    private String codeColor = "Dracula";

    public QuizFragment() {
        // Required empty public constructor
    }

    /**
     * Resets the shared question counter and, on a repeated view creation, the whole run; it then
     * binds views, registers this fragment as click listener for the choice, SOF, reward and code
     * buttons, loads the banner ad and sounds, and shows the first question. Views must be bound
     * before createQuestion, because putOnscreen writes straight into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getContext() is available here because onCreateView runs while the fragment is attached.
        db = new DataBase(getContext());
        globalQuestionsCounter = 0;
        // On the first call this is false and resetQuiz is skipped, which matters because
        // resetQuiz touches the bitcoin views and those fields are still unset before the first
        // binding below.
        if(changedLanguage){
            resetQuiz();
        }
        changedLanguage = true;

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // A new banner request is built and loaded each time the view is created.
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);

        questionLayout = (LinearLayout) view.findViewById(R.id.question_layout);
        codeQuestionLayout = (LinearLayout) view.findViewById(R.id.code_question_layout);
        questionCode = (TextView) view.findViewById(R.id.question_code);
        questionView = (TextView) view.findViewById(R.id.question);
        questionDeclare = (TextView) view.findViewById(R.id.question_declare);
        codeText = (TextView) view.findViewById(R.id.code_text);
        codeScrollView = (ScrollView) view.findViewById(R.id.code_scroll_view);

        plusIconLeft = (ImageView) view.findViewById(R.id.plus_icon_left);
        plusIconRight = (ImageView) view.findViewById(R.id.plus_icon_right);
        minusIconLeft = (ImageView) view.findViewById(R.id.minus_icon_left);
        minusIconRight = (ImageView) view.findViewById(R.id.minus_icon_right);

        firstBitcoin = (ImageView) view.findViewById(R.id.first_bitcoin);
        secondBitcoin = (ImageView) view.findViewById(R.id.second_bitcoin);
        thirdBitcoin = (ImageView) view.findViewById(R.id.third_bitcoin);
        fourthBitcoin = (ImageView) view.findViewById(R.id.fourth_bitcoin);
        fifthBitcoin = (ImageView) view.findViewById(R.id.fifth_bitcoin);
        sixthBitcoin = (ImageView) view.findViewById(R.id.sixth_bitcoin);

        firstChoice = (Button) view.findViewById(R.id.first_choice);
        firstChoice.setOnClickListener(this);
        secondChoice = (Button) view.findViewById(R.id.second_choice);
        secondChoice.setOnClickListener(this);
        thirdChoice = (Button) view.findViewById(R.id.third_choice);
        thirdChoice.setOnClickListener(this);
        fourthChoice = (Button) view.findViewById(R.id.fourth_choice);
        fourthChoice.setOnClickListener(this);

        SOFButton = (ImageButton) view.findViewById(R.id.sof_button);
        SOFButton.setOnClickListener(this);

        rewardBitcoinButton = (ImageButton) view.findViewById(R.id.reward_bitcoin_button);
        rewardBitcoinButton.setOnClickListener(this);

        arrowsForFirstChoice = (RelativeLayout) view.findViewById(R.id.arrows_first_choice);
        arrowsForSecondChoice = (RelativeLayout) view.findViewById(R.id.arrows_second_choice);
        arrowsForThirdChoice = (RelativeLayout) view.findViewById(R.id.arrows_third_choice);
        arrowsForFourthChoice = (RelativeLayout) view.findViewById(R.id.arrows_fourth_choice);

        firstCheckImageView = (ImageView) view.findViewById(R.id.first_check);
        secondCheckImageView = (ImageView) view.findViewById(R.id.second_check);
        thirdCheckImageView = (ImageView) view.findViewById(R.id.third_check);
        fourthCheckImageView = (ImageView) view.findViewById(R.id.fourth_check);
        xView = (ImageView) view.findViewById(R.id.x_view);
        xViewForRewardBitcoin = (ImageView) view.findViewById(R.id.x_view_for_reward_bitcoin);

        SOFRateFirstChoice = (TextView) view.findViewById(R.id.sof_rate_first_choice);
        SOFRateSecondChoice = (TextView) view.findViewById(R.id.sof_rate_second_choice);
        SOFRateThirdChoice = (TextView) view.findViewById(R.id.sof_rate_third_choice);
        SOFRateFourthChoice = (TextView) view.findViewById(R.id.sof_rate_fourth_choice);

        answerResponse = (TextView) view.findViewById(R.id.answer_response);

        codeImage = (ImageButton) view.findViewById(R.id.code_image);
        codeImage.setOnClickListener(this);

        // Each sound gets its own player so a right-answer, wrong-answer, bitcoin or counting
        // sound can start without waiting for another.
        ringRightAnswer = MediaPlayer.create(getActivity(), R.raw.right_answer_sound);
        ringWrongAnswer = MediaPlayer.create(getActivity(), R.raw.bonus_wrong_answer_sound);
        ringIncreaseBitcoin = MediaPlayer.create(getActivity(), R.raw.bonus_right_answer_sound);
        ringDecreaseBitcoins = MediaPlayer.create(getActivity(), R.raw.decrease_bitcoins);
        ringSOFCounter = MediaPlayer.create(getActivity(), R.raw.counting_sof);

        // createQuestion raises both counters to 1, so the first answered question sits at global
        // position 1.
        createQuestion();
        return view;
    }

    /**
     * Dispatches by view id. The code button opens a dialog with the current code, and each choice
     * button scores that choice through setChoicesColors. The SOF button opens the aid once per
     * run, and the reward button shows the shared rewarded ad when it is ready.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.code_image:
                // The dialog copies codeText at click time, so it shows the code of whichever
                // question is on screen then.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.code_dialog_window);


                TextView questionText = (TextView) dialog.findViewById(R.id.question2);
                questionText.setText(codeText.getText().toString());

                if(codeColor.equals("Dracula"))
                    codeScrollView.setBackgroundColor(Color.parseColor("#000000"));
                else
                    codeScrollView.setBackgroundColor(Color.parseColor("#ffffff"));

                ImageButton xButtonForCodeDialog = (ImageButton) dialog.findViewById(R.id.code_x_button);
                xButtonForCodeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                // After the dialog is shown its window is set to the full screen width and to
                // content height, giving long code lines room.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                break;
            case R.id.first_choice:
                setChoicesColors(firstChoice);
                break;
            case R.id.second_choice:
                setChoicesColors(secondChoice);
                break;
            case R.id.third_choice:
                setChoicesColors(thirdChoice);
                break;
            case R.id.fourth_choice:
                setChoicesColors(fourthChoice);
                break;
            // Later presses fall through to break because SOFStatus stays true until resetQuiz.
            case R.id.sof_button:
                if (!SOFStatus) {
                    SOFStatus = true;
                    putSOFOnScreen();
                }
                break;
            case R.id.reward_bitcoin_button:
                // When no ad has finished loading the click does nothing; MainActivity holds the
                // single shared RewardedAd.
                if (MainActivity.rewardedAd.isLoaded()) {
                    FragmentActivity activityContext = getActivity();

                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {

                            // A RewardedAd can only be shown once, so on close a new one is
                            // created and loading starts into the shared field, ready for the next
                            // click.
                            MainActivity.rewardedAd = new RewardedAd(getContext(),
                                    getString(R.string.reward_ad));
                            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                                @Override
                                public void onRewardedAdLoaded() {
                                    // Ad successfully loaded.
                                }

                                @Override
                                public void onRewardedAdFailedToLoad(int errorCode) {
                                    // Ad failed to load.
                                }
                            };
                            MainActivity.rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
                        }

                        // The bitcoin is not added here but in onResume, when the fragment returns
                        // to the foreground after the ad; this flag carries the earned reward
                        // across that gap.
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            // User earned reward.
                            isRewardRequired = true;
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // Ad failed to display
                        }
                    };
                    // show() needs the hosting activity; the callbacks above run later, after
                    // onClick has returned.
                    MainActivity.rewardedAd.show(activityContext, adCallback);
                }
                break;
        }
    }

    /**
     * Scores one choice: paints the clicked button green or red, paints the right one green on a
     * miss and adjusts the score by position. It then shows the feedback text and hands the next
     * step to updateQuestion. Example: a miss on regular question 3 with score 3 leaves 2 and
     * hides the third icon, and a hit on bonus position 5 with score 2 gives 3 and shows the third
     * icon.
     */
    public void setChoicesColors(Button clickedButton) {

        if (clickedButton.getText() == answer.getAnswer()) {
            clickedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greenCover));
            // Positions 5 and 12 are the bonus questions that updateQuestion inserts after
            // positions 4 and 11; a right bonus answer adds a bitcoin, while a right regular
            // answer only plays a sound.
            if(globalQuestionsCounter==5 || globalQuestionsCounter==12){
                ++score;
                increaseBitcoins(score);
            }
            else
                ringRightAnswer.start();
        } else {
            clickedButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.redCover));
            setRightAnswerGreen();
            // A missed bonus question costs nothing but a sound; a missed regular question removes
            // one bitcoin, and a score of 0 then ends the level in updateQuestion.
            if(globalQuestionsCounter==5 || globalQuestionsCounter==12){
                ringWrongAnswer.start();
            }
            else{
                --score;
                reduceBitcoins(score);
            }
        }
        // Feedback is set before updateQuestion starts its timer, so it stays readable during the
        // delay until the next question hides it.
        getAnswerResponse(clickedButton.getText().toString());
        updateQuestion();
    }

    /**
     * Runs after a miss and paints green the first of the four buttons, checked in order, whose
     * text matches the correct answer.
     */
    public void setRightAnswerGreen() {
        if (firstChoice.getText() == answer.getAnswer()) {
            firstChoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greenCover));
        } else if (secondChoice.getText() == answer.getAnswer()) {
            secondChoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greenCover));
        } else if (thirdChoice.getText() == answer.getAnswer()) {
            thirdChoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greenCover));
        } else if (fourthChoice.getText() == answer.getAnswer()) {
            fourthChoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greenCover));
        }
    }

    /**
     * Picks one of three outcomes after an answer, each on a CountDownTimer whose first tick fires
     * as it starts and disables the choices so a second click can't be scored. Score 0 shows the
     * losing dialog after 1700 ms, and position 17 records a win after 1700 ms. Otherwise, after
     * 2000 ms, the screen is restored and the next question loaded. The score is checked first, so
     * losing the last bitcoin on question 17 counts as a loss.
     */
    private void updateQuestion() {
        if (score==0) {
            new CountDownTimer(1700, 1000) {
                public void onTick(long millisUntilFinished) {
                    // The run is over, so no choice may be answered while the result waits.
                    firstChoice.setEnabled(false);
                    secondChoice.setEnabled(false);
                    thirdChoice.setEnabled(false);
                    fourthChoice.setEnabled(false);
                }

                public void onFinish() {
                    // winQuiz false makes showAlertDialog choose the losing icon, texts and
                    // border.
                    winQuiz = false;
                    showAlertDialog();
                }
            }.start();
        }
        else if (globalQuestionsCounter==17) {
            // 17 is the fifteen regular questions plus the two bonus questions at positions 5 and
            // 12.
            new CountDownTimer(1700, 1000) {
                public void onTick(long millisUntilFinished) {
                    firstChoice.setEnabled(false);
                    secondChoice.setEnabled(false);
                    thirdChoice.setEnabled(false);
                    fourthChoice.setEnabled(false);
                }
                public void onFinish() {
                    // winQuiz is set before updateWinning, whose first step, showAlertDialog,
                    // reads it to choose the winning texts.
                    winQuiz = true;
                    updateWinning(LevelFragment.quizLevel);
                }
            }.start();
        }
        else {
            // Only this branch also disables the SOF button, so the aid can't open on a question
            // that has already been answered; it is enabled again once the next question is on
            // screen.
            new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                    firstChoice.setEnabled(false);
                    secondChoice.setEnabled(false);
                    thirdChoice.setEnabled(false);
                    fourthChoice.setEnabled(false);
                    SOFButton.setEnabled(false);
                }
                public void onFinish() {
                    // Remove SOF from screen
                    if (SOFStatus) {
                        // stopSOF restores the choice widths and hides the rates before the new
                        // question appears, and it also disables the SOF button and shows xView.
                        stopSOF();
                    }
                    // Return the color of the button to regular
                    firstChoice.setBackgroundResource(R.drawable.button_fragment_quiz);
                    secondChoice.setBackgroundResource(R.drawable.button_fragment_quiz);
                    thirdChoice.setBackgroundResource(R.drawable.button_fragment_quiz);
                    fourthChoice.setBackgroundResource(R.drawable.button_fragment_quiz);
                    // Remove the text of answer response
                    answerResponse.setVisibility(View.INVISIBLE);
                    // Undoes the white-on-red label styling that createBonusQuestion applies, so a
                    // regular question after a bonus one looks normal again.
                    questionDeclare.setTextColor(Color.parseColor("#000000"));
                    questionDeclare.setBackgroundColor(Color.TRANSPARENT);
                    // Create new question
                    if (globalQuestionsCounter==4 || globalQuestionsCounter==11) {
                        // The counter still holds the position just answered, so after 4 or 11 the
                        // next question becomes bonus position 5 or 12.
                        createBonusQuestion();
                    }
                    else {
                        createQuestion();
                    }
                    // Choices are enabled only after the new question is on screen, so every click
                    // scores the current question.
                    firstChoice.setEnabled(true);
                    secondChoice.setEnabled(true);
                    thirdChoice.setEnabled(true);
                    fourthChoice.setEnabled(true);
                    SOFButton.setEnabled(true);
                }
            }.start();
        }
    }

    /**
     * Shows the next regular question, advances both counters and then sets the label. English, or
     * a null language, gives "Question: n/15"; any other language gives the Hebrew label. Example:
     * the fifth regular question follows bonus position 5, so regularQuestionsCounter becomes 5
     * while globalQuestionsCounter becomes 6, and the label reads "Question: 5/15".
     */
    private void createQuestion() {
        putOnscreen(quizGenerator.getQuestionFromQuiz());
        ++regularQuestionsCounter;
        ++globalQuestionsCounter;
        if(("en".equals(MainActivity.language)|| MainActivity.language==null))
            questionDeclareText = "Question: "+regularQuestionsCounter+"/15";
        else
            questionDeclareText = "שאלה: "+regularQuestionsCounter+"/15";
        questionDeclare.setText(questionDeclareText);
    }

    /**
     * Shows a bonus question and advances only globalQuestionsCounter, so the "n/15" numbering
     * skips it. The label text comes from MainActivity.resources and is shown white on red until
     * updateQuestion resets it.
     */
    public void createBonusQuestion() {
        putOnscreen(quizGenerator.getBonusQuestionFromQuiz());
        ++globalQuestionsCounter;
        questionDeclare.setText(MainActivity.resources.getString(R.string.bonus_question));
        questionDeclare.setBackgroundColor(Color.RED);
        questionDeclare.setTextColor(Color.WHITE);
    }

    /**
     * Shows either the code layout, with its prompt and code text, or the plain layout, never
     * both. It then fills the four buttons from four successive getAnswer calls, so the on-screen
     * order is the order the Question returns them in.
     */
    public void putOnscreen(Question question) {
        if (question.getIsCode()) {
            codeQuestionLayout.setVisibility(View.VISIBLE);
            questionLayout.setVisibility(View.GONE);
            questionCode.setText(question.getQuestion());
            codeText.setText(question.getCodeText());
            // Scrolls the code back to the top so a new code question doesn't open at the previous
            // one's scroll position.
            codeScrollView.scrollTo(0,0);
        }else {
            codeQuestionLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
            questionView.setText(question.getQuestion());
        }
        answerA = question.getAnswer();
        firstChoice.setText(answerA.getAnswer());
        answerB = question.getAnswer();
        secondChoice.setText(answerB.getAnswer());
        answerC = question.getAnswer();
        thirdChoice.setText(answerC.getAnswer());
        answerD = question.getAnswer();
        fourthChoice.setText(answerD.getAnswer());
        // getCorrectAnswer receives the four choices in button order; the one it returns is what
        // scoring, highlighting and feedback compare against.
        answer = question.getCorrectAnswer(answerA, answerB, answerC, answerD);
    }

    /**
     * Receives the already raised score. The plus icons and bitcoin sound run on the timer's
     * ticks, and on finish the icon numbered by the new score appears and the plus icons hide.
     * Example: score 3 raised to 4 reveals fourthBitcoin. A score below 2 or above 6 matches no
     * case, so only the animation plays.
     */
    public void increaseBitcoins(int score) {
        new CountDownTimer(1200, 1000) {
            public void onTick(long millisUntilFinished) {
                plusIconLeft.setVisibility(View.VISIBLE);
                plusIconRight.setVisibility(View.VISIBLE);
                ringIncreaseBitcoin.start();
            }
            public void onFinish() {
                switch (score) {
                    case 2: secondBitcoin.setVisibility(View.VISIBLE);
                        break;
                    case 3: thirdBitcoin.setVisibility(View.VISIBLE);
                        break;
                    case 4: fourthBitcoin.setVisibility(View.VISIBLE);
                        break;
                    case 5: fifthBitcoin.setVisibility(View.VISIBLE);
                        break;
                    case 6: sixthBitcoin.setVisibility(View.VISIBLE);
                        break;
                }
                plusIconLeft.setVisibility(View.GONE);
                plusIconRight.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Receives the already lowered score, so score + 1 is the count before the loss and that icon
     * is hidden. Example: score 3 lowered to 2 passes 2, and case 3 hides thirdBitcoin. At score 0
     * the first icon goes while updateQuestion's losing timer runs.
     */
    public void reduceBitcoins(int score) {
        new CountDownTimer(1200, 1000) {
            public void onTick(long millisUntilFinished) {
                minusIconLeft.setVisibility(View.VISIBLE);
                minusIconRight.setVisibility(View.VISIBLE);
                ringDecreaseBitcoins.start();
            }
            public void onFinish() {
                switch (score+1) {
                    case 1: firstBitcoin.setVisibility(View.GONE);
                        break;
                    case 2: secondBitcoin.setVisibility(View.GONE);
                        break;
                    case 3: thirdBitcoin.setVisibility(View.GONE);
                        break;
                    case 4: fourthBitcoin.setVisibility(View.GONE);
                        break;
                    case 5: fifthBitcoin.setVisibility(View.GONE);
                        break;
                    case 6: sixthBitcoin.setVisibility(View.GONE);
                        break;
                }
                minusIconLeft.setVisibility(View.GONE);
                minusIconRight.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Releases all five sound players when the fragment leaves its activity: the two bitcoin
     * players through releaseMediaPlayer and the other three directly, with their fields cleared
     * afterwards.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseMediaPlayer();
        ringSOFCounter.release();
        ringRightAnswer.release();
        ringWrongAnswer.release();
        ringSOFCounter = null;
        ringRightAnswer = null;
        ringWrongAnswer = null;
    }

    /**
     * Releases and clears only the two bitcoin players, skipping any that are already null, so a
     * second call does nothing.
     */
    private void releaseMediaPlayer(){
        if (ringIncreaseBitcoin != null) {
            ringIncreaseBitcoin.release();
            ringIncreaseBitcoin = null;
        }
        if (ringDecreaseBitcoins != null) {
            ringDecreaseBitcoins.release();
            ringDecreaseBitcoins = null;
        }
    }

    /**
     * Narrows each choice to 85 percent of its current width to make room for the rate arrows,
     * then fills the four rate fields. The division by 100 runs first on integers, so a 1079 px
     * button gets 1079 / 100 = 10, times 85, for 850 px.
     */
    public void putSOFOnScreen() {

        firstChoice.getLayoutParams().width = (firstChoice.getWidth()/100)*85;
        firstChoice.requestLayout();
        secondChoice.getLayoutParams().width = (secondChoice.getWidth()/100)*85;
        secondChoice.requestLayout();
        thirdChoice.getLayoutParams().width = (thirdChoice.getWidth()/100)*85;
        thirdChoice.requestLayout();
        fourthChoice.getLayoutParams().width = (fourthChoice.getWidth()/100)*85;
        fourthChoice.requestLayout();

        arrowsForFirstChoice.setVisibility(View.VISIBLE);
        arrowsForSecondChoice.setVisibility(View.VISIBLE);
        arrowsForThirdChoice.setVisibility(View.VISIBLE);
        arrowsForFourthChoice.setVisibility(View.VISIBLE);

        // Each choice gets its own call and so its own random numbers, in answerA to answerD
        // order.
        getSOFRates(answerA);
        getSOFRates(answerB);
        getSOFRates(answerC);
        getSOFRates(answerD);
    }

    /**
     * Picks a random target from the choice's status and writes it into the rate field of the
     * first choice, A to D, whose text matches. Status 1 counts from 0 up to the positive rate and
     * then shows that choice's check mark. Status 2 shows a fixed 0, status 3 counts from -1 to
     * the small negative rate, and status 4 counts from -20 to the large one. Any other status
     * leaves the field as it was.
     */
    public void getSOFRates(Answer answer) {
        // Generate Random rates
        Random generateRatio = new Random();
        // nextInt(700) yields 0 to 699, so this gives 100 to 799; the next two give -2 to -9 and
        // -21 to -69.
        int positiveRate = generateRatio.nextInt(700) + 100;
        int smallNegativeRate = -(generateRatio.nextInt(8) + 2);
        int largeNegativeRate = -(generateRatio.nextInt(49) + 21);

        switch (answer.getAnswerStatus()) {
            case 1:
                if (answer.getAnswer().equals(answerA.getAnswer())) {
                    countSOFRates(0, positiveRate, SOFRateFirstChoice, firstCheckImageView);
                }
                else if (answer.getAnswer().equals(answerB.getAnswer())) {
                    countSOFRates(0, positiveRate, SOFRateSecondChoice, secondCheckImageView);
                }
                else if (answer.getAnswer().equals(answerC.getAnswer())) {
                    countSOFRates(0, positiveRate, SOFRateThirdChoice, thirdCheckImageView);
                }
                else if (answer.getAnswer().equals(answerD.getAnswer())) {
                    countSOFRates(0, positiveRate, SOFRateFourthChoice, fourthCheckImageView);
                }
                break;
            case 2:
                if (answer.getAnswer().equals(answerA.getAnswer())) {
                    SOFRateFirstChoice.setText(String.valueOf(0));
                }
                else if (answer.getAnswer().equals(answerB.getAnswer())) {
                    SOFRateSecondChoice.setText(String.valueOf(0));
                }
                else if (answer.getAnswer().equals(answerC.getAnswer())) {
                    SOFRateThirdChoice.setText(String.valueOf(0));
                }
                else if (answer.getAnswer().equals(answerD.getAnswer())) {
                    SOFRateFourthChoice.setText(String.valueOf(0));
                }
                break;
            case 3:
                if (answer.getAnswer().equals(answerA.getAnswer())) {
                    countSOFRates(-1, smallNegativeRate, SOFRateFirstChoice, null);
                }
                else if (answer.getAnswer().equals(answerB.getAnswer())) {
                    countSOFRates(-1, smallNegativeRate, SOFRateSecondChoice, null);
                }
                else if (answer.getAnswer().equals(answerC.getAnswer())) {
                    countSOFRates(-1, smallNegativeRate, SOFRateThirdChoice, null);
                }
                else if (answer.getAnswer().equals(answerD.getAnswer())) {
                    countSOFRates(-1, smallNegativeRate, SOFRateFourthChoice, null);
                }
                break;
            case 4:
                if (answer.getAnswer().equals(answerA.getAnswer())) {
                    countSOFRates(-20, largeNegativeRate, SOFRateFirstChoice, null);
                }
                else if (answer.getAnswer().equals(answerB.getAnswer())) {
                    countSOFRates(-20, largeNegativeRate, SOFRateSecondChoice, null);
                }
                else if (answer.getAnswer().equals(answerC.getAnswer())) {
                    countSOFRates(-20, largeNegativeRate, SOFRateThirdChoice, null);
                }
                else if (answer.getAnswer().equals(answerD.getAnswer())) {
                    countSOFRates(-20, largeNegativeRate, SOFRateFourthChoice, null);
                }
                break;
        }
    }

    /**
     * Plays the counting sound and animates textView from firstNum to secondNum through
     * AnimateCounter. A separate one-second timer then reveals imageViewAfterCount, which
     * getSOFRates passes only for a status-1 choice and null otherwise.
     */
    public void countSOFRates(int firstNum, int secondNum, final TextView textView, final ImageView imageViewAfterCount) {
        ringSOFCounter.start();
        new AnimateCounter.Builder(textView)
                .setCount(firstNum, secondNum)
                .setDuration(2000)
                .build()
                .execute();

        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if(imageViewAfterCount!=null)
                    imageViewAfterCount.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Undoes putSOFOnScreen by giving each choice its full width back and hiding the arrows and
     * check marks. It then disables the SOF button and shows xView, marking the aid as spent.
     */
    public void stopSOF() {
        firstChoice.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        secondChoice.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        thirdChoice.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        fourthChoice.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

        arrowsForFirstChoice.setVisibility(View.GONE);
        arrowsForSecondChoice.setVisibility(View.GONE);
        arrowsForThirdChoice.setVisibility(View.GONE);
        arrowsForFourthChoice.setVisibility(View.GONE);

        firstCheckImageView.setVisibility(View.GONE);
        secondCheckImageView.setVisibility(View.GONE);
        thirdCheckImageView.setVisibility(View.GONE);
        fourthCheckImageView.setVisibility(View.GONE);

        SOFButton.setEnabled(false);
        xView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the Hebrew responses only for language "he" and the English ones for anything else,
     * null included. It shows the right-answer text when the chosen text equals the correct
     * answer; otherwise it shows the status text of the first choice whose text matches.
     */
    public void getAnswerResponse(String chosenAnswer) {
        answerResponse.setVisibility(View.VISIBLE);

        if("he".equals(MainActivity.language))
            response=new Response_he();
        else
            response=new Response_en();

        if (chosenAnswer.equals(answer.getAnswer())) {
            answerResponse.setText(response.getResponseForRightAnswer());
        }
        else if (chosenAnswer.equals(answerA.getAnswer())) {
            setAnswerOnScreen(answerA);
        }
        else if (chosenAnswer.equals(answerB.getAnswer())) {
            setAnswerOnScreen(answerB);
        }
        else if (chosenAnswer.equals(answerC.getAnswer())) {
            setAnswerOnScreen(answerC);
        }
        else if (chosenAnswer.equals(answerD.getAnswer())) {
            setAnswerOnScreen(answerD);
        }
    }

    /**
     * Maps a wrong choice's status to a feedback text: statuses 2 and 3 have their own texts and
     * every other status, 4 included, gets the status-four text. It reads response, which
     * getAnswerResponse sets just before.
     */
    public void setAnswerOnScreen(Answer answer) {
        if (answer.getAnswerStatus() == 2) {
            answerResponse.setText(response.getResponseForAnswerStatusTwo());
        }
        else if (answer.getAnswerStatus() == 3) {
            answerResponse.setText(response.getResponseForAnswerStatusThree());
        }
        else {
            answerResponse.setText(response.getResponseForAnswerStatusFour());
        }
    }

    /**
     * Returns the run to its start: a new generator for the current LevelFragment.quizLevel, score
     * 3 with the first three icons shown and the fourth and fifth hidden, both counters at zero,
     * and SOF available again.
     */
    public void resetQuiz(){
        winQuiz = false;
        quizGenerator = new QuizGenerator(LevelFragment.quizLevel);
        score = 3;
        regularQuestionsCounter = 0;
        globalQuestionsCounter = 0;
        SOFStatus = false;
        changedLanguage = false;
        firstBitcoin.setVisibility(View.VISIBLE);
        secondBitcoin.setVisibility(View.VISIBLE);
        thirdBitcoin.setVisibility(View.VISIBLE);
        fourthBitcoin.setVisibility(View.GONE);
        fifthBitcoin.setVisibility(View.GONE);
    }

    /**
     * levelNumber is 1-based, because the level arrays are indexed with levelNumber - 1.
     */
    public void updateWinning(int levelNumber) {
        // showAlertDialog runs before the database update below, so its finished-status check
        // reads the state from before this win. Each case then saves the level and sets the
        // topic's flag at index levelNumber - 1; level 3 sets index 2. A topic name matching no
        // case records nothing.
        showAlertDialog();
        DataBase db = new DataBase(MainActivity.contextEnglish);
        switch (LevelFragment.activeQuizName) {
            case "Java":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("java", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.javaLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("java", levelNumber);
                break;
            case "C++":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("cpp", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.cppLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("cpp", levelNumber);
                break;
            case "Python":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("python", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.pythonLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("python", levelNumber);
                break;
            case "JavaScript":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("javaScript", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.javaScriptLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("javaScript", levelNumber);
                break;
            case "HTML":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("html", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.htmlLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("html", levelNumber);
                break;
            case "CSS":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("css", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.cssLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("css", levelNumber);
                break;
            case "Web - All":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("webAll", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.webAllLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("webAll", levelNumber);
                break;
            case "Android":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("android", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.androidLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("android", levelNumber);
                break;
            case "Android & Java":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("androidAndJava", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.androidAndJavaLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("androidAndJava", levelNumber);
                break;
            case "SQL Server":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("sqlServer", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.sqlServerLevels[levelNumber - 1] = true;
                writeExternalStorageAfterLevelFinish("sqlServer", levelNumber);
                break;
            // MySql, Linux and MATLAB update only the database and the array; the external level
            // file is not rewritten for them.
            case "MySql":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("mySql", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.mySqlLevels[levelNumber - 1] = true;
                break;
            case "Linux":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("linux", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.linuxLevels[levelNumber - 1] = true;
                break;
            case "MATLAB":
                // Update the SQLite DB about the new level
                db.setLevelAsFinished("matlab", levelNumber);
                // Update the Boolean Array to true
                LevelFragment.matlabLevels[levelNumber - 1] = true;
                break;
        }
    }

    /**
     * Opens the database through the Hebrew or English context by language and shows the
     * end-of-level dialog only when the level isn't stored as finished; winQuiz picks the icon,
     * texts and border. Whether or not the dialog appears, it then builds a transaction for a new
     * LevelFragment in main_container, and it creates and loads a fresh shared interstitial ad.
     */
    public void showAlertDialog() {
        DataBase db;
        // As in createQuestion, a null language counts as English.
        if(!"en".equals(MainActivity.language) && MainActivity.language != null)
            db = new DataBase(MainActivity.contextHebrew);
        else
            db = new DataBase(MainActivity.contextEnglish);

        if (!db.getLevelFinishedStatus(LevelFragment.currentLevelNameDB, LevelFragment.quizLevel)) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.fragment_alert_message);
            ImageView alertIcon = (ImageView) dialog.findViewById(R.id.icon_alert);
            TextView textMessageAlert = (TextView) dialog.findViewById(R.id.message_alert);
            Button textBottomAlert = (Button) dialog.findViewById(R.id.ok_button_finish_quiz);
            RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.quiz_alert_message);

            if (winQuiz) {
                relativeLayout.setBackground(ContextCompat.getDrawable(MainActivity.contextEnglish, R.drawable.border_for_win_alert_message));
                relativeLayout.setBackgroundResource(R.drawable.border_for_win_alert_message);
                alertIcon.setImageResource(R.mipmap.manual_testing_fragment_icon);
                textMessageAlert.setText(MainActivity.resources.getString(R.string.alert_winning_message));
                textBottomAlert.setText(MainActivity.resources.getString(R.string.alert_continue_button));
            } else {
                relativeLayout.setBackground(ContextCompat.getDrawable(MainActivity.contextEnglish, R.drawable.border_for_lose_alert_message));
                alertIcon.setImageResource(R.mipmap.alert_icon);
                textMessageAlert.setText(MainActivity.resources.getString(R.string.alert_losing_message));
                textBottomAlert.setText(MainActivity.resources.getString(R.string.alert_try_again_button));
            }

            // The dialog's button builds the same LevelFragment transaction as the code below and
            // then closes the dialog.
            textBottomAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LevelFragment levelFragment = new LevelFragment();
                    FragmentTransaction quizTransaction = getFragmentManager().beginTransaction();
                    quizTransaction.commit();
                    quizTransaction.replace(R.id.main_container, levelFragment);
                    dialog.dismiss();
                }
            });

            // Show the Dialog
            dialog.show();
        }

        // Go back to LevelFragment
        LevelFragment levelFragment = new LevelFragment();
        FragmentTransaction quizTransaction = getFragmentManager().beginTransaction();
        quizTransaction.commit();
        quizTransaction.replace(R.id.main_container, levelFragment);
        // The shared interstitial is recreated at every end of level, so
        // MainActivity.mInterstitialAd afterwards holds a freshly requested ad.
        MainActivity.mInterstitialAd = new InterstitialAd(MainActivity.contextEnglish);
        MainActivity.mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Rebuilds all eighteen lines of the level file, an English and a Hebrew line for each of nine
     * topics, then writes them out. For the finished topic, the line for the current language gets
     * levelNumber and the other line the database value. Every other topic takes both lines from
     * getLevelFinishedNumber. Example: "css" in Hebrew at level 4 gives cssHebData "css_Heb-4\n"
     * and cssEnData from key "cssEn_activeLevel".
     */
    public void writeExternalStorageAfterLevelFinish(String currentLevel, int levelNumber) {
        if(currentLevel.equals("java")) {
            // Any language other than English counts as Hebrew here, while a null language counts
            // as English.
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.javaHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.javaEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            }
            else {
                HomeFragment.javaEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.javaHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            // Keys are the topic name plus "En_activeLevel" or "Heb_activeLevel", and this level
            // number is passed through as the second argument. A name outside the nine topics,
            // such as "python", leads every topic here.
            HomeFragment.javaEnData = "java_En-" + db.getLevelFinishedNumber("javaEn_activeLevel", levelNumber) + "\n";
            HomeFragment.javaHebData = "java_Heb-" + db.getLevelFinishedNumber("javaHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("cpp")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.cppHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.cppEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.cppEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.cppHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.cppEnData = "cpp_En-" + db.getLevelFinishedNumber("cppEn_activeLevel", levelNumber) + "\n";
            HomeFragment.cppHebData = "cpp_Heb-" + db.getLevelFinishedNumber("cppHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("javaScript")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.javaScriptHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.javaScriptEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.javaScriptEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.javaScriptHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.javaScriptEnData = "javaScript_En-" + db.getLevelFinishedNumber("javaScriptEn_activeLevel", levelNumber) + "\n";
            HomeFragment.javaScriptHebData = "javaScript_Heb-" + db.getLevelFinishedNumber("javaScriptHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("html")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.htmlHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.htmlEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.htmlEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.htmlHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.htmlEnData = "html_En-" + db.getLevelFinishedNumber("htmlEn_activeLevel", levelNumber) + "\n";
            HomeFragment.htmlHebData = "html_Heb-" + db.getLevelFinishedNumber("htmlHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("css")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.cssHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.cssEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.cssEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.cssHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.cssEnData = "css_En-" + db.getLevelFinishedNumber("cssEn_activeLevel", levelNumber) + "\n";
            HomeFragment.cssHebData = "css_Heb-" + db.getLevelFinishedNumber("cssHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("webAll")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.webAllHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.webAllEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.webAllEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.webAllHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.webAllEnData = "webAll_En-" + db.getLevelFinishedNumber("webAllEn_activeLevel", levelNumber) + "\n";
            HomeFragment.webAllHebData = "webAll_Heb-" + db.getLevelFinishedNumber("webAllHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("android")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.androidHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.androidEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.androidEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.androidHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.androidEnData = "android_En-" + db.getLevelFinishedNumber("androidEn_activeLevel", levelNumber) + "\n";
            HomeFragment.androidHebData = "android_Heb-" + db.getLevelFinishedNumber("androidHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("androidAndJava")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.androidAndJavaHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.androidAndJavaEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.androidAndJavaEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.androidAndJavaHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.androidAndJavaEnData = "androidAndJava_En-" + db.getLevelFinishedNumber("androidAndJavaEn_activeLevel", levelNumber) + "\n";
            HomeFragment.androidAndJavaHebData = "androidAndJava_Heb-" + db.getLevelFinishedNumber("androidAndJavaHeb_activeLevel", levelNumber) + "\n";
        }

        if(currentLevel.equals("sqlServer")) {
            if(!"en".equals(MainActivity.language) && MainActivity.language != null) {
                HomeFragment.sqlServerHebData = currentLevel + "_Heb-" + levelNumber + "\n";
                HomeFragment.sqlServerEnData = currentLevel + "_En-" + db.getLevelFinishedNumber((currentLevel + "En_activeLevel"), levelNumber) + "\n";
            } else {
                HomeFragment.sqlServerEnData = currentLevel + "_En-" + levelNumber + "\n";
                HomeFragment.sqlServerHebData = currentLevel + "_Heb-" + db.getLevelFinishedNumber((currentLevel + "Heb_activeLevel"), levelNumber) + "\n";
            }
        } else {
            HomeFragment.sqlServerEnData = "sqlServer_En-" + db.getLevelFinishedNumber("sqlServerEn_activeLevel", levelNumber) + "\n";
            HomeFragment.sqlServerHebData = "sqlServer_Heb-" + db.getLevelFinishedNumber("sqlServerHeb_activeLevel", levelNumber) + "\n";
        }

        // Set record to data to the external storage
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // The folder sits at the root of primary external storage, and mkdir creates only this
            // one level. The whole write is skipped when the storage state captured at
            // construction was not mounted.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RalteRia";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }

            File file = new File(dir, "activeLevels.txt");
            if (file.exists()) {
                file.delete();
            }else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream output = null;

            try {
                // FileOutputStream opens the file from the start, so the eighteen lines written
                // below replace any earlier content.
                output = new FileOutputStream(file);
                // Lines go out in a fixed order, English before Hebrew for each topic: java, cpp,
                // javaScript, html, css, webAll, android, androidAndJava and sqlServer.
                output.write(HomeFragment.javaEnData.getBytes());
                output.write(HomeFragment.javaHebData.getBytes());
                output.write(HomeFragment.cppEnData.getBytes());
                output.write(HomeFragment.cppHebData.getBytes());
                output.write(HomeFragment.javaScriptEnData.getBytes());
                output.write(HomeFragment.javaScriptHebData.getBytes());
                output.write(HomeFragment.htmlEnData.getBytes());
                output.write(HomeFragment.htmlHebData.getBytes());
                output.write(HomeFragment.cssEnData.getBytes());
                output.write(HomeFragment.cssHebData.getBytes());
                output.write(HomeFragment.webAllEnData.getBytes());
                output.write(HomeFragment.webAllHebData.getBytes());
                output.write(HomeFragment.androidEnData.getBytes());
                output.write(HomeFragment.androidHebData.getBytes());
                output.write(HomeFragment.androidAndJavaEnData.getBytes());
                output.write(HomeFragment.androidAndJavaHebData.getBytes());
                output.write(HomeFragment.sqlServerEnData.getBytes());
                output.write(HomeFragment.sqlServerHebData.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even after a failed write; failures are
                // only printed, so the caller gets no signal that the save did not happen.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets the title to the topic and level, such as "Java  Level 3" with two spaces. It also
     * applies a reward earned while the ad covered the screen: one more bitcoin, then the flag is
     * cleared so it is granted once. The reward button is disabled and xViewForRewardBitcoin
     * shown, so no further reward can be claimed from this view.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(LevelFragment.activeQuizName+"  Level "+LevelFragment.quizLevel);
        if (isRewardRequired) {
            ++score;
            increaseBitcoins(score);
            isRewardRequired = false;
            rewardBitcoinButton.setEnabled(false);
            xViewForRewardBitcoin.setVisibility(View.VISIBLE);
        }
    }
}
