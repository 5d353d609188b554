/*
 * Shows a grid of cards above a banner ad, and only the first card reacts to taps. Before wiring
 * the cards, it points the shared MainActivity.resources at Hebrew or English resources according
 * to MainActivity.language; AboutFragment reads those resources later. Tapping card 0 deactivates
 * all quizzes on MainActivity and sets the static QuizFragment.sqlServerQuiz flag. It then
 * replaces main_container with a LevelFragment and adds the change to the back stack. onResume
 * sets the title from a string resource and checks navigation item 3.
 */
package com.ralteria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DatabaseFragment extends Fragment {

    // Members //
    GridLayout gridLayout;
    TextView manualTextView;
    TextView automationTextView;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_database, container, false);

        mAdView = (AdView) rootView.findViewById(R.id.adViewFragmentDatabase);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A default request with no targeting options.
        mAdView.loadAd(adRequest);
        gridLayout = (GridLayout) rootView.findViewById(R.id.grid_database);

        // get resources based on context
        if (!"en".equals(MainActivity.language) && MainActivity.language != null) {
            // This static field is shared across screens, so the language choice made here also
            // changes the labels other fragments read.
            MainActivity.resources = MainActivity.contextHebrew.getResources();
        } else {
            MainActivity.resources = MainActivity.contextEnglish.getResources();
        }
        updateView();

        // Set card and texts
        gridLayout = (GridLayout) rootView.findViewById(R.id.grid_database);
        setSingleEvent(gridLayout);

        return rootView;

    }

    private void updateView() {


    }

    private void setSingleEvent(GridLayout mainGrid) {

        //Loop all child item of Main Grid
        for (int i = 0; i < mainGrid.getChildCount(); i++) {

            // Copied into a final local so each anonymous listener keeps its own card index.
            final int position = i;

            //All child items are CardViews, so each one is cast to CardView
            CardView cardView = (CardView) mainGrid.getChildAt(i);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every card gets a listener, but only index 0 has a case, so taps on the
                    // others do nothing.
                    switch (position) {
                        case 0:

                            ((MainActivity) getActivity()).setAllQuizzesInactive();
                            // The static flag is set before the transaction, so it is already in
                            // place when the new LevelFragment is created.
                            QuizFragment.sqlServerQuiz = true;

                            // replace fragment to main layout
                            Fragment fragment = new LevelFragment();
                            FragmentTransaction manager = getFragmentManager().beginTransaction();
                            manager.replace(R.id.main_container, fragment);
                            // Adding to the back stack lets Back return to this grid.
                            manager.addToBackStack(null);
                            manager.commit();

                            break;
                    }
                }

            });

        }
    }

    @Override
    public void onResume() {
        // The casts below require MainActivity as the host; the title text comes from the current
        // locale's string resource.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.database_card_view));
        ((MainActivity) getActivity()).SetNavItemChecked(3);
    }
}
