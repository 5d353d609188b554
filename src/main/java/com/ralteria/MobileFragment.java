/*
 * Shows the mobile topic screen: a grid of cards above a banner ad, where tapping the first card
 * opens a popup menu of quiz choices. Picking a menu item sets one of QuizFragment's static topic
 * flags and swaps a new LevelFragment into the activity's main container, so the flag set here is
 * what QuizGenerator later reads to choose questions. onResume updates the activity's title and
 * checked navigation item each time the fragment comes back into view.
 */
package com.ralteria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MobileFragment extends Fragment{

    private AdView mAdView;
    Toolbar androidToolbar;
    Button androidMenu;

    GridLayout gridLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mobile, container, false);
        mAdView = (AdView) view.findViewById(R.id.adViewFragmentMobile);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        gridLayout = (GridLayout) view.findViewById(R.id.grid_mobile);
        setSingleEvent(gridLayout, view);
        return view;
    }

    /**
     * Builds a popup anchored to the tapped card; i selects the menu resource, and only 0 inflates
     * one (the Android quiz choices), so for any other value no items are added.
     */
    public void showMenu(View v, int i) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        MenuInflater menuInflater = popup.getMenuInflater();
        if(i == 0) menuInflater.inflate(R.menu.android_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                ((MainActivity) getActivity()).setAllQuizzesInactive();
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.android_quiz_bar:
                        QuizFragment.androidQuiz = true;
                        fragment = new LevelFragment();
                        break;
                    case R.id.android_plus_java_quiz_bar:
                        QuizFragment.androidAndJavaQuiz = true;
                        fragment = new LevelFragment();
                        break;
                    default:
                }

                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.main_container, fragment); // this is for replacing fragments
                    // The back stack entry lets the back button undo the replace and return to
                    // this grid.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                // Returning true marks the click as handled whether or not an item matched.
                return true;
            }

        });
        popup.show();
    }

    private void setSingleEvent(GridLayout gridLayout, final View v) {
        for(int i=0; i<gridLayout.getChildCount(); i++) {
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            ((MainActivity) getActivity()).setAllQuizzesInactive();
            final int finalI = i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cards 0 and 1 each open the popup with their own index; cards from index 2
                    // on get a listener that does nothing.
                    if(finalI == 0){
                        showMenu(v, 0);
                    }
                    else if(finalI == 1){
                        showMenu(v, 1);
                    }
                }
            });
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.mobile_card_view));
        ((MainActivity) getActivity()).SetNavItemChecked(3);
    }

}
