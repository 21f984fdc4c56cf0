package com.elvonia.mobile.data;

import java.util.List;

/**
 * The tabs of the home page.
 */
public class HomeActivity {
    public List<OperationInfo> activityList;
}
