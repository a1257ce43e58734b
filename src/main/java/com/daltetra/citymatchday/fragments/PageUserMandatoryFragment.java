/*
 * Shows one page of a three-page list of registration benefits. Each page is a title and a
 * description chosen by the page index given to newInstance. The index travels through the
 * arguments under "posTutorial" and is read in onCreate. onCreateView inflates the layout, binds
 * the two text views and fills them for that index.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;

public class PageUserMandatoryFragment extends CityMatchDayFragment {

    /**
     * The fragment's page number
     */
    private int mPageNumber;

    @InjectView(R.id.tvTitleAdv)
    TextView tvTitle;

    @InjectView(R.id.tvDescAdv)
    TextView tvDesc;


    /**
     * @return A new instance of fragment PageUserMandatoryFragment
     */
    public static PageUserMandatoryFragment newInstance(int pos) {
        PageUserMandatoryFragment f = new PageUserMandatoryFragment();
        Bundle args = new Bundle();
        // This is the same key that PageTutorialFragment uses, and onCreate here reads exactly
        // this key.
        args.putInt("posTutorial", pos);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment not created through newInstance has no arguments bundle; a bundle without the
        // key gives page 0.
        mPageNumber = getArguments().getInt("posTutorial", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inf, container, savedInstanceState);

        // Inflate the layout containing a title and body text.
        mViewFragment = inflater.inflate(R.layout.pageusermandatory_fragment, container, false);

        // Binding must come before createViewBenefits, which writes into tvTitle and tvDesc.
        ButterKnife.inject(this, mViewFragment);

        createViewBenefits();

        return mViewFragment;

    }


    /**
     * Initialize views depending on "mPageNumber"
     */
    private void createViewBenefits() {

        // Only indexes 0 to 2 are handled; any other value leaves the layout's default text. The
        // strings are resolved through mActivity, so this must run while the fragment is attached.
        switch (mPageNumber) {

            case 0:
                tvTitle.setText(mActivity.getResources().getString(R.string.register_benefits_exclusive_videos));
                tvDesc.setText(mActivity.getResources().getString(R.string.register_benefits_videos_description));
                break;
            case 1:
                tvTitle.setText(mActivity.getResources().getString(R.string.register_benefits_improved_experience));
                tvDesc.setText(mActivity.getResources().getString(R.string.register_benefits_experience_description));
                break;
            case 2:
                tvTitle.setText(mActivity.getResources().getString(R.string.register_benefits_newsletters));
                tvDesc.setText(mActivity.getResources().getString(R.string.register_benefits_newsletters_description));
                break;

        }

    }

}
