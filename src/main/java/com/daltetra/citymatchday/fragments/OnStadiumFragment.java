/*
 * Shows a map image for a selected level with an overlay for a selected facility option. A row of
 * level buttons and a group of option buttons drive the choice. onCreateView inflates the layout,
 * binds views and registers a one-time layout callback. That callback sizes the image views from
 * measured heights and draws the first image. Every click handler stores an index in levelSelected
 * or optionSelected and then calls setOnCampusResources. For levels 0 to 2, setOnCampusResources
 * shows the option buttons that apply to that level and starts a background task. The task asks
 * OnCampusUtils for a pair of drawable ids and scales both bitmaps to the measured size. Level 3
 * instead draws a single image directly on the calling thread.
 */
package com.daltetra.citymatchday.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.utils.oncampus.OnCampusUtils;
import com.daltetra.citymatchday.views.ZoomView;

public class OnStadiumFragment extends CityMatchDayFragment {

    /**
     * Pixel height for the three map views and for every scaled bitmap, computed in the layout
     * callback. It stays 0 until that callback runs.
     */
    private int ratioToImageHeight;
    /**
     * Pixel width for every scaled bitmap, copied from the levels bar width in the layout
     * callback, so images span that bar's width.
     */
    private int ratioToImageWidth;
    /**
     * Passed from doInBackground to onPostExecute through these fields. If getResource returns
     * null or decoding fails, the fields keep their previous bitmaps, and onPostExecute shows
     * those again.
     */
    private Bitmap scaledLevel;
    private Bitmap scaledOption;

    /**
     * Looked up in initSomeViews, not injected. Only its layout height is changed, in the sizing
     * callback.
     */
    ZoomView zoomView;
    @InjectView(R.id.imageLevel)
    ImageView imLevel;
    @InjectView(R.id.imageOverlay)
    ImageView imOptionsOverlay;
    @InjectView(R.id.radioGroupOptions)
    RadioGroup radioGroupOptions;
    @InjectView(R.id.radioLevel1)
    Button radioLevel1;
    @InjectView(R.id.radioLevel2)
    Button radioLevel2;
    @InjectView(R.id.radioLevel3)
    Button radioLevel3;
    @InjectView(R.id.radioLevelStadium)
    Button radioLevelStadium;
    @InjectView(R.id.optionBabyChange)
    Button optionBabyChange;
    @InjectView(R.id.optionBarFood)
    Button optionBarFood;
    @InjectView(R.id.optionBetting)
    Button optionBetting;
    @InjectView(R.id.optionClubShop)
    Button optionClubShop;
    @InjectView(R.id.optionExits)
    Button optionExits;
    @InjectView(R.id.optionFirstAid)
    Button optionFirstAid;
    @InjectView(R.id.optionToilets)
    Button optionToilets;
    @InjectView(R.id.optionFanfayre)
    Button optionFanfayre;
    @InjectView(R.id.optionEASports)
    Button optionEASports;

    /**
     * Found by id rather than injected, so reset does not clear them. Only the sizing callback
     * reads them.
     */
    LinearLayout linearTopLevels;
    LinearLayout linearBottomOptions;

    /**
     * Value 0, 1 or 2 selects a level drawn as map plus overlay. Value 3 selects the single
     * overall image with the options hidden. It is passed as the first argument to getResource.
     */
    private int levelSelected = 0;
    /**
     * Index of the chosen option button: toilets 0, bar food 1, exits 2, betting 3, fanfayre 4,
     * club shop 5, first aid 6, baby change 7, EASports 8. It is passed as the second argument to
     * getResource.
     */
    private int optionSelected = 0;
    /**
     * Each task run creates a new dialog and stores it here. onPostExecute dismisses whichever
     * dialog this field holds when it runs.
     */
    private ProgressDialog dialog;
    private OnCampusUtils onCampusUtils;

