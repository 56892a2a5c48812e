package com.nurutalk.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Resolves the bound layouts of the app module itself (those that the modules' mappers don't
 * know): each layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_access_number_setting) {
            checkTag(view, "activity_access_number_setting");
            return new databinding.AccessNumberSettingBinding(component, view);
        }
        if (layoutId == R.layout.join_conferece_in_call_dialog) {
            checkTag(view, "join_conferece_in_call_dialog");
            return new bindings.JoinConferenceInCallDialogBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/join_conferece_in_call_dialog_0".equals(tag)) {
            return R.layout.join_conferece_in_call_dialog;
        }
        return "layout/activity_access_number_setting_0".equals(tag) ? R.layout.activity_access_number_setting : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    private static void checkTag(View view, String layout) {
        if (!("layout/" + layout + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + view.getTag());
        }
    }
}
