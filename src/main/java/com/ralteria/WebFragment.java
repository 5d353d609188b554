/*
 * Shows a grid of cards for choosing a web quiz category, with a banner ad above or beside it, and
 * opens LevelFragment when a card is tapped. onCreateView inflates the layout, requests the ad and
 * attaches one click listener per grid child. A click calls the host activity's
 * setAllQuizzesInactive, raises one static flag on QuizFragment and swaps LevelFragment into the
 * main container. onResume refreshes the action bar title, the label of the all-category card and
 * the checked navigation item.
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

public class WebFragment extends Fragment {

    GridLayout gridLayout;
    TextView allTextView;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewFragmentWeb = inflater.inflate(R.layout.fragment_web, container, false);

        mAdView = viewFragmentWeb.findViewById(R.id.adViewFragmentWeb);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        gridLayout = viewFragmentWeb.findViewById(R.id.grid_web);
        allTextView = viewFragmentWeb.findViewById(R.id.all_web_text);

        // Both fields are assigned before this call and before onResume runs, and onResume reads
        // allTextView.
        setSingleEvent(gridLayout);

        return viewFragmentWeb;
    }

    /**
     * Every direct child of the grid is cast to CardView, so a child of any other type makes the
     * cast throw ClassCastException.
     */
    private void setSingleEvent(GridLayout gridLayout) {
        //Loop all child item of Main Grid
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            //You can see , all child item is CardView , so we just cast object to CardView
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            // The index is copied into a final local so the anonymous listener captures this
            // card's own position rather than the loop variable.
            final int position = i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Fragment theFragment = null;

                    if (position == 0) { //('javaScript')
                        ((MainActivity) getActivity()).setAllQuizzesInactive();
                        QuizFragment.javaScriptQuiz = true;
                        theFragment = new LevelFragment();
                    } else if (position == 1) { //('HTML')
                        ((MainActivity) getActivity()).setAllQuizzesInactive();
                        QuizFragment.htmlQuiz = true;
                        theFragment = new LevelFragment();
                    } else if (position == 2) { //('CSS')
                        ((MainActivity) getActivity()).setAllQuizzesInactive();
                        QuizFragment.cssQuiz = true;
                        theFragment = new LevelFragment();
                    } else if (position == 3) { //('all')
                        ((MainActivity) getActivity()).setAllQuizzesInactive();
                        QuizFragment.webAllQuiz = true;
                        theFragment = new LevelFragment();
                    }
                    // A card at index 4 or above leaves theFragment null, so clicking it does
                    // nothing.
                    if (theFragment != null) {

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.main_container, theFragment);
                        // Adding the transaction to the back stack lets Back pop LevelFragment and
                        // show this grid again, which runs onResume once more.
                        transaction.addToBackStack(null);
                        transaction.commit();

                    }

                }
            });
        }
    }

    @Override
    public void onResume() {
        // This runs on every return to the front, so the title, the label and navigation item 3
        // are restored here and not only when the view is first created.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.web_card_view));
        // The label is read through the static MainActivity.resources, not through this fragment's
        // getResources.
        allTextView.setText(MainActivity.resources.getString(R.string.all_card_view));
        ((MainActivity) getActivity()).SetNavItemChecked(3);
    }
}