    public static OnStadiumFragment newInstance(){
        OnStadiumFragment fragment = new OnStadiumFragment();
        return fragment;
    }
    public OnStadiumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.on_stadium_fragment, container, false);

        // Initializing the resources
        ButterKnife.inject(this, mViewFragment);
        // Must run after inject and before setData, because the layout callback reads the injected
        // image views and the three views found here.
        initSomeViews();
        setData();

        return mViewFragment;
    }

    public void initSomeViews(){
        linearTopLevels = ((LinearLayout)mViewFragment.findViewById(R.id.layout_container_levels));
        linearBottomOptions = ((LinearLayout)mViewFragment.findViewById(R.id.layout_container_options));
        zoomView = (ZoomView) mViewFragment.findViewById(R.id.zoomView);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void setData() {
        onCampusUtils = new OnCampusUtils(mContext);
        // The image size is only known once the layout has been measured
        ViewTreeObserver vto = linearBottomOptions.getViewTreeObserver();
        // Views read as 0 high and 0 wide until measured, so the sizing waits for the first global
        // layout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Multiplying by 1 leaves the whole options bar height. For example, an image
                // measured at 1200 px and a bar at 200 px give ratioToImageHeight 1000, which is
                // applied to zoomView and both image views.
                int ratioTop = linearBottomOptions.getHeight() * 1;
                int ratioTotalImage = imLevel.getHeight();
                ratioToImageHeight = ratioTotalImage - ratioTop;
                zoomView.getLayoutParams().height = ratioToImageHeight;
                imLevel.getLayoutParams().height = ratioToImageHeight;
                imOptionsOverlay.getLayoutParams().height = ratioToImageHeight;

                // And the width of the levels bar
                ratioToImageWidth = linearTopLevels.getWidth();

                // Removing the listener after the first pass means sizing and the first draw
                // happen once. Below API 16 only the older removeGlobalOnLayoutListener method
                // exists.
                if (Build.VERSION.SDK_INT < 16) {
                    linearTopLevels.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    linearTopLevels.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The first image is requested only here, after both sizes are known, because
                // scaling needs non-zero dimensions.
                setOnCampusResources();
            }

        });
    }

    @OnClick(R.id.radioLevel1)
    public void onClickLevel1() {
        // Each level handler resets the option to 0 and checks the toilets button so the
        // highlighted button matches optionSelected. Toilets is visible on every level, so
        // changing level never leaves a hidden option selected.
        levelSelected = 0;
        optionSelected = 0;
        radioGroupOptions.check(R.id.optionToilets);
        setOnCampusResources();
    }

    @OnClick(R.id.radioLevel2)
    public void onClickLevel2() {
        levelSelected = 1;
        optionSelected = 0;
        radioGroupOptions.check(R.id.optionToilets);
        setOnCampusResources();
    }

    @OnClick(R.id.radioLevel3)
    public void onClickLevel3() {
        levelSelected = 2;
        optionSelected = 0;
        radioGroupOptions.check(R.id.optionToilets);
        setOnCampusResources();
    }

    @OnClick(R.id.radioLevelStadium)
    public void onClickLevelStadium() {
        // optionSelected is left as it was, since case 3 hides the option group and never reads
        // that value.
        levelSelected = 3;
        setOnCampusResources();
    }

    @OnClick(R.id.optionToilets)
    public void onClickOptionToilets() {
        // Option handlers only store their index and redraw. The current levelSelected picks which
        // map the overlay belongs to.
        optionSelected = 0;
        setOnCampusResources();
    }

    @OnClick(R.id.optionBarFood)
    public void onClickOptionBarFood() {
        optionSelected = 1;
        setOnCampusResources();
    }

    @OnClick(R.id.optionExits)
    public void onClickOptionExits() {
        optionSelected = 2;
        setOnCampusResources();
    }

    @OnClick(R.id.optionBetting)
    public void onClickOptionBetting() {
        optionSelected = 3;
        setOnCampusResources();
    }

    @OnClick(R.id.optionFanfayre)
    public void onClickOptionFanfayre() {
        optionSelected = 4;
        setOnCampusResources();
    }

    @OnClick(R.id.optionClubShop)
    public void onClickOptionClubShop() {
        optionSelected = 5;
        setOnCampusResources();
    }

    @OnClick(R.id.optionFirstAid)
    public void onClickOptionFirstAid() {
        optionSelected = 6;
        setOnCampusResources();
    }

    @OnClick(R.id.optionBabyChange)
    public void onClickOptionBabyChange() {
        optionSelected = 7;
        setOnCampusResources();
    }

    @OnClick(R.id.optionEASports)
    public void onClickOptionEASports() {
        optionSelected = 8;
        setOnCampusResources();
    }

    private void setOnCampusResources() {
        // Case 3 hides the group, so the other cases rely on this line to show it again.
        radioGroupOptions.setVisibility(View.VISIBLE);
        switch (levelSelected) {
            // Level 0 shows every option except EASports.
            case 0:
            {
                // Enabling all the options

                enableOptions(true);
                optionBabyChange.setVisibility(View.VISIBLE);
                optionBarFood.setVisibility(View.VISIBLE);
                optionBetting.setVisibility(View.VISIBLE);
                optionClubShop.setVisibility(View.VISIBLE);
                optionEASports.setVisibility(View.GONE);
                optionExits.setVisibility(View.VISIBLE);
                optionFirstAid.setVisibility(View.VISIBLE);
                optionToilets.setVisibility(View.VISIBLE);
                optionFanfayre.setVisibility(View.VISIBLE);
                setResourceLevelAndOptions();
            }break;
            // Level 1 shows every option except club shop.
            case 1:
            {
                enableOptions(true);
                optionBabyChange.setVisibility(View.VISIBLE);
                optionBarFood.setVisibility(View.VISIBLE);
                optionBetting.setVisibility(View.VISIBLE);
                optionClubShop.setVisibility(View.GONE);
                optionEASports.setVisibility(View.VISIBLE);
                optionExits.setVisibility(View.VISIBLE);
                optionFirstAid.setVisibility(View.VISIBLE);
                optionToilets.setVisibility(View.VISIBLE);
                optionFanfayre.setVisibility(View.VISIBLE);
                setResourceLevelAndOptions();
            }break;
            case 2:
            {
                // Enabling all the options
                enableOptions(true);
                // Level 2 shows only betting, exits, first aid and toilets.
                optionBabyChange.setVisibility(View.GONE);
                optionBarFood.setVisibility(View.GONE);
                optionBetting.setVisibility(View.VISIBLE);
                optionClubShop.setVisibility(View.GONE);
                optionEASports.setVisibility(View.GONE);
                optionExits.setVisibility(View.VISIBLE);
                optionFirstAid.setVisibility(View.VISIBLE);
                optionToilets.setVisibility(View.VISIBLE);
                optionFanfayre.setVisibility(View.GONE);
                setResourceLevelAndOptions();
            }break;
            case 3:
            {
                // Options are disabled and the group is made invisible. The image is decoded and
                // scaled on the calling thread with no progress dialog, and the overlay is hidden.
                enableOptions(false);
                Bitmap dlevel = (new BitmapDrawable(mContext.getResources(),
                        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.etihad_campus))).getBitmap();
                // This local variable hides the field, so the field keeps the last bitmap produced
                // by the task.
                Bitmap scaledLevel = Bitmap.createScaledBitmap(dlevel, ratioToImageWidth, ratioToImageHeight, true);
                imLevel.setImageBitmap(scaledLevel);
                imOptionsOverlay.setVisibility(View.GONE);
                optionBabyChange.setVisibility(View.GONE);
                optionBarFood.setVisibility(View.GONE);
                optionBetting.setVisibility(View.VISIBLE);
                optionClubShop.setVisibility(View.GONE);
                optionEASports.setVisibility(View.GONE);
                optionExits.setVisibility(View.VISIBLE);
                optionFirstAid.setVisibility(View.VISIBLE);
                optionToilets.setVisibility(View.VISIBLE);
                optionFanfayre.setVisibility(View.GONE);
                radioGroupOptions.setVisibility(View.INVISIBLE);
            } break;
            // Any other level value only makes the option group visible and changes nothing else.
            default:
                break;

        }
    }

    // Decodes and scales the level map and option overlay off the UI thread
    private void setResourceLevelAndOptions(){

        // The String parameters are never used; execute is called with no arguments.
        AsyncTask<String, Void, Integer> setResourceTask = new AsyncTask<String, Void, Integer>() {
            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(mContext);
                dialog.setMessage(mContext.getResources().getString(R.string.general_loading));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            protected Integer doInBackground(String... params) {
                try {
                    // A null pair skips decoding but still returns 0, so onPostExecute shows
                    // whatever bitmaps the fields already hold.
                    OnCampusUtils.Pair<Integer> pairDrawables = onCampusUtils.getResource(levelSelected, optionSelected);
                    if(pairDrawables != null){

                        int drawLevel = pairDrawables.getResourceLevel();
                        int drawOverlay = pairDrawables.getResourceOption();
                        Bitmap dlevel = (new BitmapDrawable(mContext.getResources(),
                                BitmapFactory.decodeResource(mContext.getResources(), drawLevel))).getBitmap();
                        // The BitmapDrawable wrapper hands back the decoded bitmap unchanged.
                        // Scaling stretches it to the exact target size, so an 800×600 source
                        // becomes 1080×1000 if those are the stored sizes.
                        scaledLevel = Bitmap.createScaledBitmap(dlevel, ratioToImageWidth, ratioToImageHeight, true);

                        Bitmap doption = (new BitmapDrawable(mContext.getResources(),
                                BitmapFactory.decodeResource(mContext.getResources(), drawOverlay))).getBitmap();
                        scaledOption = Bitmap.createScaledBitmap(doption, ratioToImageWidth, ratioToImageHeight, true);
                    }
                    return 0;
                }catch (Exception e){
                    return -1;
                }
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The dialog is dismissed before the level check so it also closes when the user
                // has switched to level 3 meanwhile.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                // By now level 3 has already drawn its own image synchronously, so the early
                // return keeps a late task from replacing it.
                if (levelSelected == 3) {
                    return;
                }
                imOptionsOverlay.setVisibility(View.VISIBLE);
                imLevel.setImageBitmap(scaledLevel);
                imOptionsOverlay.setImageBitmap(scaledOption);
            }
        };
        setResourceTask.execute();
    }

    /**
     * Enables or disables all nine option buttons together. Visibility is set separately by
     * setOnCampusResources.
     */
    private void enableOptions(boolean enable){
        optionBabyChange.setEnabled(enable);
        optionBarFood.setEnabled(enable);
        optionBetting.setEnabled(enable);
        optionClubShop.setEnabled(enable);
        optionExits.setEnabled(enable);
        optionFirstAid.setEnabled(enable);
        optionToilets.setEnabled(enable);
        optionFanfayre.setEnabled(enable);
        optionClubShop.setEnabled(enable);
        optionEASports.setEnabled(enable);

    }

}
