/*
 * Reads its count and rows from the loader given by setLoader, and shows nothing until a loader is
 * set. A row's message type, by enum ordinal, is its view type. onCreateViewHolder turns that
 * ordinal back into the type and picks a layout and holder, wiring the adapter and behavior into
 * the holders that take them. onBindViewHolder packs the row's text, nickname and avatar into a
 * Bundle and binds the holder by kind. It then sets tap handlers that go to [fileActionListener],
 * or to a co-browse broadcast, and finally gives the holder its time.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentURLViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.system.AmsControllerSystemViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsSystemDialogResolvedViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsSystemMaskedViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.system.AmsSystemResolvedViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui.AmsCoBrowseViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsLoadMoreViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui.DateHeaderViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.UiUnreadIndicatorViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.CoBrowseMetadata;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws the loader's rows: one view holder kind per message type (consumer, agent, system,
 * loading, unread indicator, date header, co-browse).
 */
public class MessagesAsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** What the screen does on a tapped file row. */
    public interface FileActionListener {
        /**
         * Called for a consumer file whose send did not fail, or for an agent file with a stored
         * path.
         */
        void onOpenFile(FullMessageRow row);

        /**
         * Called for an agent file row that has no file message or an empty path.
         */
        void onDownloadFile(FullMessageRow row);

        /**
         * Called for a consumer row in ERROR state, whether it holds text or a file.
         */
        void onResendMessage(FullMessageRow row);
    }

    /**
     * Captures the value of each "title" key in quick-reply text, with whitespace allowed around
     * the colon; a value stops at its first quote. For example, {"title": "Yes"} yields Yes.
     */
    private static final Pattern QUICK_REPLY_TITLE = Pattern.compile("\"title\"\\s*:\\s*\"([^\"]*)\"");

    /** Link taps, copy and share of the rows, done by the screen. */
    public ContextualItemAction itemAction;
    /**
     * Each tap handler reads this when the tap happens, so it can be set after rows are bound;
     * while it is null, file and resend taps do nothing.
     */
    public FileActionListener fileActionListener;
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Handed to consumer, agent, agent file and agent URL holders when they are created, not when
     * they are bound.
     */
    public final ContextualActionBehavior behavior;
    public MessagesAsListLoader loader;

    public MessagesAsListAdapter(ContextualItemAction itemAction, ContextualActionBehavior behavior) {
        this.itemAction = itemAction;
        this.behavior = behavior;
    }

    public final void setLoader(MessagesAsListLoader loader) {
        this.loader = loader;
    }

    @Override
    public int getItemCount() {
        // With no loader the count is 0, so no position is asked for and getItem is never reached
        // before setLoader.
        return loader == null ? 0 : loader.getCount();
    }

    public final FullMessageRow getItem(int position) {
        return loader.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal gives one holder pool per message type. A row with a null type is drawn as a
        // plain consumer message and shares the CONSUMER pool.
        MessagingChatMessage.MessageType type = getItem(position).messagingChatMessage.messageType;
        return type == null ? MessagingChatMessage.MessageType.CONSUMER.ordinal() : type.ordinal();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType. RecyclerView passes back only view types that method returned,
        // so the index is in range.
        MessagingChatMessage.MessageType type = MessagingChatMessage.MessageType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            // Consumer types that carry a file share one layout, and the holder is told which of
            // the four it has.
            case CONSUMER_IMAGE:
            case CONSUMER_IMAGE_MASKED:
            case CONSUMER_DOCUMENT:
            case CONSUMER_VOICE: {
                AmsConsumerFileViewHolder holder = new AmsConsumerFileViewHolder(inflater.inflate(R.layout.lp_consumer_file_message, parent, false), type);
                holder.adapter = this;
                holder.behavior = behavior;
                return holder;
            }
            // Text-like consumer types, masked or not, share the consumer text layout.
            case CONSUMER:
            case CONSUMER_URL:
            case CONSUMER_FORM:
            case CONSUMER_MASKED:
            case CONSUMER_URL_MASKED: {
                AmsConsumerViewHolder holder = new AmsConsumerViewHolder(inflater.inflate(R.layout.lp_consumer_message, parent, false), type);
                holder.adapter = this;
                holder.behavior = behavior;
                return holder;
            }
            // The URL holder gets behavior through its constructor and then onInit, whereas
            // consumer holders get it as a field and no onInit.
            case AGENT_URL: {
                AmsAgentURLViewHolder holder = new AmsAgentURLViewHolder(inflater.inflate(R.layout.lp_agent_url_message, parent, false), behavior);
                holder.adapter = this;
                holder.onInit();
                return holder;
            }
            case AGENT_IMAGE:
            case AGENT_DOCUMENT: {
                AmsAgentFileViewHolder holder = new AmsAgentFileViewHolder(inflater.inflate(R.layout.lp_agent_file_message, parent, false), type);
                holder.adapter = this;
                holder.setBehavior(behavior);
                holder.onInit();
                return holder;
            }
            // The co-browse holder gets no behavior; its tap is set when it is bound.
            case COBROWSE: {
                AmsCoBrowseViewHolder holder = new AmsCoBrowseViewHolder(inflater.inflate(R.layout.lp_cobrowse_message, parent, false));
                holder.adapter = this;
                holder.onInit();
                return holder;
            }
            // Resolved and masked system holders are built bare, with no adapter or behavior.
            case SYSTEM_RESOLVED:
                return new AmsSystemResolvedViewHolder(inflater.inflate(R.layout.lp_system_resolved, parent, false));
            case SYSTEM_DIALOG_RESOLVED:
                return new AmsSystemDialogResolvedViewHolder(inflater.inflate(R.layout.lp_system_dialog_resolved, parent, false));
            case SYSTEM_MASKED:
                return new AmsSystemMaskedViewHolder(inflater.inflate(R.layout.lp_system_message, parent, false));
            // These share the system layout with masked system rows but also get the adapter;
            // quick-reply text is cut down to titles when bound.
            case CONTROLLER_SYSTEM:
            case AGENT_QUICK_REPLIES: {
                AmsControllerSystemViewHolder holder = new AmsControllerSystemViewHolder(inflater.inflate(R.layout.lp_system_message, parent, false));
                holder.adapter = this;
                return holder;
            }
            // Loading, unread-indicator and date-header holders are also built bare.
            case LOADING:
                return new AmsLoadMoreViewHolder(inflater.inflate(R.layout.lp_load_more, parent, false));
            case UNREAD_INDICATOR:
                return new UiUnreadIndicatorViewHolder(inflater.inflate(R.layout.lp_unread_indicator, parent, false));
            case DATE_HEADER:
                return new DateHeaderViewHolder(inflater.inflate(R.layout.lp_date_header, parent, false));
            // Every type not listed above, plain agent messages included, gets the agent text
            // holder.
            default: {
                AmsAgentViewHolder holder = new AmsAgentViewHolder(inflater.inflate(R.layout.lp_agent_message, parent, false));
                holder.adapter = this;
                holder.setBehavior(behavior);
                holder.onInit();
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FullMessageRow row = getItem(position);
        MessagingChatMessage message = row.messagingChatMessage;
        // A new Bundle for each bind, so no extras from an earlier row carry over; the nickname
        // and avatar keys are absent, rather than null, when the row has no value for them.
        Bundle data = new Bundle();
        // Quick-reply text is matched for title values, and only those titles are shown.
        String text = message.messageType == MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES
                ? quickReplyTitles(message.text) : message.getDisplayText();
        data.putString("EXTRA_MESSAGE_TEXT", text);
        if (row.agentNickName != null) {
            data.putString("EXTRA_AGENT_NICKNAME", row.agentNickName);
        }
        if (row.agentAvatar != null) {
            data.putString("EXTRA_PROFILE_AVATAR", row.agentAvatar);
        }
        // The first matching instanceof wins, so a holder that matches two branches is bound only
        // by the earlier one.
        if (holder instanceof AmsConsumerFileViewHolder) {
            AmsConsumerFileViewHolder fileHolder = (AmsConsumerFileViewHolder) holder;
            fileHolder.bind(data, message);
            // Without a file message, only the text is bound; the file's state comes from its
            // remote path, local path and load status.
            if (row.fileMessage != null) {
                fileHolder.bindFile(row.fileMessage.swiftPath, row.fileMessage.filePath, row.fileMessage.loadStatus, null);
            }
            // The handler is replaced on every bind, so a recycled holder acts on the row it now
            // shows.
            fileHolder.setFileClickListener(view -> onConsumerFileClick(this, row, fileHolder, message, view));
        } else if (holder instanceof AmsConsumerViewHolder) {
            AmsConsumerViewHolder consumerHolder = (AmsConsumerViewHolder) holder;
            consumerHolder.bind(data, message);
            // A tap on a consumer message that has not failed does nothing.
            consumerHolder.itemView.setOnClickListener(view -> {
                if (message.messageState == MessagingChatMessage.MessageState.ERROR && fileActionListener != null) {
                    fileActionListener.onResendMessage(row);
                }
            });
        } else if (holder instanceof AmsAgentFileViewHolder) {
            AmsAgentFileViewHolder fileHolder = (AmsAgentFileViewHolder) holder;
            fileHolder.bind(data, message);
            if (row.fileMessage != null) {
                // The load status is applied first, and an image is loaded only when a local path
                // is stored, parsed as a URI.
                fileHolder.fileProcessor.applyLoadStatus(row.fileMessage.loadStatus);
                if (!TextUtils.isEmpty(row.fileMessage.filePath)) {
                    fileHolder.loadImageWithoutPlaceholder(android.net.Uri.parse(row.fileMessage.filePath));
                }
            }
            fileHolder.itemView.setOnClickListener(view -> onAgentFileClick(this, row, fileHolder, message));
        } else if (holder instanceof AmsAgentViewHolder) {
            ((AmsAgentViewHolder) holder).bind(data, message);
            // A co-browse holder gets its tap here only if it also passes the agent check above.
            if (holder instanceof AmsCoBrowseViewHolder) {
                holder.itemView.setOnClickListener(view -> onCoBrowseClick(message));
            }
        } else if (holder instanceof MiddleViewHolder) {
            ((MiddleViewHolder) holder).bind(data, message);
        }
        // Runs for every holder, including ones no branch above bound, so each one gets its
        // message time.
        holder.setTimestamp(message.getTimeStamp());
        holder.updateTimestamp();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // RecyclerView calls this before the holder is reused for another row; the holder's own
        // onRecycled does the work.
        holder.onRecycled();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onDetached();
    }

    private static String quickReplyTitles(String json) {
        // With no text, the label is empty rather than null.
        if (json == null) {
            return "";
        }
        StringBuilder titles = new StringBuilder();
        Matcher matcher = QUICK_REPLY_TITLE.matcher(json);
        // Titles are joined in their order in the text, with a spaced middle dot between them:
        // titles Yes and No give "Yes  ·  No", and text with no title key gives an empty string.
        while (matcher.find()) {
            if (titles.length() > 0) {
                titles.append("  ·  ");
            }
            titles.append(matcher.group(1));
        }
        return titles.toString();
    }

    /**
     * A consumer file row was tapped: a failed upload is sent again, otherwise the file opens.
     */
    public static void onConsumerFileClick(MessagesAsListAdapter adapter, FullMessageRow row, AmsConsumerFileViewHolder holder,
                                           MessagingChatMessage message, View view) {
        // With no listener set, taps on consumer file rows do nothing.
        if (adapter.fileActionListener == null) {
            return;
        }
        // A failed send is sent again rather than opened, whatever state its file is in.
        if (message.messageState == MessagingChatMessage.MessageState.ERROR) {
            adapter.fileActionListener.onResendMessage(row);
        } else {
            adapter.fileActionListener.onOpenFile(row);
        }
    }

    /**
     * A co-browse row was tapped: the conversation screen is asked (BROADCAST_COBROWSE_WEBVIEW) to
     * join the session recorded for the row's dialog; a row without one does nothing.
     */
    public static void onCoBrowseClick(MessagingChatMessage message) {
        // The session is looked up by the row's dialog id when the row is tapped, not when it is
        // drawn, so a row drawn before its session existed finds the session once it is recorded.
        CoBrowseMetadata metadata = CoBrowseManager.findSession(message.dialogId);
        if (metadata == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The url and dialogId come from the stored session, not from the row.
        bundle.putString("url", metadata.url);
        bundle.putString("dialogId", metadata.dialogId);
        bundle.putBoolean("join", true);
        LocalBroadcast.sendWithExtras(bundle, "BROADCAST_COBROWSE_WEBVIEW");
    }

    /**
     * An agent file row was tapped: a file not downloaded yet is downloaded, otherwise it opens.
     */
    public static void onAgentFileClick(MessagesAsListAdapter adapter, FullMessageRow row, AmsAgentFileViewHolder holder,
                                        MessagingChatMessage message) {
        if (adapter.fileActionListener == null) {
            return;
        }
        // A row with no file message counts as not yet downloaded, the same as one with an empty
        // path.
        if (row.fileMessage == null || TextUtils.isEmpty(row.fileMessage.filePath)) {
            adapter.fileActionListener.onDownloadFile(row);
        } else {
            adapter.fileActionListener.onOpenFile(row);
        }
    }
}
