package com.daltetra.citymatchday.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcfc.citymatchday.R;

/**
 * Base relative layout for the app
 */
public class SquareLayout extends RelativeLayout {

    // Tilder button listener
    public interface IClickButton {
        public void onClickButton(SquareLayout tildLayout);
    }

    // Pubnub Event listener like filp the button or set another appearance
    public interface IPubnubEventListener {
        public void onEventRecibed(SquareLayout tildLayout);
    }


    private IClickButton mIClickButton;

    private Context context;
    private boolean animated;

    private View view;
    private Animation animation1;
    private Animation animation2;
    private boolean reverse;

    private boolean animationEvent;
    private ImageView image;
    private int idFirstImage;
    private int idSecondImage;

    private boolean changeAppearance = false;


    public SquareLayout(Context context) {
        super(context);
        this.context = context;
        this.animated = false;
        this.reverse = false;
        this.animationEvent = false;
        this.view = this;
        setAnimations();
        setListener();
    }

    /**
     * animationEvent is not set here but defaults to false.
     */
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.animated = false;
        this.reverse = false;
        this.view = this;
        setAnimations();
        setListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions so the layout stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Watch Tilder layouts are listening if the user did click on them with this method.
     *
     * @param listener
     */
    public void setOnClickButtonTildListener(IClickButton listener) {
        mIClickButton = listener;
    }

    /**
     * Set Listener for the tild view
     */
    private void setListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // When animated, the click listener is only called after the flip ends, from
                // animation2, and only for tap animations.
                if (animated) {
                    view.startAnimation(animation1);
                } else {
                    if (mIClickButton != null)
                        mIClickButton.onClickButton(SquareLayout.this);
                }
            }
        });
    }

    /**
     * Invoked when we want to inject an event.
     */
    public void initAnimationEvent() {
        // Plays the flip even when animated is false; setAnimationEvent(true) should come first so
        // no image swap is attempted.
        view.startAnimation(animation1);
    }

    /**
     * Method used to set if the view is animated or not
     *
     * @param animated
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Set the image View in the tild layout with the resources wanted to show in. This ImageView is necessary in order
     * to change the image from the animation.
     *
     * @param imageView
     */
    public void setImageView(ImageView imageView) {
        this.image = imageView;
    }

    /**
     * Set the image Res for the first time
     *
     * @param idFirstImage
     */
    public void setFirstImageId(int idFirstImage) {
        this.idFirstImage = idFirstImage;
    }

    /**
     * Set the second image res
     *
     * @param idSecondImage
     */
    public void setSecondImageId(int idSecondImage) {
        this.idSecondImage = idSecondImage;
    }

    /**
     * Configurate the two different animations when the user touch the buttons.
     */
    private void setAnimations() {
        // animation1 flips out and its end starts animation2; the image swap happens when
        // animation2 starts, so it is hidden mid-flip.
        animation1 = AnimationUtils.loadAnimation(context, R.anim.flip_out);
        animation2 = AnimationUtils.loadAnimation(context, R.anim.flip_in);

        animation1.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.startAnimation(animation2);
            }
        });

        animation2.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                // For a tap, the image view and both image ids must be set beforehand, or this
                // fails on a null image.
                if (!animationEvent) {
                    image.setImageDrawable(null);
                    // reverse is false while the first image shows, so this flips to the second
                    // image and marks it.
                    if (!reverse) {
                        reverse = true;
                        image.setBackgroundResource(idSecondImage);
                    } else {
                        reverse = false;
                        image.setBackgroundResource(idFirstImage);
                    }
                } else {
                    // For an event, only the background colour may change, and only when
                    // changeAppearance is set.
                    if (changeAppearance) {
                        setBackgroundColor(getResources().getColor(R.color.mcfc_orange));
                    }
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (animationEvent) {
                    // Zero-length alpha from 1 to 1 with fill after restores full opacity after
                    // setAlphaState.
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 1.0f);
                    alphaAnimation2.setDuration(0);
                    alphaAnimation2.setFillAfter(true);
                    view.startAnimation(alphaAnimation2);
                } else {
                    if (mIClickButton != null)
                        mIClickButton.onClickButton(SquareLayout.this);
                }
            }
        });
    }

    /**
     * Set a tild layout in a reverse state
     *
     * @param reverseState
     */
    public void setReverse(boolean reverseState) {
        this.reverse = reverseState;
    }

    /**
     * Set if the animation is event or tap depending if the variable is true or false
     *
     * @param isAnimationEvent
     */
    public void setAnimationEvent(boolean isAnimationEvent) {
        animationEvent = isAnimationEvent;
    }

    /**
     * Set the button alpha state.
     */
    public void setAlphaState() {
        // Fill after keeps the view at half opacity, since the zero-length animation's end value
        // stays applied.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.5f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        setBackgroundColor(getResources().getColor(R.color.mcfc_grey_opacity));
    }

    public boolean isChangeAppearance() {
        return changeAppearance;
    }

    public void setChangeAppearance(boolean changeAppearance) {
        this.changeAppearance = changeAppearance;
    }
}
