package com.evdedex.infra.messaging_ui.view.adapter.viewholder.system;

import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.infra.utils.LinkUtils;
import com.evdedex.infra.utils.markdown.HyperLinkUtils;

import java.util.ArrayList;

public class AmsControllerSystemViewHolder extends MiddleViewHolder {

    public MessagesAsListAdapter adapter;

    public AmsControllerSystemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void updateAccessibilityText() {
        announce(textView.getText().toString());
    }

    @Override
    public final void bindText(String text) {
        // Markdown links become colored spans handled by the platform link handler. Other text
        // uses the base binding, and only raw links get the adapter-aware movement method.
        if (LinkUtils.hasMarkdownHyperlink(text)) {
            ArrayList listOfLinks = HyperLinkUtils.parseMarkdownHyperlinks(text);

            CharSequence spannableLink = HyperLinkUtils.createSpannableMessage(ContextCompat.getColor(itemView.getContext(), R.color.hyperlink_text), text, listOfLinks);
            textView.setText(spannableLink);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ViewCompat.enableAccessibleClickableSpanSupport(textView);
        } else {
            super.bindText(text);

            if (UIUtils.containsLinks(text)) {
                // The adapter field is read at bind time, so it must be assigned before text is
                // bound for the handler to receive it.
                textView.setMovementMethod(new ContextualMovementMethod(null, adapter));
            }
        }
    }

}
