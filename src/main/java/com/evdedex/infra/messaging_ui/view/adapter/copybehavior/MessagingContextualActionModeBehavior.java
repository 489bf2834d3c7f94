/*
 * Tracks multi-selection of chat bubbles and drives an Android contextual action bar for copying
 * text or sharing a single file. bind wires a long click that starts selection mode and a click
 * that toggles items while that mode is on; each toggle updates selectedItems and the shared
 * selectedPositions list, then updateActionMode chooses which menu entries to show. setSelectable
 * starts the action mode through the host activity, which calls back into onCreateActionMode to
 * store the mode and inflate the menu. Finishing the mode runs onDestroyActionMode, which clears
 * both selections and tells the selectionListener.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;

import java.io.File;
import java.util.ArrayList;

public class MessagingContextualActionModeBehavior extends ContextualActionBehavior implements ActionMode.Callback, MenuItem.OnMenuItemClickListener {

    private static final String TAG = "MessagingContextualActionModeBehavior";

    /**
     * Looked up in onCreateActionMode, so they are null until the action mode has been created;
     * updateActionMode only touches them while actionMode is set.
     */
    public MenuItem copyMenuItem, shareMenuItem;

    /**
     * Maps each selected adapter position to its content: a File for file messages, otherwise the
     * holder's text. Its iteration order is ascending position, which sets the order of copied
     * text.
     */
    public final SparseArray<Object> selectedItems = new SparseArray<>();

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode.
     */
    public ActionMode actionMode;

    public boolean selectable = false;

    /** Told when the selection (action) mode starts and ends, e.g. to hide the message bar meanwhile. */
    public interface SelectionListener {
        void onActionModeStarted();

        void onActionModeEnded();
    }

    /**
     * Called without a null check when the mode is created and destroyed, so it must be set before
     * selection can start.
     */
    public SelectionListener selectionListener;

    public MessagingContextualActionModeBehavior(ContextualItemAction itemAction, ArrayList<Integer> selectedPositions, boolean allowFileActions) {
        super(itemAction, selectedPositions, allowFileActions);
    }

    @Override
    public final void bind(final int position, @NonNull final BaseViewHolder holder, final FileMessage message) {

        holder.itemView.setLongClickable(true);
        holder.itemView.setOnLongClickListener(v -> {
            // Long click starts the selection mode and selects the item
            setSelectable(true);
            v.setSelected(true);
            toggleSelection(position, holder, message);
            return true;
        });

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(v -> {
            // While selecting, a click toggles the item's selection
            if (selectable) {
                v.setSelected(!v.isSelected());
                toggleSelection(position, holder, message);
            }
        });

        // Positions already in selectedPositions but not yet in selectedItems (for example, after
        // the list was handed in from earlier state) get their values rebuilt here as each row is
        // bound. Marking the view selected first makes toggleSelection take its add branch.
        if (selectedPositions != null && selectedPositions.size() != 0) {
            if (selectedPositions.contains(position)) {
                holder.itemView.setSelected(true);
                toggleSelection(position, holder, message);
                return;
            } else {
                // A row that is not selected can still change which menu entries apply, so the
                // menu is refreshed anyway.
                updateActionMode();
            }
        }

        // Rows are recycled, so the selected state has to be reset from selectedItems on every
        // bind.
        holder.itemView.setSelected(selectedItems.get(position) != null);
    }

    @Override
    public final boolean isShareable() {
        return hasFileSelection();
    }


    @Override
    public final ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public final void unbind(RecyclerView.ViewHolder holder) {
        holder.itemView.setLongClickable(false);
    }

    @Override
    public final void onStartSelection() {
        // Re-enters selection mode only when positions were already selected, for example when
        // restoring state.
        if (selectedPositions.size() > 0) {
            setSelectable(true);
        }
    }

    @Override
    public final View.OnClickListener createClickListener(int position, BaseViewHolder holder, FileMessage fileMessage) {
        return v -> toggleSelection(position, holder, fileMessage);
    }

    @Override
    public final View.OnLongClickListener createLongClickListener(int position, BaseViewHolder holder, FileMessage message) {
        return v -> {
            setSelectable(true);
            return true;
        };
    }

    @Override
    public final boolean isSelectable() {
        return this.selectable;
    }

    // region Selection Methods

    /**
     * Toggles selection on/off on item click event.
     *
     * @param position position of the clicked item.
     */
    public final void toggleSelection(int position, BaseViewHolder holder, FileMessage fileMessage) {
        // The view's selected flag must be set or flipped before this call, because it decides
        // whether the item is added or removed.
        boolean isSelected = holder.itemView.isSelected();
        Object value;

        if (ContextualActionBehavior.isFileMessage(fileMessage)) {
            value = new File(fileMessage.filePath);
        } else {
            value = holder.getText();
        }

        if (isSelected) {
            selectedItems.put(position, value);

            if (!selectedPositions.contains(position)) {
                // The contains check keeps a position from being listed twice when a row is
                // rebound while still selected.
                selectedPositions.add(position);
            }

        } else {
            selectedItems.delete(position);
            // The cast selects ArrayList.remove(Object), so the position value is removed rather
            // than the element at that index.
            selectedPositions.remove((Integer) position);
        }

        updateActionMode();
    }

    public final void updateActionMode() {
        if (actionMode != null) {
            // Example: one selected file shows only Share; one file plus a text shows neither
            // entry; two texts show only Copy. An empty selection ends the mode.
            if (selectedPositions.size() == 0) {
                // No selected items
                setSelectable(false);

            } else if (selectedPositions.size() == 1 && hasFileSelection()) {
                // Only 1 file is selected
                copyMenuItem.setVisible(false);
                shareMenuItem.setVisible(true);

            } else if (selectedPositions.size() > 1 && hasFileSelection()) {
                // Several items are selected including files
                copyMenuItem.setVisible(false);
                shareMenuItem.setVisible(false);

            } else {
                // Only text is selected
                copyMenuItem.setVisible(true);
                shareMenuItem.setVisible(false);
            }
        }
    }

    public final boolean hasFileSelection() {
        // While some positions have no value yet, the contents cannot be inspected, so the
        // constructor's allowFileActions flag is used in their place.
        if (selectedItems.size() != selectedPositions.size()) {
            return allowFileActions;
        }

        if (selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(selectedItems.keyAt(i)) instanceof File) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Change the view state to start or finish the selection action mode.
     *
     * @param selectable <code>true</code> for starting, <code>false</code> for finishing
     */
    public final void setSelectable(boolean selectable) {
        // Repeated calls are ignored, so a second long click cannot start another action mode.
        if (this.selectable == selectable) {
            return;
        }

        // The flag is set before startActionMode because onCreateActionMode only builds the menu
        // while selectable is true.
        this.selectable = selectable;

        if (selectable) {
            host.getActivity().startActionMode(this);

        } else if (actionMode != null) {
            actionMode.finish();
        }

        LPLog.b(TAG, "set Selectable : " + selectable);
    }

    // endregion

    // region ActionMode.Callback Methods

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        if (selectable) {
            this.actionMode = actionMode;
            selectionListener.onActionModeStarted();
            host.getActivity().getMenuInflater().inflate(R.menu.ams_contextual_action_mode_menu, menu);
            copyMenuItem = menu.findItem(R.id.menu_copy);

            shareMenuItem = menu.findItem(R.id.menu_share);
            // Sharing is handled by the two submenu items through onMenuItemClick, not through
            // onActionItemClicked.
            shareMenuItem.getSubMenu().findItem(R.id.menu_share_external).setOnMenuItemClickListener(this);
            shareMenuItem.getSubMenu().findItem(R.id.menu_share_internal).setOnMenuItemClickListener(this);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Copy
        if (menuItem.getItemId() == R.id.menu_copy) {
            StringBuilder sb = new StringBuilder();

            // Joins the values in position order with newlines in between. For example, texts at
            // positions 2 and 5 give "text2\ntext5" with no trailing newline.
            for (int i = 0; i < selectedItems.size(); i++) {
                LPLog.b(TAG, "mSelectedPositions.keyAt(i) = " + selectedItems.keyAt(i));

                // text
                sb.append(selectedItems.get(selectedItems.keyAt(i)));

                // add a line break if not the last
                if (i < selectedItems.size() - 1) {
                    sb.append("\n");
                }
            }

            String textToCopy = sb.toString();
            itemAction.copyText(textToCopy);
            // Finishing the mode runs onDestroyActionMode, which clears the selection after the
            // copy.
            actionMode.finish();
            return true;
        }

        // Share
        if (menuItem.getItemId() == R.id.menu_share) {
            return true;
        }

        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Both collections are cleared here, so the selection does not outlast the action mode.
        selectedItems.clear();
        selectedPositions.clear();

        setSelectable(false);
        selectionListener.onActionModeEnded();

        this.actionMode = null;
    }

    // endregion

    // region MenuItem.OnMenuItemClickListener Methods

    /**
     * Performs requested action on the single selected file.
     *
     * @param menuItem requested action
     * @return <code>true</code> if action was performed, <code>false</code> otherwise.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Share
        File selectedFile = selectedItems.size() > 0 ? (File) selectedItems.get(selectedItems.keyAt(0)) : null;

        // Uses the item at the lowest selected position. The Share entry is only made visible when
        // exactly one item is selected and a file is detected.
        if (selectedFile != null) {
            if (menuItem.getItemId() == R.id.menu_share_external) {
                itemAction.performAction(selectedFile.getPath(), ContextualItemAction.Action.SHARE);
                return true;

            } else if (menuItem.getItemId() == R.id.menu_share_internal) {
                itemAction.openFile(selectedFile.getPath());
                return true;
            }
        }

        return false;
    }

    // endregion

}
