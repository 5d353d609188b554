package com.ralteria;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Drives the app as a user would: starts MainActivity, taps cards, drawer items and choices, and
 * lets the main looper's timers run.
 */
final class AppDriver {

    static final int[] SOUNDS = {R.raw.right_answer_sound, R.raw.bonus_wrong_answer_sound,
            R.raw.bonus_right_answer_sound, R.raw.decrease_bitcoins, R.raw.counting_sof};

    /**
     * Starts the app as a fresh process would, with the sounds known to the host's media player.
     */
    static ActivityController<MainActivity> start() {
        MainActivity.language = null;
        MainActivity.languageIsClicked = false;
        MainActivity.exitFromActivequiz = false;
        MainActivity.itemIsCheckable = false;
        for (int sound : SOUNDS)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralteria/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // A fresh process has no topic chosen.
        controller.get().setAllQuizzesInactive();
        return controller.setup();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Fragment shown(MainActivity activity) {
        idle(0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static void drawer(MainActivity activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.navigate_view);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle(0);
    }

    static void card(MainActivity activity, int gridId, int index) {
        GridLayout grid = shown(activity).getView().findViewById(gridId);
        grid.getChildAt(index).performClick();
        idle(0);
    }

    static String text(MainActivity activity, int viewId) {
        return ((TextView) shown(activity).getView().findViewById(viewId)).getText().toString();
    }

    /**
     * Opens a topic's level screen from the drawer, then one of its levels.
     */
    static void play(MainActivity activity, int topicItemId, int levelButtonId) {
        drawer(activity, topicItemId);
        shown(activity).getView().findViewById(levelButtonId).performClick();
        idle(0);
    }

    /**
     * The choice on screen whose status in the question bank is the given one (1 is the right
     * answer).
     */
    static Button choice(MainActivity activity, int status) {
        View view = shown(activity).getView();
        boolean code = view.findViewById(R.id.code_question_layout).getVisibility() == View.VISIBLE;
        String question = ((TextView) view.findViewById(code ? R.id.question_code : R.id.question)).getText().toString();
        Button[] buttons = {view.findViewById(R.id.first_choice), view.findViewById(R.id.second_choice),
                view.findViewById(R.id.third_choice), view.findViewById(R.id.fourth_choice)};
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("questionBank.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE name LIKE '%Level%' AND name NOT LIKE '%active%'", null)) {
            while (tables.moveToNext()) {
                try (Cursor row = db.rawQuery("SELECT * FROM " + tables.getString(0) + " WHERE question = ?", new String[]{question})) {
                    while (row.moveToNext()) {
                        java.util.Map<String, Integer> statuses = new java.util.HashMap<>();
                        for (int i = 1; i <= 4; i++)
                            statuses.put(row.getString(row.getColumnIndex("choice" + i)), row.getInt(row.getColumnIndex("status_choice" + i)));
                        Button found = null;
                        int matched = 0;
                        for (Button button : buttons) {
                            Integer s = statuses.get(button.getText().toString());
                            if (s != null) matched++;
                            if (s != null && s == status) found = button;
                        }
                        // Several code questions share their wording: the choices tell them apart.
                        if (matched == 4) return found;
                    }
                }
            }
        } finally {
            db.close();
        }
        throw new AssertionError("no choice of status " + status + " for " + question);
    }

    /**
     * The feedback lines a Response holds for one status.
     */
    @SuppressWarnings("unchecked")
    static java.util.List<String> lines(Response response, String pool) {
        try {
            java.lang.reflect.Field field = response.getClass().getDeclaredField(pool);
            field.setAccessible(true);
            return (java.util.List<String>) field.get(response);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the question on screen and waits until the next one is shown.
     */
    static void answer(MainActivity activity, int status) {
        choice(activity, status).performClick();
        idle(2100);
    }
}
