package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelin.shop.widget.QuestionAndAnswerWidget;

/**
 * getRoot returns the ConstraintLayout passed first to the constructor, not the answer widget.
 */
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
}
