/*
 * View binding for one appointment week-day layout: the rootView argument is stored in the dayText
 * field, so dayText and getRoot both yield that same CustomTextView.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.views.CustomTextView;

public final class LpAppointmentWeekDayLayoutBinding implements ViewBinding {
    public final CustomTextView dayText;

    public LpAppointmentWeekDayLayoutBinding(CustomTextView rootView,
                                             CustomTextView dayText) {
        this.dayText = rootView;
    }

    @Override
    public View getRoot() {
        return dayText;
    }
}
