/*
 * Routes touches on message text to links. While the bound behaviour is selecting, every touch is
 * refused so the row's own click handling gets it. Otherwise a down or up over a URLSpan is
 * claimed, and on the up the link goes to the adapter's itemAction with a type from linkTypeOf, or
 * to the span's own onClick when there is no itemAction. Touches off any link return false, and
 * other actions are left to LinkMovementMethod.
 */
package com.evdedex.infra.messaging_ui.view.adapter;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

/**
 * Link handling for message bubbles: a tap on a link goes to the adapter's item action (so the host
 * decides how to open it), unless the list is selecting messages, in which case the tap is left to
 * the row's own click listener.
 */
public class ContextualMovementMethod extends LinkMovementMethod {

    public final ContextualActionBehavior behavior;
    public final MessagesAsListAdapter adapter;

    public ContextualMovementMethod(ContextualActionBehavior behavior, MessagesAsListAdapter adapter) {
        this.behavior = behavior;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Returning false without calling super means no link is followed while messages are being
        // selected.
        if (behavior != null && behavior.isSelectable()) {
            return false;
        }
        int action = event.getAction();
        // Only down and up are resolved here; moves and cancels keep the superclass behaviour.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Converts the touch point from view coordinates to layout coordinates by removing padding
        // and adding scroll. A tap at x 50 with 16 px left padding and no scroll lands at layout x
        // 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // getLayout is null until the text view has been laid out.
        if (layout == null) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        if (links.length == 0) {
            return false;
        }
        // A down is claimed without acting; only the up opens the link, and only the first span at
        // the offset is used.
        if (action == MotionEvent.ACTION_UP) {
            String url = links[0].getURL();
            if (adapter != null && adapter.itemAction != null) {
                adapter.itemAction.onLinkClick(url, linkTypeOf(url));
            } else {
                links[0].onClick(widget);
            }
        }
        return true;
    }

    /**
     * Classifies by a case-sensitive scheme prefix. "tel:123" gives PHONE and "mailto:x" gives
     * EMAIL; anything else, including "TEL:123" or "https:", gives URL.
     */
    public static BaseViewHolder.LinkType linkTypeOf(String url) {
        if (url.startsWith("tel:")) {
            return BaseViewHolder.LinkType.PHONE;
        }
        if (url.startsWith("mailto:")) {
            return BaseViewHolder.LinkType.EMAIL;
        }
        return BaseViewHolder.LinkType.URL;
    }
}
