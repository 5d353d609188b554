/*
 * Runs the quiz app's single screen: a toolbar, a navigation drawer and a fragment container where
 * home, level and quiz fragments are swapped. A drawer topic choice clears the back stack, resets
 * every static QuizFragment topic flag, raises one, and pushes a LevelFragment. A language choice
 * swaps the static resources between English and Hebrew and re-attaches the shown fragment so its
 * view is rebuilt. The drawer handlers, openNewFragment, setAllQuizzesInactive and the back and
 * exit dialogs coordinate through static flags that other classes can reach. Back presses close
 * the drawer first, then use a double-press exit on home, a confirm dialog during a quiz, or an
 * ordinary pop.
 */
package com.ralteria;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralteria.Helper.LocalHelper;

public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    FragmentTransaction fragmentTransaction;
    Fragment currentFragment;
    /**
     * Resources for the chosen language, taken from contextEnglish or contextHebrew. Toasts and
     * dialogs read their strings from here rather than from getResources().
     */
    static Resources resources;


    /**
     * Holds "en", "he" or null. Every check here treats null as English. Because it is static, it
     * outlives a recreated activity in the same process, and onCreate picks resources from it.
     */
    static String language;
    /**
     * Rebuilt on each onCreate through LocalHelper.setLocale. Their getResources() supply the
     * per-language strings.
     */
    static Context contextEnglish, contextHebrew;

    private TextView levelsHeadline;
    private Button levelOneBtn, levelTwoBtn, levelThreeBtn, levelFourBtn;
    GridLayout gridLayout;
    /**
     * Time of the last back press on the home fragment. A second press within 2000 ms exits.
     */
    private long backPressedTime;
    private Toast backToast;
    /**
     * When true, the next openNewFragment pops an entry instead of pushing one, then resets this
     * flag to false.
     */
    static boolean exitFromActivequiz = false;
    /**
     * The last checked topic or home item, and the last checked language item. Each is unchecked
     * by hand before the newly picked item in its group is checked.
     */
    private MenuItem prevMenuLabelItem = null, prevMenuLanguageItem=null;
    /**
     * Set by the language items so that the setAllQuizzesInactive call right after them leaves the
     * topic flags alone. Home and topic items set it back to false.
     */
    static boolean languageIsClicked = false;

    /**
     * Created and loaded once in onCreate and kept static, so code outside this instance can reach
     * them.
     */
    protected static InterstitialAd mInterstitialAd;
    protected static RewardedAd rewardedAd;
    TextView otherView;

    /**
     * Becomes true once SetNavItemChecked(1) has checked a topic item. After that, every
     * SetNavItemChecked call first unchecks all topic items.
     */
    static boolean itemIsCheckable=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below can return views.
        setContentView(R.layout.activity_main);

        //Google AdMob-initialize admob
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        //ad Full Screen
        mInterstitialAd = new InterstitialAd(this);
        // loadAd only starts an asynchronous request, so the ad may not be ready for some time
        // after startup.
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //ad Full Screen Reward
        rewardedAd = new RewardedAd(this, getString(R.string.reward_ad));
        // Both callbacks are empty, so neither a successful load nor a failure is acted on here.
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);


        //findViews
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigate_view);
        // Installing the toolbar here is what makes getSupportActionBar() non-null for the title
        // calls below.
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        levelsHeadline = (TextView) findViewById(R.id.levels_headline);
        levelOneBtn = (Button) findViewById(R.id.level_one_button);
        levelTwoBtn = (Button) findViewById(R.id.level_two_button);
        levelThreeBtn = (Button) findViewById(R.id.level_three_button);
        levelFourBtn = (Button) findViewById(R.id.level_four_button);
        gridLayout = (GridLayout) findViewById(R.id.grid_home);
        otherView = (TextView) findViewById(R.id.other_text_view);
        // A null tint list leaves the drawer icons in their own colours.
        navigationView.setItemIconTintList(null);
        // The toggle ties the toolbar's drawer icon to the drawer. Its icon state is synced in
        // onPostCreate.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // prevMenuLabelItem stays null until an item is picked, so the first pick has nothing of
        // its own to uncheck.
        navigationView.setCheckedItem(R.id.home_id);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Added without a back-stack entry, so it stays as the root that clearBackStack returns
        // to. A recreated activity gets its fragments back from the saved state instead.
        if (savedInstanceState == null)
            fragmentTransaction.add(R.id.main_container, new HomeFragment()); // add fragment that need to open by default
        // Committed even on recreation, when nothing was added to the transaction.
        fragmentTransaction.commit();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The startup title is a literal. The drawer's home item later sets it from the home_bar
        // string instead.
        setActionBarTitle("Home");

        // Both locale contexts are built first and one is then chosen. For example, after picking
        // Hebrew and rotating, language is still "he", so resources come from contextHebrew; in a
        // fresh process language is null and English is used.
        contextHebrew = LocalHelper.setLocale(MainActivity.this, "he");
        contextEnglish = LocalHelper.setLocale(MainActivity.this, "en");
        if (("en".equals(language)) || language == null)
            resources = contextEnglish.getResources();
        else
            resources = contextHebrew.getResources();


        //Navigation Drawer items selected options
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every topic case keeps the same order: uncheck the previous item, pop back to
                // the root HomeFragment, clear all topic flags, raise one flag, push a
                // LevelFragment. Raising the flag after setAllQuizzesInactive keeps it from being
                // wiped at once.
                switch (item.getItemId()) {
                    case R.id.home_id:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        // Clearing first means the new fragment sits directly above the root, so
                        // one Back returns to the root Home.
                        clearBackStack();
                        openNewFragment(new HomeFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        // The title is read from the activity's own resources, not from the static
                        // language-selected ones.
                        setActionBarTitle(getResources().getString(R.string.home_bar));
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.sql_server_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        // This must come after setAllQuizzesInactive, or the flag would be reset
                        // to false straight away.
                        QuizFragment.sqlServerQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.all_web_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.webAllQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                       drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.css_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.cssQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.html_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.htmlQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;

                    case R.id.android__and_java_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.androidAndJavaQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.android_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.androidQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.java_script_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.javaScriptQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.python_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.pythonQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.cpp_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.cppQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    case R.id.java_item:
                        if (prevMenuLabelItem!=null) prevMenuLabelItem.setChecked(false);
                        clearBackStack();
                        setAllQuizzesInactive();
                        QuizFragment.javaQuiz = true;
                        openNewFragment(new LevelFragment());

                        item.setChecked(true);
                        prevMenuLabelItem =item;
                        drawerLayout.closeDrawers();
                        languageIsClicked = false;
                        break;
                    // Detaching and re-attaching the shown fragment in one transaction rebuilds
                    // its view so it can pick up the new resources. The transaction is not added
                    // to the back stack.
                    case R.id.language_he:
                        if (prevMenuLanguageItem!=null) prevMenuLanguageItem.setChecked(false);
                        resources = contextHebrew.getResources();
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
                        fragmentTransaction.detach(currentFragment).attach(currentFragment).commit();

                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        // commit() only schedules the transaction, so the fragment's view is
                        // rebuilt after language has already been set here.
                        language = "he";
                        prevMenuLanguageItem =item;
                        // Setting the flag and then calling setAllQuizzesInactive consumes it
                        // immediately: the topic flags survive the switch and languageIsClicked
                        // ends up false.
                        languageIsClicked = true;
                        setAllQuizzesInactive();
                        break;

                    case R.id.language_en:
                        if (prevMenuLanguageItem!=null) prevMenuLanguageItem.setChecked(false);
                        // Same steps as the Hebrew case, using the English context and language
                        // "en".
                        resources = contextEnglish.getResources();
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        Fragment currentFragmentEn = getSupportFragmentManager().findFragmentById(R.id.main_container);
                        fragmentTransaction.detach(currentFragmentEn).attach(currentFragmentEn).commit();

                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        language = "en";
                        prevMenuLanguageItem =item;
                        languageIsClicked = true;
                        setAllQuizzesInactive();
                        break;
                }
                // Returning true tells NavigationView to show the picked item as selected.
                return true; // result of on navigation item selected
            }
        });
    }

    //------------------------------------------------ End onCreate ------------------------------------------------------------------------------------------


    private void clearBackStack() {
        // Popping inclusively to the first entry's id removes everything pushed with
        // addToBackStack. Only the root HomeFragment from onCreate, which has no entry, is kept.
        // For example, entries [Level, Quiz] both go. The pop is queued, so a transaction
        // committed right after runs on top of the root.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
            manager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void setActionBarTitle(String title) {
        // Normally the action bar already exists from onCreate. This branch re-installs the
        // toolbar and a new drawer toggle when it does not.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(actionBarDrawerToggle);
            fragmentTransaction.addToBackStack("");
        }
        getSupportActionBar().setTitle(title);
    }

    public void openNewFragment(Fragment destinationFragment) {
        // A new transaction is needed for each call, because a committed transaction cannot be
        // reused.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, destinationFragment);

        // Normally the replacement is recorded so Back undoes it. When leaving a quiz, the quiz's
        // entry is popped instead and this replacement is not recorded, so the stack does not grow
        // by one each time a quiz is exited.
        if (!exitFromActivequiz)
            fragmentTransaction.addToBackStack(null);
        else {
            getSupportFragmentManager().popBackStack();
            exitFromActivequiz = false;
        }

        fragmentTransaction.commit();
        // Closes the drawer in case the call came from a drawer item.
        drawerLayout.closeDrawers();
    }

    public void setAllQuizzesInactive() {
        // Resets all thirteen topic flags unless a language item has just set languageIsClicked.
        // In that case the flags are kept and the marker is consumed, so it affects only one call.
        if (!languageIsClicked) {
            QuizFragment.javaQuiz = false;
            QuizFragment.cppQuiz = false;
            QuizFragment.javaScriptQuiz = false;
            QuizFragment.pythonQuiz = false;
            QuizFragment.htmlQuiz = false;
            QuizFragment.androidQuiz = false;
            QuizFragment.androidAndJavaQuiz = false;
            QuizFragment.cssQuiz = false;
            QuizFragment.webAllQuiz = false;
            QuizFragment.sqlServerQuiz = false;
            QuizFragment.mySqlQuiz = false;
            QuizFragment.linuxQuiz = false;
            QuizFragment.matlabQuiz=false;
        } else {
            languageIsClicked = false;
        }
    }

    public void SetNavItemChecked(int itemNumber)
    {
        // Once a topic has been checked through here, all topic items are unchecked first, so only
        // the one chosen below stays checked.
        if (itemIsCheckable)  setAllNavItemsAsUnchecked();

        Menu menu=navigationView.getMenu();
        // Only 0, 1 and 4 are handled, and menu positions are used rather than ids. Any other
        // value at most unchecks the topic items.
        if (itemNumber==0 )
           menu.getItem(itemNumber).setChecked(true);
        else if (itemNumber==1)
        {
            menu.getItem(itemNumber-1).setChecked(false);
            itemIsCheckable=true;
            // The first raised flag in this order wins. For example, if javaQuiz and cppQuiz are
            // both true, only java_item is checked. If none of the listed flags is set, java_item
            // is checked.
            if (QuizFragment.javaQuiz)
                menu.findItem(R.id.java_item).setChecked(true);
            else if (QuizFragment.cppQuiz)
                menu.findItem(R.id.cpp_item).setChecked(true);
            else if (QuizFragment.javaScriptQuiz)
                menu.findItem(R.id.java_script_item).setChecked(true);
            else if (QuizFragment.pythonQuiz)
                menu.findItem(R.id.python_item).setChecked(true);
            else if (QuizFragment.htmlQuiz)
                menu.findItem(R.id.html_item).setChecked(true);
            else if (QuizFragment.cssQuiz)
                menu.findItem(R.id.css_item).setChecked(true);
            else if (QuizFragment.webAllQuiz)
                menu.findItem(R.id.all_web_item).setChecked(true);
            else if (QuizFragment.androidQuiz)
                menu.findItem(R.id.android_item).setChecked(true);
            else if (QuizFragment.androidAndJavaQuiz)
                menu.findItem(R.id.android__and_java_item).setChecked(true);
            else if (QuizFragment.sqlServerQuiz)
                menu.findItem(R.id.sql_server_item).setChecked(true);
            else if (QuizFragment.mySqlQuiz)
                menu.findItem(R.id.mysql_item).setChecked(true);
            else if (QuizFragment.matlabQuiz)
                menu.findItem(R.id.matlab_item).setChecked(true);
            else
                menu.findItem(R.id.java_item).setChecked(true);
        }
        else if (itemNumber==4)
        {
            // itemNumber 4 only unchecks the item at position 0.
            menu.getItem(itemNumber-4).setChecked(false);
        }
    }

    public void setAllNavItemsAsUnchecked()
    {
        // Unchecks the twelve topic items by id. The home and language items are left as they are.
        Menu menu=navigationView.getMenu();
        menu.findItem(R.id.java_item).setChecked(false);
        menu.findItem(R.id.cpp_item).setChecked(false);
        menu.findItem(R.id.python_item).setChecked(false);
        menu.findItem(R.id.java_script_item).setChecked(false);
        menu.findItem(R.id.html_item).setChecked(false);
        menu.findItem(R.id.css_item).setChecked(false);
        menu.findItem(R.id.all_web_item).setChecked(false);
        menu.findItem(R.id.android_item).setChecked(false);
        menu.findItem(R.id.android__and_java_item).setChecked(false);
        menu.findItem(R.id.sql_server_item).setChecked(false);
        menu.findItem(R.id.mysql_item).setChecked(false);
        menu.findItem(R.id.matlab_item).setChecked(false);
    }





    //------------------------------------------------------- override Methods region -----------------------------------------------------------


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity's state is restored makes the toolbar icon match whether the
        // drawer is open or closed.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // super is still called, but false is returned whatever the item.
        return false;
    }

    @Override
    public void onBackPressed() {
        int counting = getFragmentManager().getBackStackEntryCount();
        // An open drawer takes the press first, and nothing else happens.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (currentFragment instanceof HomeFragment) {
                // Trace: the first press compares 0 + 2000 with the current time, fails, and shows
                // the toast, so backToast is set before it is ever cancelled. A press at 10000
                // stores 10000; the next press at 11500 passes 12000 > 11500 and exits, while one
                // at 12500 shows the toast again.
                if (backPressedTime + 2000 > System.currentTimeMillis()) {
                    backToast.cancel();
                    super.onBackPressed();
                } else {
                    // Reads from the static resources so the toast follows the chosen language.
                    backToast = Toast.makeText(getBaseContext(), resources.getString(R.string.press_back_again), Toast.LENGTH_SHORT);
                    backToast.show();
                }
                // Updated on every press on the home fragment, so each toast starts a new 2000 ms
                // window.
                backPressedTime = System.currentTimeMillis();
            }

            //quiz fragment is displayed && quiz isn't finish
            else if (currentFragment instanceof QuizFragment && QuizFragment.globalQuestionsCounter > 1) {
                setOnActiveQuizExitAlertDialog();
            }

            //quiz fragment is displayed && quiz is finish
            else if (currentFragment instanceof QuizFragment) {

                //exit from activeQuiz
                getFragmentManager().popBackStack();
                // Setting this before openNewFragment makes that call pop the quiz entry instead
                // of pushing a new one.
                exitFromActivequiz = true;
                openNewFragment(new LevelFragment());
            }

            //Back Stack is empty
            else if (counting == 0) {
                // With no recorded entries, the default back behaviour applies.
                super.onBackPressed();
            } else {
                getFragmentManager().popBackStack();
            }
        }
    }

    public void setOnExitAlertDialog() {
        String positiveButton, negativeButton;
        // The labels swap by language: English gets positive = Cancel and negative = Exit, Hebrew
        // the reverse. The click handlers below branch the same way, so the Exit label always
        // finishes the activity and the Cancel label always dismisses.
        if (("en".equals(language)) || language == null) {
            positiveButton = resources.getString(R.string.cancel_button);
            negativeButton = resources.getString(R.string.exit_button);
        } else {
            positiveButton = resources.getString(R.string.exit_button);
            negativeButton = resources.getString(R.string.cancel_button);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(resources.getString(R.string.exit_question));
        // Being cancelable, the dialog also closes on Back or an outside tap, without exiting.
        builder.setCancelable(true);
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (("en".equals(language)) || language == null) {
                    MainActivity.this.finish();
                } else {
                    dialog.cancel();
                }
            }
        });

        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (("en".equals(language)) || language == null) {
                    dialog.cancel();
                } else {
                    MainActivity.this.finish();

                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void setOnActiveQuizExitAlertDialog() {
        // Set before the dialog opens, so the exit path's openNewFragment pops the quiz entry
        // instead of pushing. Cancelling the dialog clears it again.
        exitFromActivequiz = true;
        String positiveButton, negativeButton;
        // The labels swap by language as in setOnExitAlertDialog. The handlers follow the swap, so
        // the Exit label opens the levels and the Cancel label cancels.
        if (("en".equals(language)) || language == null) {
            positiveButton = resources.getString(R.string.cancel_button);
            negativeButton = resources.getString(R.string.exit_button);
        } else {
            positiveButton = resources.getString(R.string.exit_button);
            negativeButton = resources.getString(R.string.cancel_button);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(resources.getString(R.string.exit_from_active_quiz));
        builder.setCancelable(true);
        // dialog.cancel(), Back or an outside tap all run this, which undoes the flag set above so
        // later navigation pushes normally again.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                exitFromActivequiz = false;
            }
        });
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (("en".equals(MainActivity.language)) || MainActivity.language == null) {
                    // Because exitFromActivequiz is true, openNewFragment pops the quiz entry and
                    // resets the flag. The cancel listener does not run on this path.
                    openNewFragment(new LevelFragment());
                } else {
                    dialog.cancel();
                }
            }
        });

        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (("en".equals(language)) || language == null) {
                    dialog.cancel();
                } else {
                    // Hebrew mirror of the English Exit branch: the same pop-and-replace with a
                    // new LevelFragment.
                    openNewFragment(new LevelFragment());

                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
