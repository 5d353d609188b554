package com.ralteria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutFragment extends Fragment {


    GridLayout gridLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.about_layout);

        Element adsElement = new Element();
        adsElement.setTitle("Advertise here");
        boolean isRTL=false;
        // A null language keeps left-to-right; only a non-null, non-"en" language switches to
        // right-to-left.
        if(!"en".equals(MainActivity.language) && MainActivity.language!=null){
            isRTL=true;
        }

        // The page is built on the English context, but item labels come from
        // MainActivity.resources, which DatabaseFragment points at the Hebrew or English
        // resources.
        View aboutPage =  new AboutPage(MainActivity.contextEnglish)
                .isRTL(isRTL)
                .setImage(R.mipmap.probiticon_round)
                .setDescription("RalteRia\nby\nQuiz Makers")


                .addItem(new Element().setTitle(MainActivity.resources.getString(R.string.version)))
                .addEmail("support@quizapp.example",MainActivity.resources.getString(R.string.contact_us))
                .addPlayStore("com.ralteria",MainActivity.resources.getString(R.string.rate_us))

                .addItem(createCopyright())
                .create();

        linearLayout.addView(aboutPage);
        return rootView;
    }

    private Element createCopyright() {
        Element copyright = new Element();
        final String copyrightString;
        if(!"en".equals(MainActivity.language) && MainActivity.language!=null){
            copyrightString = String.format("כל הזכויות שמורות %d Quiz Makers", Calendar.getInstance().get(Calendar.YEAR));
        }
        else {
            // The year is read from the device clock when the view is created and inserted through
            // %d.
            copyrightString = String.format("Copyright %d Quiz Makers", Calendar.getInstance().get(Calendar.YEAR));
        }
        copyright.setTitle(copyrightString);
        copyright.setIconTint(R.color.about_item_icon_color);
        copyright.setGravity(Gravity.CENTER);
        return  copyright;
    }

    @Override
    public void onResume() {
        // The casts below throw ClassCastException if this fragment is attached to any activity
        // other than MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle("About");
        ((MainActivity) getActivity()).SetNavItemChecked(4);
    }

}
