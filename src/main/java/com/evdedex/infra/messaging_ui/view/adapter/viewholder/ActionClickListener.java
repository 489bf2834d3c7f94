/*
 * Routes a view click to one of several handlers, chosen by the actionId fixed at construction,
 * and casts the stored target and argument to the types that handler expects. Ids 0 to 3 run
 * inline: acting on a secure form invitation, joining a co-browse session, ending or declining
 * one, and toggling voice playback. Ids 4 to 14, and any other value, pass target, argument and
 * the clicked view to a static helper. Each case casts without checking, so a caller must pair the
 * id with matching target and argument types or the click throws ClassCastException.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.LPAudioUtils;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.CoBrowseMetadata;
import com.evdedex.messaging.model.Form;
import com.obrito.plugin.a2;
import com.obrito.plugin.a7;
import com.obrito.plugin.h5;
import com.obrito.plugin.j8;
import com.obrito.plugin.jc;
import com.obrito.plugin.jd;
import com.obrito.plugin.k1;
import com.obrito.plugin.k7;
import com.obrito.plugin.md;
import com.obrito.plugin.me;
import com.obrito.plugin.model.Offer;
import com.obrito.plugin.sd;
import com.obrito.plugin.t2;
import com.obrito.plugin.t7;
import com.obrito.plugin.ta;
import com.obrito.plugin.ua;
import com.obrito.plugin.va;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    /**
     * Selects the switch case in onClick, and never changes after construction.
     */
    public final int actionId;

    public ActionClickListener(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut for action 2 with the roles swapped compared with the general constructor: metadata
     * becomes target and lookupKey becomes argument, matching the casts in case 2.
     */
    public ActionClickListener(CoBrowseMetadata metadata, String lookupKey) {
        this.actionId = 2;
        this.argument = lookupKey;
        this.target = metadata;
    }

    @Override
    public final void onClick(View v) {
        // Each case returns after its work, so no case falls through, and any id that matches no
        // case reaches the default branch.
        switch (actionId) {
            case 0: {
                AmsAgentFormInvitationViewHolder holder = (AmsAgentFormInvitationViewHolder) target;
                String invitationId = (String) argument;
                Context context = v.getContext();
                Messaging messaging = MessagingFactory.a().a;
                // The invitation is used only when both checks on its id pass; otherwise the only
                // effect is a toast saying the secure form is unavailable.
                if (messaging.a.d(invitationId) && messaging.a.e(invitationId)) {
                    holder.F(false);
                    Form form = messaging.c.e.a(holder.E);
                    // With no stored form for holder.E, the cell is marked ABORTED, the delivery
                    // status is set to ABORTED, and a toast is shown.
                    if (form == null) {
                        LPLog.n("AmsAgentFormInvitationViewHolder", "form not found");
                        Toast.makeText(context, R.string.ams_file, Toast.LENGTH_LONG).show();
                        holder.D(Form.FormStatus.ABORTED);
                        MessagingFactory.a().a.c.z(form, DeliveryStatus.ABORTED);
                    } else if (messaging.p(form.a)) {
                        Toast.makeText(context, R.string.ams_file, Toast.LENGTH_LONG).show();
                        holder.D(Form.FormStatus.ABORTED);
                        MessagingFactory.a().a.c.z(form, DeliveryStatus.ABORTED);
                    } else {
                        // This is the only path that goes on with the invitation, passing
                        // holder.F, the id and holder.E.
                        messaging.g(holder.F, invitationId, holder.E);
                    }
                } else {
                    Toast.makeText(context, R.string.lp_secure_form_not_available, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                AmsCoBrowseViewHolder holder = (AmsCoBrowseViewHolder) target;
                CoBrowseMetadata metadata = (CoBrowseMetadata) argument;
                androidx.constraintlayout.motion.widget.a_2 delayedAction =
                        new androidx.constraintlayout.motion.widget.a_2(22, holder, metadata);
                // postDelayed only queues the action on holder.z for about 1000 ms later, so the
                // join broadcast below is sent before it runs.
                holder.z.postDelayed(delayedAction, 1000L);
                Bundle bundle = new Bundle();
                bundle.putString("url", metadata.url);
                bundle.putString("dialogId", metadata.dialogId);
                // join=true marks this as a join request, while case 2 sends join=false together
                // with an action.
                bundle.putBoolean("join", true);
                LocalBroadcast.sendWithExtras(bundle, "BROADCAST_COBROWSE_WEBVIEW");
                return;
            }
            case 2: {
                String lookupKey = (String) argument;
                CoBrowseMetadata metadata = (CoBrowseMetadata) target;
                Bundle bundle = new Bundle();
                bundle.putBoolean("join", false);
                // The metadata is read again from the manager by lookupKey and dialog id, so the
                // current session state decides the action; if nothing is found, no broadcast is
                // sent.
                CoBrowseMetadata currentMetadata = CoBrowseManager.getCoBrowseMetadata(lookupKey, metadata.dialogId);
                if (currentMetadata != null) {
                    bundle.putString("url", currentMetadata.url);
                    // Only the exact state "joined" ends the call. Any other state, including
                    // null, which equals() handles, declines it.
                    if ("joined".equals(currentMetadata.sessionState)) {
                        bundle.putString("action", "endCall");
                    } else {
                        bundle.putString("action", "declineCall");
                    }
                    bundle.putString("dialogId", currentMetadata.dialogId);
                    LocalBroadcast.sendWithExtras(bundle, "BROADCAST_COBROWSE_WEBVIEW");
                }
                return;
            }
            case 3: {
                AmsConsumerVoiceViewHolder holder = (AmsConsumerVoiceViewHolder) target;
                String filePath = (String) argument;
                // holder.L acts as the playing flag. When true, holder.a() stops playback; when
                // false, filePath starts.
                if (holder.L) {
                    LPLog.b("AmsConsumerVoiceViewHolder", "Play/pause button clicked. Stop playing");
                    holder.a();
                } else {
                    LPLog.b("AmsConsumerVoiceViewHolder", "Play/pause button clicked. Start playing file: " + filePath);
                    LPLog.b("AmsConsumerVoiceViewHolder", "playVoiceMessage: play audio file: " + filePath);
                    LPAudioUtils audioUtils = holder.N;
                    audioUtils.g.a(holder);
                    audioUtils.h();
                    // filePath is passed as both of the first two arguments, with a callback built
                    // around the holder.
                    audioUtils.g(filePath, filePath, new AmsConsumerVoiceViewHolder$4(holder));
                }
                return;
            }
            // Cases 4 through 14 each forward target and argument, cast to that helper's types,
            // with the clicked view last.
            case 4:
                a2.c_2.a((a2.d)target, (a2.a_2) argument, v);
                return;
            case 5:
                a7.K((a7)target, (String)argument, v);
                return;
            case 6:
                com.obrito.plugin.e.a((com.obrito.plugin.c_2.b_2)target, (com.obrito.plugin.c_2.a_2)argument, v);
                return;
            case 7:
                com.obrito.plugin.h_2.S((com.obrito.plugin.h_2)target, (TextView)argument, v);
                return;
            case 8:
                h5.a_2.C((h5.a_2)target, (jd)argument, v);
                return;
            case 9:
                j8.e((j8)target, (String)argument, v);
                return;
            case 10:
                k7.e.a((k7.b_2) target, (k7.d)argument, v);
                return;
            case 11:
                me.a_2.C((me.a_2)target, (k1)argument, v);
                return;
            case 12:
                sd.c_2.C((sd.c_2)target, (md)argument, v);
                return;
            case 13:
                t2.k((t2)target, (jc)argument, v);
                return;
            case 14:
                t7.a((t7)target, (Offer)argument, v);
                return;
            // Any id not matched above, negative ones included, is treated as this last helper's
            // pair.
            default:
                ua.a_2.a((ta)target, (va)argument, v);
        }
    }
}
