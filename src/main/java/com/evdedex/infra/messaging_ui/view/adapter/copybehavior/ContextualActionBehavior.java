package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

import java.util.ArrayList;

/**
 * How the conversation list lets the user pick messages to copy, share or open. The adapter binds
 * each row through it; {@link #host} is the screen whose activity shows menus.
 */
public abstract class ContextualActionBehavior {

    public final ContextualItemAction itemAction;
    public final ArrayList<Integer> selectedPositions;
    public final boolean allowFileActions;
    public Fragment host;

    public ContextualActionBehavior(ContextualItemAction itemAction, ArrayList<Integer> selectedPositions, boolean allowFileActions) {
        this.itemAction = itemAction;
        this.selectedPositions = selectedPositions == null ? new ArrayList<>() : selectedPositions;
        this.allowFileActions = allowFileActions;
    }

    /**
     * A file message counts only when it has a local file to act on.
     */
    public static boolean isFileMessage(FileMessage fileMessage) {
        return fileMessage != null && !TextUtils.isEmpty(fileMessage.filePath);
    }

    public final void setHost(Fragment host) {
        this.host = host;
    }

    public abstract void bind(int position, @NonNull BaseViewHolder holder, FileMessage fileMessage);

    public abstract boolean isShareable();

    public abstract void unbind(RecyclerView.ViewHolder holder);

    public abstract void onStartSelection();

    public abstract View.OnClickListener createClickListener(int position, BaseViewHolder holder, FileMessage fileMessage);

    public abstract View.OnLongClickListener createLongClickListener(int position, BaseViewHolder holder, FileMessage fileMessage);

    public abstract ArrayList<Integer> getSelectedPositions();

    /**
     * True while the user is picking messages; taps then select instead of following links.
     */
    public boolean isSelectable() {
        return false;
    }
}
