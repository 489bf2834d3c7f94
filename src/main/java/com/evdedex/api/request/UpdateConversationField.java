package com.evdedex.api.request;

import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.DialogState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "cm.UpdateConversationField": changes one field of a conversation. Built for a dialog state
 * change (conversationId, dialogId: close the dialog), for a conversation field set to a value
 * (conversationId, field, value: e.g. "Stage"/"ConversationStateField" to 0 = resolve), or field by
 * field (DialogChange with channel type and metadata, as the cobrowse close does).
 */
public class UpdateConversationField extends ReqBody {

    public String conversationId;
    public String dialogId;
    /** Field name: "DialogChange", "Stage", "ConversationStateField", ... */
    public String type;
    /** For a DialogChange: "UPDATE" or "ADD". */
    public String updateType;
    public MultiDialog.ChannelType channelType;
    public JSONObject metadata;
    public DialogState dialogState;
    /** For a plain field: the value, as an index into the field's states (0 = CLOSE). */
    private int fieldValue = -1;

    public UpdateConversationField() {
    }

    /** Closes the dialog dialogId of conversation conversationId. */
    public UpdateConversationField(String conversationId, String dialogId) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.type = "DialogChange";
        this.updateType = "UPDATE";
        this.dialogState = DialogState.CLOSE;
    }

    /** Sets the field named field of conversation conversationId to value. */
    public UpdateConversationField(String conversationId, String field, int value) {
        this.conversationId = conversationId;
        this.type = field;
        this.fieldValue = value;
    }

    @Override
    protected String getType() {
        return "cm.UpdateConversationField";
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        JSONObject field = new JSONObject();
        field.put("field", type);
        if ("DialogChange".equals(type)) {
            field.put("type", updateType);
            JSONObject dialog = new JSONObject();
            dialog.put("dialogId", dialogId);
            if (dialogState != null) {
                dialog.put("state", dialogState.name());
            }
            if (channelType != null) {
                dialog.put("channelType", channelType.name());
            }
            if (metadata != null) {
                dialog.put("metaData", metadata);
            }
            field.put("dialog", dialog);
        } else if ("Stage".equals(type) || "ConversationStateField".equals(type)) {
            field.put(type.equals("Stage") ? "stage" : "conversationState", fieldValue == 0 ? "CLOSE" : "OPEN");
        } else {
            field.put("value", fieldValue);
        }
        JSONObject body = new JSONObject();
        body.put("conversationId", conversationId);
        body.put("conversationField", new JSONArray().put(field));
        return body;
    }
}
