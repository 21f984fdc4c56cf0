package com.elvonia.mobile.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * The add-to-cart animations: a copy of the goods image flies from where it was tapped to the
 * cart tab (the target location MainActivity sets), and the cart icon bounces.
 */
public class CartAnimator {
    private static CartAnimator instance;
    private int[] targetLocation = new int[2];
    private final Set<View> attachedViews = new HashSet<View>();

    public static CartAnimator getInstance() {
        if (instance == null) {
            instance = new CartAnimator();
        }
        return instance;
    }

    public void setTargetLocation(int[] location) {
        targetLocation = location;
    }

    /** The cart icon bounces once. */
    public void startAnimation(Activity activity, ImageView cartIcon) {
        if (cartIcon == null) {
            return;
        }
        ScaleAnimation bounce = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(200);
        bounce.setRepeatCount(1);
        bounce.setRepeatMode(Animation.REVERSE);
        cartIcon.startAnimation(bounce);
    }

    /** A copy of image flies from start (window coordinates) to the cart. */
    public void startAnimation(Activity activity, ImageView image, int[] start) {
        if (activity == null || image == null || image.getDrawable() == null) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView flying = new ImageView(activity);
        flying.setImageDrawable(image.getDrawable().getConstantState() == null ? image.getDrawable()
                : image.getDrawable().getConstantState().newDrawable());
        int size = Math.max(1, Math.min(image.getWidth(), image.getHeight()) / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = start[0];
        params.topMargin = start[1];
        root.addView(flying, params);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, targetLocation[0] - start[0], 0, targetLocation[1] - start[1]));
        set.addAnimation(new ScaleAnimation(1f, 0.2f, 1f, 0.2f));
        set.setDuration(600);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(flying);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flying.startAnimation(set);
    }

    public void startAddCartAnimation(Activity activity, ImageView image, int[] start) {
        startAnimation(activity, image, start);
    }

    /** A view whose animation runs; detachView stops it when the view is recycled. */
    public void attachView(View view) {
        attachedViews.add(view);
    }

    public void detachView(View view) {
        if (attachedViews.remove(view)) {
            view.clearAnimation();
        }
    }

    /** A copy of image flies from start to end (window coordinates). */
    public void startFlyAnimation(Activity activity, ImageView image, int[] start, int[] end) {
        int[] target = targetLocation;
        targetLocation = end;
        startAnimation(activity, image, start);
        targetLocation = target;
    }

    public void startCartAnimation(Activity activity, ImageView cartIcon) {
        startAnimation(activity, cartIcon);
    }

    private ImageView flyImage;
    private int[] flyStart;

    /** Notes the image and start of a fly that animateTo sends to its cart icon. */
    public void animateFrom(Activity activity, ImageView image, int[] start) {
        flyImage = image;
        flyStart = start;
    }

    public void animateTo(Activity activity, ImageView cartIcon) {
        int[] end = new int[2];
        cartIcon.getLocationInWindow(end);
        if (flyImage != null) {
            startFlyAnimation(activity, flyImage, flyStart, end);
            flyImage = null;
        }
        startAnimation(activity, cartIcon);
    }

    /** The view back at rest once its animation is over. */
    public void resetView(View view) {
        view.clearAnimation();
    }
}
