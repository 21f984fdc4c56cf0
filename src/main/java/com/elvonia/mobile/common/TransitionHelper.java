package com.elvonia.mobile.common;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

/**
 * Opens a screen with a shared-element transition: the tapped view (a goods image) moves into the
 * view of the same transition name on the new screen.
 */
public class TransitionHelper {

    public static void startActivity(Activity activity, View sharedView, String transitionName, Intent intent) {
        sharedView.setTransitionName(transitionName);
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, transitionName).toBundle());
    }

    public static void startWithTransition(Activity activity, View sharedView, String transitionName, Intent intent) {
        startActivity(activity, sharedView, transitionName, intent);
    }
}
