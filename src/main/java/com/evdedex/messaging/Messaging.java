package com.evdedex.messaging;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.Infra;
import com.evdedex.infra.callbacks.InitEvdeDexCallBack;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.infra.utils.LPAudioUtils;
import com.evdedex.infra.utils.MessageValidator;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AgentData;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsFiles;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.infra.Command;
import com.evdedex.messaging.background.DownloadFileTask;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;
import com.evdedex.messaging.background.filesharing.image.DownloadImageTask;
import com.evdedex.messaging.background.filesharing.voice.DownloadVoiceTask;
import com.evdedex.messaging.commands.ResendMessageCommand;
import com.evdedex.messaging.commands.SendDocumentCommand;
import com.evdedex.messaging.commands.SendImageCommand;
import com.evdedex.messaging.commands.SendVoiceCommand;
import com.evdedex.messaging.commands.SendMessageCommand;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingUserProfile;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;
import com.evdedex.messaging.network.socket.MessagingEventNotificationHandler;
import com.evdedex.messaging.network.socket.requests.SubscribeMessagingEventsRequest;
import com.evdedex.messaging.offline.api.OfflineMessagesController;
import com.evdedex.messaging.wm.WelcomeMessageManager;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messaging controller: holds the SDK's repositories (conversations, dialogs, messages, users,
 * files), the brand's accounts and connections, and the host's event proxy, and is the entry point
 * for sending and re-sending messages.
 */
public class Messaging {

    private static final String TAG = "Messaging";

    public final AmsConversations amsConversations;
    /** The same repository as {@link #amsConversations}. */
    public final AmsConversations conversations;
    public final AmsDialogs amsDialogs;
    /** The same repository as {@link #amsDialogs}. */
    public final AmsDialogs dialogs;
    public final AmsMessages amsMessages;
    public final AmsUsers amsUsers;
    public final AmsFiles amsFiles;
    public final AccountsController accountsController = new AccountsController();
    public final ConnectionsController connectionsController = new ConnectionsController();
    public final EvdeDexEventsProxy eventsProxy = new EvdeDexEventsProxy();
    public final ServerClock serverClock = new ServerClock();
    public final MessagingEventSubscriptionManager messagingEventSubscriptionManager = new MessagingEventSubscriptionManager();
    public final MessageFetcher messageFetcher = new MessageFetcher();
    public ConversationViewParams conversationParams = new ConversationViewParams();
    public WelcomeMessageManager welcomeMessageManager;
    public OfflineMessagesController offlineMessagesController;
    public volatile boolean isFetchingHistory;
    /** The brand whose conversation is open (the brand the SDK was initialised for). */
    public String activeBrandId;
    private final ConcurrentHashMap<String, MessageValidator> maskers = new ConcurrentHashMap<>();
    private LPAudioUtils audioUtils;

    public Messaging() {
        amsConversations = new AmsConversations(this);
        conversations = amsConversations;
        amsDialogs = new AmsDialogs(this);
        dialogs = amsDialogs;
        amsMessages = new AmsMessages(this);
        amsUsers = new AmsUsers();
        amsFiles = new AmsFiles();
    }

    public final boolean isConnected(String brandId) {
        return connectionsController.isConnected(brandId);
    }

    /** The consumer's id at brand brandId (the originator id of the consumer's events). */
    public final String getOriginatorId(String brandId) {
        return amsUsers.getConsumerId(brandId);
    }

    /** Database id of the conversation of target targetId, or null when there is none. */
    public final String getConversationDbId(String targetId) {
        Conversation conversation = amsConversations.getConversationByTargetId(targetId);
        return conversation == null ? null : conversation.id;
    }

    /** A welcome message is shown while a manager is set and the brand has no open conversation. */
    public final boolean shouldShowWelcomeMessage(String brandId) {
        return welcomeMessageManager != null && !amsConversations.isConversationOpen(brandId);
    }

    /** Recording, playback and the voice folder; made on first use (it needs the initialised Infra context). */
    public final synchronized LPAudioUtils getAudioUtils() {
        if (audioUtils == null) {
            audioUtils = new LPAudioUtils();
        }
        return audioUtils;
    }

    /** The masker for outgoing messages of target targetId (masking settings from the configuration). */
    public final MessageValidator getMasker(String targetId) {
        MessageValidator masker = maskers.get(targetId);
        if (masker == null) {
            masker = new MessageValidator(false, "", "");
            maskers.put(targetId, masker);
        }
        return masker;
    }

    /** Sends a text message of the consumer to target targetId of brand brandId. */
    public final void sendMessage(String targetId, String brandId, String text, DeliveryStatusUpdateInfo info) {
        SendMessageCommand command = new SendMessageCommand(this, targetId, brandId, getMasker(targetId).maskMessage(text, false));
        command.deliveryStatusUpdateInfo = info;
        command.execute();
    }

