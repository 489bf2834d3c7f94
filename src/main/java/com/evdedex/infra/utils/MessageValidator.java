/*
 * Masks the parts of a message that match configured regular expressions. The constructor reads
 * the masking switches and regexes from Configuration, and the mask characters from string
 * resources. An empty or invalid regex leaves its pattern null, which turns that kind of masking
 * off. maskMessage tries real-time masking first and falls back to client-only masking only when
 * real-time masking produced nothing.
 */
package com.evdedex.infra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.R;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class validates incoming and outgoing messages with the configuration to ensure that masked content is handled in the right way
 */
public class MessageValidator {
    public final String realTimeMaskChar;
    public final String clientMaskChar;

    public final String realTimeTag;
    public final String clientTag;

    public Pattern clientMaskPattern = null;
    public Pattern realTimeMaskPattern = null;

    /**
     * Unlike the real-time switch this one is not final, because the constructor can turn it off.
     */
    public boolean clientMaskingEnabled = Configuration.getBoolean(R.bool.enable_client_only_masking);
    public final boolean realTimeMaskingEnabled = Configuration.getBoolean(R.bool.enable_real_time_masking);

    public MessageValidator(boolean disableClientMaskingRegex, String realTimeTag, String clientTag) {
        // The flag can only turn client masking off; it cannot enable it when configuration has it
        // disabled.
        if (disableClientMaskingRegex) {
            clientMaskingEnabled = false;
        }

        // Compile regex strings
        final String clientMaskString = Configuration.getString(R.string.client_only_masking_regex);
        if (!TextUtils.isEmpty(clientMaskString)) {
            try {
                clientMaskPattern = Pattern.compile(clientMaskString);
            } catch (PatternSyntaxException e) {
                // An invalid regex is logged and ignored, leaving client-only masking inactive
                // even when its switch is on.
                LPLog.warn("MessageValidator", "Client only masking regex is invalid. aborting.", e);
                clientMaskPattern = null;
            }
        }

        final String realTimeMaskString = Configuration.getString(R.string.real_time_masking_regex);
        if (!TextUtils.isEmpty(realTimeMaskString)) {
            try {
                realTimeMaskPattern = Pattern.compile(realTimeMaskString);
            } catch (PatternSyntaxException e) {
                LPLog.warn("MessageValidator", "Real time masking regex is invalid. aborting.", e);
                realTimeMaskPattern = null;
            }
        }

        Context context = Infra.instance.applicationContext;
        clientMaskChar = context.getString(R.string.client_only_mask_character);
        realTimeMaskChar = context.getString(R.string.real_time_mask_character);

        this.realTimeTag = realTimeTag;
        this.clientTag = clientTag;
    }

    /**
     * @param message Raw message (the client side)
     * @return Masked message if the raw message contains any masked content based on masking regex
     */
    public final MaskedMessage maskMessage(String message, boolean isRealTimeMasking) {
        // Masking happens only when isRealTimeMasking is true; otherwise, or when nothing matches,
        // the message comes back unchanged with a null tag and false.
        if ((clientMaskingEnabled || realTimeMaskingEnabled) && (isRealTimeMasking))
        {
            MaskedMessage found = null;
            if ((realTimeMaskingEnabled) && (realTimeMaskPattern != null) && (realTimeMaskChar != null)) {
                Matcher foundPattern = realTimeMaskPattern.matcher(message);
                if (foundPattern.find()) {
                    int startIndex = foundPattern.start();
                    int endIndex = foundPattern.end();
                    StringBuilder newStr = new StringBuilder();
                    // The mask has one mask character per character of the first match, and
                    // replaceAll reuses that string for every match. With pattern \d+, mask "*"
                    // and "call 12 or 345", the first match "12" gives "**", so the result is
                    // "call ** or **".
                    for (int i = startIndex; i < endIndex; i++) {
                        newStr.append(realTimeMaskChar);
                    }

                    String maskedMessage = foundPattern.replaceAll(newStr.toString());

                    // Real-time masking passes the masked text in both text positions, so the raw
                    // text is not kept.
                    found = new MaskedMessage(maskedMessage, maskedMessage, realTimeTag, true);
                }
            }
            if (found == null) {
                if ((clientMaskingEnabled) && (clientMaskPattern != null) && (clientMaskChar != null)) {
                    Matcher foundPattern = clientMaskPattern.matcher(message);
                    if (foundPattern.find()) {
                        int startIndex = foundPattern.start();
                        int endIndex = foundPattern.end();
                        StringBuilder newStr = new StringBuilder();
                        for (int i = startIndex; i < endIndex; i++) {
                            newStr.append(clientMaskChar);
                        }

                        String maskedMessage = foundPattern.replaceAll(newStr.toString());
                        // Client-only masking keeps the original message alongside the masked text
                        // and tags the result with clientTag.
                        found = new MaskedMessage(maskedMessage, message, clientTag, true);
                    }
                }
            }
            if (found != null) {
                return found;
            }
        }
        return new MaskedMessage(message, message, null, false);
    }
}
