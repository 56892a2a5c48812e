/*
 * Stand-in for com.huawei.location.base.activity.callback.ARCallback of the Huawei location kit,
 * which Maven Central does not serve: receives activity-recognition results.
 */
package com.huawei.location.base.activity.callback;

import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;

public interface ARCallback {
    void onActivityRecognition(ActivityRecognitionResult result);
}
