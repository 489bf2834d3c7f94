/*
 * Gives chat rows a plain long-press context menu with a single Copy entry, instead of
 * multi-selection. Copy passes the holder's current text to itemAction.copyText. There is no
 * selection mode, so the click, selection and share hooks do nothing, return null or return false.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

import java.util.ArrayList;

public class MessagingContextualSimpleMenuBehavior extends ContextualActionBehavior {

    public MessagingContextualSimpleMenuBehavior(ContextualItemAction itemAction, ArrayList<Integer> selectedPositions, boolean allowFileActions) {
        super(itemAction, selectedPositions, allowFileActions);
    }

    @Override
    public final void bind(int position, @NonNull BaseViewHolder holder, FileMessage fileMessage) {
        // The menu is built each time it opens, so it copies whatever text the holder shows at
        // that moment.
        holder.itemView.setOnCreateContextMenuListener((menu, view, menuInfo) ->
                menu.add(android.R.string.copy).setOnMenuItemClickListener(item -> {
                    itemAction.copyText(String.valueOf(holder.getText()));
                    return true;
                }));
    }

    @Override
    public final boolean isShareable() {
        return false;
    }

    @Override
    public final void unbind(RecyclerView.ViewHolder holder) {
        // Empty
    }

    @Override
    public final void onStartSelection() {
        // Ignored
    }

    @Override
    public final View.OnClickListener createClickListener(int position, BaseViewHolder holder, FileMessage fileMessage) {
        // Without a click listener, a click does nothing in this mode.
        return null;
    }

    @Override
    public final View.OnLongClickListener createLongClickListener(int position, BaseViewHolder holder, FileMessage fileMessage) {
        // Registers the same Copy menu as bind, so rows wired only through this listener still get
        // it.
        holder.itemView.setOnCreateContextMenuListener((menu, view, menuInfo) ->
                menu.add(android.R.string.copy).setOnMenuItemClickListener(item -> {
                    itemAction.copyText(String.valueOf(holder.getText()));
                    return true;
                }));
        // Not consuming the long click lets the context menu show
        return v -> false;
    }

    @Override
    public final ArrayList<Integer> getSelectedPositions() {
        // Returns null rather than a list, because this mode tracks no selection.
        return null;
    }

}