    /** Sends a stored message again (read back by its event id, then re-sent by its type). */
    public final void resendMessage(String eventId, String contentType, long fileRowId, MessagingChatMessage.MessageType messageType, boolean isOffline) {
        LPLog.d(TAG, "resendMessage " + eventId + " (" + contentType + ", file row " + fileRowId + (isOffline ? ", offline" : "") + ")");
        DataBaseExecutor.execute(() -> {
            MessagingChatMessage message = amsMessages.getMessageByEventId(eventId);
            if (message != null) {
                new ResendMessageQueryCallback(this, message.dialogId, messageType, eventId, System.currentTimeMillis()).onResult(message);
            }
        });
    }

    /**
     * Publishes a stored file message again. A file already uploaded (its service path is stored)
     * is re-published under its event id; one never uploaded is marked failed.
     */
    public final void resendFileMessage(String filePath, long timestamp, FileSharingType type, String targetId, String conversationId, String eventId, String caption) {
        DataBaseExecutor.execute(() -> {
            MessagingChatMessage message = amsMessages.getMessageByEventId(eventId);
            FileMessage file = message == null ? null : amsFiles.getFileByRelatedMessageId(message.rowId);
            if (file == null || TextUtils.isEmpty(file.swiftPath)) {
                LPLog.w(TAG, "resendFileMessage: " + eventId + " (" + type + ") was never uploaded");
                amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.ERROR);
                return;
            }
            Dialog dialog = amsDialogs.getActiveDialog();
            String dialogId = dialog != null ? dialog.dialogId : message.dialogId;
            SendMessageRequest request = new SendMessageRequest(this, targetId, conversationId, dialogId, amsUsers.getConsumerId(targetId), eventId);
            String fileName = filePath == null ? "" : filePath.substring(filePath.lastIndexOf('/') + 1);
            request.message = new FilePublishMessage(caption, file.swiftPath, file.fileType, file.previewUri, fileName);
            amsMessages.updateMessageState(eventId, MessagingChatMessage.MessageState.PENDING);
            amsMessages.pendingRequests.put((int) request.requestId, eventId);
            SocketManager.getInstance().send(request);
        });
    }

    /**
     * Sends a file of the consumer (image, voice recording or document at uri) with its caption to
     * target targetId of brand brandId: the command of its kind stores it, uploads it and publishes
     * it into the open dialog.
     */
    public final void sendFileMessage(FileSharingType type, String targetId, String brandId, Uri uri, String caption) {
        MaskedMessage maskedMessage = getMasker(targetId).maskMessage(caption == null ? "" : caption, false);
        Dialog dialog = amsDialogs.getActiveDialog();
        String conversationId = dialog != null ? dialog.conversationId : null;
        String dialogId = dialog != null ? dialog.dialogId : null;
        String consumerId = amsUsers.getConsumerId(brandId);
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        String mimeType = Infra.instance.applicationContext.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        Command command;
        switch (type.commonFileType) {
            case IMAGE:
                command = new SendImageCommand(this, brandId, conversationId, dialogId, consumerId, path, mimeType, maskedMessage);
                break;
            case AUDIO:
                command = new SendVoiceCommand(maskedMessage, this, brandId, conversationId, dialogId, path, consumerId, mimeType);
                break;
            case DOCUMENT:
                command = new SendDocumentCommand(maskedMessage, this, brandId, conversationId, dialogId, consumerId, path, mimeType);
                break;
            default:
                LPLog.w(TAG, "sendFileMessage: file type of " + uri + " is not supported");
                return;
        }
        LPLog.d(TAG, "sendFileMessage: sending " + type + " to " + targetId);
        command.execute();
    }

    /**
     * Downloads the file of row fileRowId (attached to message row messageRowId) from the service
     * and stores it on the device; the screen is told when its load status changes.
     */
    public final void downloadFile(String targetId, String brandId, long fileRowId, long messageRowId) {
        DataBaseExecutor.execute(() -> {
            FileMessage file = amsFiles.getFileById(fileRowId);
            if (file == null || TextUtils.isEmpty(file.swiftPath)) {
                LPLog.w(TAG, "downloadFile: file row " + fileRowId + " has nothing to download");
                return;
            }
            DownloadFileTaskBundle bundle = new DownloadFileTaskBundle(this, targetId, brandId, file.swiftPath, fileRowId, messageRowId);
            FileSharingType type = FileSharingType.fromString(file.fileType);
            DownloadFileTask task = type == FileSharingType.VOICE ? new DownloadVoiceTask(bundle) : new DownloadImageTask(bundle);
            task.execute();
        });
    }

    /** Sends a secure-form submission message again (its stored text, under its event id). */
    public final void resendFormMessage(String invitationId, String eventId) {
        DataBaseExecutor.execute(() -> {
            MessagingChatMessage message = amsMessages.getMessageByEventId(eventId);
            if (message == null) {
                LPLog.w(TAG, "resendFormMessage: no message " + eventId + " for form " + invitationId);
                return;
            }
            Dialog dialog = amsDialogs.getActiveDialog();
            String targetId = dialog != null ? dialog.targetId : activeBrandId;
            new ResendMessageCommand(this, eventId, dialog != null ? dialog.conversationId : null, targetId,
                    new MaskedMessage(message.text, message.text, null, false)).execute();
        });
    }

    /** Tells the host app about the assigned agent's details. */
    public final void notifyAgentDetails(MessagingUserProfile profile, boolean isBot) {
        AgentData agentData = profile == null ? null : new AgentData(profile, null, isBot);
        LPLog.d(TAG, "notifyAgentDetails: " + agentData);
        Infra.instance.post(new AgentEventBroadcastTask(eventsProxy, agentData, 0));
    }

    /** Starts listening to the service's messaging notifications. */
    public final void registerNotificationHandlers() {
        SocketManager.getInstance().registerNotificationHandler(new MessagingEventNotificationHandler(this));
        SocketManager.getInstance().registerNotificationHandler(new ExConversationChangeNotificationResponseHandler(this, activeBrandId));
    }

    /**
     * Fetches a dialog's messages: subscribes to the dialog's events from a sequence on. The
     * service pushes them as messaging-event notifications; the first one completes the fetch
     * (MessagingEventNotificationHandler sends "MESSAGE_EVENT_COMPLETED" + dialogId).
     */
    public static class MessageFetcher {
        public final void fetch(Messaging messaging, String brandId, String dialogId, String conversationId, int fromSequence, boolean historyMode) {
            LPLog.d(TAG, "fetch messages of dialog " + dialogId + " from sequence " + fromSequence + (historyMode ? " (history)" : ""));
            messaging.messagingEventSubscriptionManager.addDialogSubscription(dialogId);
            String socketUrl = messaging.accountsController.getSocketUrl(brandId);
            SocketManager.getInstance().send(new SubscribeMessagingEventsRequest(socketUrl, dialogId, conversationId, fromSequence));
        }
    }

    /** Clock differences between this device and the service, per brand or target. */
    public static class ServerClock {
        private final ConcurrentHashMap<String, Long> clockDiffs = new ConcurrentHashMap<>();

        /** Service time minus device time, in ms; 0 until the clock was read. */
        public final long getClockDiff(String id) {
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            Long diff = clockDiffs.get(id);
            return diff == null ? 0 : diff;
        }

        public final void setClockDiff(String id, long serverTime) {
            clockDiffs.put(id, serverTime - System.currentTimeMillis());
        }
    }

    /**
     * Which dialogs' messaging-event subscriptions are waiting for their first notification, and
     * which conversations already had one.
     */
    public static class MessagingEventSubscriptionManager {
        public final HashMap<String, Boolean> dialogSubscriptions = new HashMap<>();
        public final HashMap<String, Boolean> conversationSubscriptions = new HashMap<>();

        public final synchronized void addDialogSubscription(String dialogId) {
            dialogSubscriptions.put(dialogId, true);
        }

        public final synchronized void clear() {
            dialogSubscriptions.clear();
            conversationSubscriptions.clear();
        }
    }

    /**
     * Ends the SDK's initialisation: once Infra is initialised, the controller registers its
     * notification handlers and takes the brand as the active one, then the host's init callback
     * is told.
     */
    public static class InitCallback implements InitEvdeDexCallBack {
        private final Messaging messaging;
        private final InitProcess initProcess;
        private final Context context;
        private final MessagingInitData initData;

        public InitCallback(Messaging messaging, InitProcess initProcess, Context context, MessagingInitData initData) {
            this.messaging = messaging;
            this.initProcess = initProcess;
            this.context = context;
            this.initData = initData;
        }

        @Override
        public void onInitSucceed() {
            messaging.activeBrandId = initData.getBrandId();
            messaging.accountsController.getOrCreateAccount(initData.getBrandId());
            messaging.registerNotificationHandlers();
            LPLog.i(TAG, "init succeeded for brand " + initData.getBrandId());
            initProcess.getInitCallback().onInitSucceed();
        }

        @Override
        public void onInitFailed(Exception exc) {
            LPLog.w(TAG, "init failed: " + exc.getMessage());
            initProcess.getInitCallback().onInitFailed(exc);
        }
    }
}
