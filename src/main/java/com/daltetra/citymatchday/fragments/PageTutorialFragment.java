/*
 * Shows one page of a paged tutorial, chosen by the page index given to newInstance. The index is
 * stored in the arguments under "posTutorial" and read back in onCreate. onCreateView then
 * inflates the page layout, binds the views and fills them for that index. Pages 0 to 4 show a
 * title, a description and an image. Page 5 hides the image and shows a start button, which closes
 * the activity and, unless the TutorialActivity is modal, opens the home intent that
 * Utils.chooseKindOfHome returns.
 */
package com.daltetra.citymatchday.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.TutorialActivity;
import com.daltetra.citymatchday.utils.tools.Utils;

public class PageTutorialFragment extends CityMatchDayFragment {

    /**
     * The fragment's page number
     */
    private int mPageNumber;

    @InjectView(R.id.textViewTitle)
    TextView tvTitle;

    @InjectView(R.id.textViewDescription)
    TextView tvDesc;

    @InjectView(R.id.buttonStart)
    Button btStart;

    @InjectView(R.id.imageViewTutorial)
    ImageView imTutorial;


    /**
     * @return A new instance of fragment PageTutorialFragment
     */
    public static PageTutorialFragment newInstance(int pos) {
        PageTutorialFragment f = new PageTutorialFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate; keeping the index in the arguments lets the
        // framework restore it when the fragment is recreated.
        args.putInt("posTutorial", pos);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This assumes the fragment was built through newInstance; if the key is absent, the page
        // falls back to 0, the welcome page.
        mPageNumber = getArguments().getInt("posTutorial", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inf, container, savedInstanceState);

        // Inflate the layout containing a title and body text.
        mViewFragment = inflater.inflate(R.layout.pagetutorial_fragment, container, false);

        // Binding has to happen after the inflate and before createViewTutorial, which
        // dereferences tvTitle, tvDesc, btStart and imTutorial.
        ButterKnife.inject(this, mViewFragment);

        createViewTutorial();

        return mViewFragment;
    }


    /**
     * Initialize TutorialPage depending on "mPageNumber"
     */
    private void createViewTutorial() {

        // These defaults are set for every page, so only case 5 needs to swap them. An index
        // outside 0 to 5 matches no case: the layout's own text stays, and the image view is
        // visible but gets no image set here.
        btStart.setVisibility(View.GONE);
        imTutorial.setVisibility(View.VISIBLE);

        switch (mPageNumber) {

            case 0:
                // For example, newInstance(0) gives mPageNumber 0, which selects the welcome
                // strings and the first tutorial image.
                tvTitle.setText(getResources().getString(R.string.tutorial_welcome_to));
                tvDesc.setText(getResources().getString(R.string.tutorial_your_match_day));
                imTutorial.setImageResource(R.drawable.tut_01);
                break;
            case 1:
                tvTitle.setText(getResources().getString(R.string.tutorial_watch_live));
                tvDesc.setText(getResources().getString(R.string.tutorial_on_home_matches));
                imTutorial.setImageResource(R.drawable.tut_02);
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.tutorial_be_first));
                tvDesc.setText(getResources().getString(R.string.tutorial_consultant_team));
                imTutorial.setImageResource(R.drawable.tut_03);
                break;
            case 3:
                tvTitle.setText(getResources().getString(R.string.tutorial_play_and_win));
                tvDesc.setText(getResources().getString(R.string.tutorial_interact_match));
                imTutorial.setImageResource(R.drawable.tut_04);
                break;
            case 4:
                tvTitle.setText(getResources().getString(R.string.tutorial_much_more));
                tvDesc.setText(getResources().getString(R.string.tutorial_listen_to));
                imTutorial.setImageResource(R.drawable.tut_05);
                break;
            // The last page has no picture; its button becomes the only way out that this fragment
            // provides.
            case 5:
                tvTitle.setText(getResources().getString(R.string.tutorial_free_subscribe));
                tvDesc.setText(getResources().getString(R.string.tutorial_to_access));
                btStart.setVisibility(View.VISIBLE);
                imTutorial.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Runs when buttonStart is clicked.
     */
    @OnClick(R.id.buttonStart)
    public void start() {

        //Go to next activity

        mActivity.finish();
        // The cast requires the host activity to be a TutorialActivity; any other host throws
        // ClassCastException here.
        if(!((TutorialActivity)mActivity).isModal()){

            // In the non-modal case the user is sent on to a home screen through
            // goToIntentFromTop.
            Intent iHome = Utils.chooseKindOfHome(mActivity);
            mActivity.goToIntentFromTop(iHome);
        } else {
            mActivity.finish();
        }
    }



}
