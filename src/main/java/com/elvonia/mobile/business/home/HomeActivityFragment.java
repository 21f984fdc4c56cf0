package com.elvonia.mobile.business.home;

/**
 * A home tab for one activity: the feed of that activity's goods.
 */
public class HomeActivityFragment extends HomeIndexFragment {
    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    protected String getActivityId() {
        return activityId;
    }
}
