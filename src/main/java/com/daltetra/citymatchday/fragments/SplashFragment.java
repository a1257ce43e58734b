/*
 * Shows a bouncing ball over a shadow as a splash screen and starts the host activity's data load.
 * When the view is created, ButterKnife binds the two image views, and initViews builds two
 * looping animator sets: one moves the ball up and back down, the other shrinks and regrows the
 * shadow's width in step. It then calls loadData on the host SplashActivity. onDestroyView cancels
 * both sets so their end listeners stop restarting them.
 */
package com.daltetra.citymatchday.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.SplashActivity;
import com.daltetra.citymatchday.utils.tools.Utils;

public class SplashFragment extends CityMatchDayFragment {
    @InjectView(R.id.ball) public ImageView mBall;
    @InjectView(R.id.shadow) public ImageView mShadow;
    /**
     * Kept so onDestroyView can cancel the loops; null before initViews runs and after the view is
     * destroyed.
     */
    private AnimatorSet mAnimatorSetBall;
    private AnimatorSet mAnimatorSetShadow;

    public static SplashFragment newInstance(){
        SplashFragment splashFragment = new SplashFragment();
        return splashFragment;
    }

    @Override public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.splash_fragment, container, false);
        // Binding must happen before initViews, which reads mBall and mShadow straight away.
        ButterKnife.inject(this, mViewFragment);
        initViews();
        return mViewFragment;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onDestroyView() {
        // AnimatorSet.cancel fires onAnimationCancel and then onAnimationEnd, so the listener's
        // flag is already set when the end callback runs and the loop stops.
        if (mAnimatorSetBall != null) mAnimatorSetBall.cancel();
        if (mAnimatorSetShadow != null) mAnimatorSetShadow.cancel();
        mAnimatorSetBall = null;
        mAnimatorSetShadow = null;
        super.onDestroyView();
    }

    private void initViews(){
        float initBall = mBall.getY();
        // The top of the bounce is 50 dp above the start; if the conversion gives 100 px and
        // initBall is 0, the ball goes to -100 and back to 0.
        float endBall = initBall -  Utils.convertDpToPixel(50, getActivity());

        ObjectAnimator translateYtoTop = ObjectAnimator.ofFloat(mBall, "translationY", endBall);
        ObjectAnimator translateYtoBottom = ObjectAnimator.ofFloat(mBall, "translationY", initBall);

        // Slowing on the way up and speeding on the way down gives the bounce a gravity-like feel;
        // the shadow reuses both interpolators so its timing matches.
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        translateYtoTop.setInterpolator(decelerateInterpolator);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        translateYtoBottom.setInterpolator(accelerateInterpolator);

        final AnimatorSet animatorSetBall = new AnimatorSet();
        animatorSetBall.play(translateYtoTop).before(translateYtoBottom);
        // The duration applies to each child animation, so one full bounce lasts 700 ms.
        animatorSetBall.setDuration(350);
        animatorSetBall.addListener(new AnimatorListenerAdapter() {
            // One flag per listener, so each set tracks its own cancellation.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting from onAnimationEnd loops the bounce until the view is destroyed
                // and the set is cancelled.
                if (!mCanceled) animatorSetBall.start();
            }
        });
        mAnimatorSetBall = animatorSetBall;
        animatorSetBall.start();

        // The shadow narrows to half width while the ball rises and returns to full width as it
        // falls, using the same 350 ms steps.
        ObjectAnimator scaleShrink = ObjectAnimator.ofFloat(mShadow, "scaleX", 0.5f);
        scaleShrink.setInterpolator(decelerateInterpolator);
        ObjectAnimator scaleGrow = ObjectAnimator.ofFloat(mShadow, "scaleX", 1f);
        scaleGrow.setInterpolator(accelerateInterpolator);

        final AnimatorSet animatorSetShadow = new AnimatorSet();
        animatorSetShadow.play(scaleShrink).before(scaleGrow);
        animatorSetShadow.setDuration(350);
        animatorSetShadow.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mCanceled) animatorSetShadow.start();
            }
        });
        mAnimatorSetShadow = animatorSetShadow;
        animatorSetShadow.start();

        // The host must be a SplashActivity, or this cast throws ClassCastException.
        SplashActivity splashActivity = (SplashActivity)mActivity;
        splashActivity.loadData();
    }

}
