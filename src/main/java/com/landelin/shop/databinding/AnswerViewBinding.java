/*
 * View binding for the answer_view layout: it holds the root ConstraintLayout and the
 * QuestionAndAnswerWidget found inside it. inflate builds the view tree and hands it to bind,
 * which looks up the widget by id and fails fast if the layout lacks it.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

import com.landelin.shop.widget.QuestionAndAnswerWidget;

public final class AnswerViewBinding implements ViewBinding {
    @NonNull
    public final QuestionAndAnswerWidget questionAndAnswerWidget;

    @NonNull
    public final ConstraintLayout rootView;

    public AnswerViewBinding(@NonNull ConstraintLayout rootView,
                             @NonNull QuestionAndAnswerWidget questionAndAnswerWidget) {
        this.rootView = rootView;
        this.questionAndAnswerWidget = questionAndAnswerWidget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater never attaches, so parent, when given, only supplies layout params;
        // attachment, if asked for, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.answer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerViewBinding bind(@NonNull View rootView) {
        int id = R.id.questionAndAnswerWidget;
        QuestionAndAnswerWidget questionAndAnswerWidget = ViewBindings.findChildViewById(rootView, id);
        if (questionAndAnswerWidget == null) {
            // The error names the resource, not the raw int, so the message shows which view is
            // absent.
            String missingIdName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
        // throws ClassCastException.
        return new AnswerViewBinding((ConstraintLayout) rootView, questionAndAnswerWidget);
    }
}
