/*
 * Holds the debug layout's ScrollView root and its three EditText fields. inflate builds the view
 * tree and hands it to bind, which looks up each required child by id and throws if one is absent.
 * A returned binding therefore always has all four views non-null.
 */
package com.landelin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.account.R;

/**
 * ViewBinding for fragment_debug.xml
 */
public final class FragmentDebugBinding implements ViewBinding {

    public final ScrollView rootView;

    public final EditText pushTokenValue;

    public final EditText sessionInput;

    public final EditText storeNameValue;

    private FragmentDebugBinding(ScrollView rootView, EditText pushTokenValue, EditText sessionInput,
            EditText storeNameValue) {
        this.rootView = rootView;
        this.pushTokenValue = pushTokenValue;
        this.sessionInput = sessionInput;
        this.storeNameValue = storeNameValue;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentDebugBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDebugBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false and then added by hand, so root stays the
        // inflated ScrollView; inflating with true would return parent instead. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDebugBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the first id that was
        // not found. For example, if session_input is absent, the message names session_input and
        // store_name_value is never searched.
        int id = R.id.push_token_value;
        EditText pushTokenValue = ViewBindings.findChildViewById(rootView, id);
        if (pushTokenValue != null) {
            id = R.id.session_input;
            EditText sessionInput = ViewBindings.findChildViewById(rootView, id);
            if (sessionInput != null) {
                id = R.id.store_name_value;
                EditText storeNameValue = ViewBindings.findChildViewById(rootView, id);
                if (storeNameValue != null) {
                    // The cast throws ClassCastException if the view passed to bind is not a
                    // ScrollView.
                    return new FragmentDebugBinding((ScrollView) rootView, pushTokenValue, sessionInput,
                            storeNameValue);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
