/*
 * Shows the object-oriented languages screen: a grid of cards above a banner ad, where each of the
 * first three cards starts a quiz topic. A tap calls the activity's setAllQuizzesInactive, raises
 * one static QuizFragment flag (Java, C++ or Python by card position) and replaces the main
 * container with a LevelFragment on the back stack, so the level screen and QuizGenerator see that
 * flag. onResume sets the title and checks the same navigation item as the other topic screens.
 */
package com.ralteria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A simple {@link Fragment} subclass.
 */
public class OOPFragment extends Fragment{
    private AdView mAdView;
    GridLayout gridLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oop, container, false);
        mAdView = (AdView) view.findViewById(R.id.adViewFragmentOOP);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        gridLayout = (GridLayout) view.findViewById(R.id.grid_oop);
        setSingleEvent(gridLayout);
        return view;
    }


    private void setSingleEvent(GridLayout gridLayout) {
        for(int i=0; i<gridLayout.getChildCount(); i++) {
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            // The index is copied into a final local so each anonymous listener keeps its own card
            // position.
            final int finalI = i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).setAllQuizzesInactive();
                    Fragment fragment = null;
                    // Card position maps to topic: 0 is Java, 1 is C++, 2 is Python; any other
                    // card leaves fragment null and the tap does nothing.
                    switch (finalI){
                        case 0:
                            QuizFragment.javaQuiz = true;
                            fragment = new LevelFragment();
                            break;
                        case 1:
                            QuizFragment.cppQuiz = true;
                            fragment = new LevelFragment();
                            break;
                        case 2:
                            QuizFragment.pythonQuiz = true;
                            fragment = new LevelFragment();
                            break;
                        default:
                    }
                    if(fragment != null){
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.main_container, fragment);
                        // The back stack entry lets the back button return to this grid.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.oop_card_view));
        ((MainActivity) getActivity()).SetNavItemChecked(3);
    }
}
