/*
 * Shows the screen for the remaining topics: a grid of cards, a headline and a banner ad. The
 * headline text comes from the static MainActivity.resources, while the title in onResume uses
 * this fragment's own getResources. Each card gets a click listener whose switch has cases for
 * positions 0 to 3, none of which do anything.
 */
package com.ralteria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A simple {@link Fragment} subclass.
 */
public class OtherFragment extends Fragment {

    private AdView mAdView;

    TextView headlineView;

    GridLayout gridLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_other, container, false);
        mAdView = (AdView) view.findViewById(R.id.adViewFragmentOther);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        gridLayout = (GridLayout) view.findViewById(R.id.grid_other);
        headlineView = (TextView) view.findViewById(R.id.other_fragment_headline);
        // MainActivity.resources must already be set when this view is created, or the lookup
        // fails.
        headlineView.setText(MainActivity.resources.getString(R.string.other_card_view));
        setSingleEvent(gridLayout);
        return view;
    }


    private void setSingleEvent(GridLayout gridLayout) {
        for(int i=0; i<gridLayout.getChildCount(); i++) {
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            // Copied into a final local so each listener captures its own card position.
            final int finalI = i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cards have no action assigned
                    switch (finalI){
                        case 0:

                            break;
                        case 1:

                            break;
                        case 2:

                            break;
                        case 3:

                            break;
                        default:
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title and navigation check are restored after returning
        // from the back stack.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.other_action_bar_title));
        ((MainActivity) getActivity()).SetNavItemChecked(3);
    }
}
