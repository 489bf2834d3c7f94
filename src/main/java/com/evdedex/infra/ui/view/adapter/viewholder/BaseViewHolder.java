package com.evdedex.infra.ui.view.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.R;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.infra.ui.view.utils.linkify.DefaultTransformFilter;
import com.evdedex.infra.ui.view.utils.linkify.PhoneMatchFilter;
import com.evdedex.infra.ui.view.utils.linkify.UrlMatchFilter;
import com.evdedex.infra.utils.LocaleUtils;
import com.evdedex.infra.utils.patterns.PatternsCompat;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * The base view holder used as a base for all view holders extending it
 * <p/>
 * The base view holders expects the following views, if present in the resource layout it needs to inflate:
 * 1. messageText - for text messages (or text message with options).
 * 2. timestamp - in case of a message.
 * <p/>
 * This base view holders handles:
 * 1. Linkify - linkifies phone numbers, urls and email addresses in a text view.
 * 2. Time & date formatting - format the timestamp according to the configuration settings.
 * 3. Showing/Hiding timestamp - according to configuration settings.
 * 4. Restoring message text.
 *
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements Runnable {

    /**
     * These filters are static, so one instance of each is shared by every holder.
     */
    public static final DefaultTransformFilter defaultTransformFilter = new DefaultTransformFilter();
    public static final UrlMatchFilter          urlMatchFilter        = new UrlMatchFilter();
    public static final PhoneMatchFilter        phoneMatchFilter      = new PhoneMatchFilter();
    public final        TextView                messageTextView;
    public final        TextView                timestampView;
    public              long                    timestamp;
    public              LinkType                linkType;
    public OnRequestTimestampUpdateListener timestampUpdateListener;

    /**
     * The max timestamp age.
     * More than this, the timestamp will be hidden. e.g.: message seen 21 minutes ago, won't show its timestamp
     */
    public static final long MAX_TIMESTAMP_AGE_MS = TimeUnit.MINUTES.toMillis(21);

    /**
     * The interval after which the timestamps update (15 seconds).
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * The types of linkify to do on the item's text view.
     */
    public enum LinkType {
        URL,
        PHONE,
        EMAIL,
        NAVIGATION
    }

    /**
     * Used to communicate between this view holder and a {@link RecyclerView.Adapter} classes that need to handle timestamps.
     */
    public interface OnRequestTimestampUpdateListener {
        /**
         * Called to schedule the timestamp update, after "delay" milliseconds.
         *
         * @param runnable the runnable to schedule, currently always this view holder
         * @param delay    the delay - will typically be the refresh interval
         */
        void scheduleTimestampUpdate(Runnable runnable, long delay);

        /**
         * Called when the timestamp needs to be updated (a request to {@link #scheduleTimestampUpdate(Runnable, long)} may arrive immediately after this)
         *
         * @param position the position of the view being updated
         */
        void onTimestampRequested(int position);

        /**
         * cancel timestamp updates
         *
         * @param runnable the runnable to cancel.
         */
        void cancelTimestampUpdate(Runnable runnable);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Either view may be missing from the layout and is then null; only timestampView is
        // null-checked here. Methods that read messageTextView need a layout that has it.
        messageTextView = itemView.findViewById(R.id.lpui_message_text);
        timestampView = itemView.findViewById(R.id.lpui_message_timestamp);
        if (timestampView != null) {
            if (Configuration.getBoolean(R.bool.lp_message_timestamp_visible)) {
                timestampView.setVisibility(View.VISIBLE);
                // The configured dimension is applied in SP, so it scales with the user's font
                // size.
                timestampView.setTextSize(Configuration.getDimension(R.dimen.lp_message_timestamp_text_size, TypedValue.COMPLEX_UNIT_SP));
            } else {
                timestampView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is a timestamp updater.
     * This is where the timestamp view is updated.
     */
    public abstract void updateTimestamp();

    /**
     * Bind the message to the view.
     */
    public abstract void bindMessage();

    /**
     * Restores the message text and binds the message to the view.
     *
     * @param savedInstanceState a bundle with the message text and extra data
     * @param message            the message
     */
    public void restoreMessage(@NonNull Bundle savedInstanceState, @NonNull MessagingChatMessage message) {
        // A missing or empty saved text leaves the view as it is and skips bindMessage().
        final String text = savedInstanceState.getString("EXTRA_MESSAGE_TEXT", null);

        if (!TextUtils.isEmpty(text)) {
            setMessageText(text);
            bindMessage();
        }
    }

    public final Context getContext() {
        return itemView.getContext();
    }

    public String getText() {
        return messageTextView.getText().toString();
    }

    /**
     * Called when the view is recycled
     */
    public void onRecycled() {

    }

    /**
     * Called when the view is detached
     */
    public void onDetached() {
    }

    /**
     * Unlinkify the TextView
     */
    public final void clearLinks() {
        // Only URLSpans are removed, and only when the text is Spannable; other spans and plain
        // text stay as they are.
        final CharSequence text = messageTextView.getText();
        if (text instanceof Spannable) {
            final Spannable spannableFromCharSequence = (Spannable) text;
            final int length = spannableFromCharSequence.length();
            final URLSpan[] spans = spannableFromCharSequence.getSpans(0, length, URLSpan.class);
            if (spans != null) {
                for (URLSpan span : spans) {
                    spannableFromCharSequence.removeSpan(span);
                }
            }
        }
    }

    /**
     * Set description for accessibility services
     * @param description the accessibility description
     */
    public void setAccessibilityDescription(String description) {
        itemView.setContentDescription(description);
        // Each call installs a new delegate, replacing any earlier one on itemView.
        itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setAccessibilityFocused(false);
            }
        });
    }

    /**
     * Performs a click on the item
     */
    public final void performClick(View.OnClickListener onClickListener) {
        // The item is made clickable before the listener is called directly. View.performClick()
        // is not used.
        itemView.setClickable(true);
        onClickListener.onClick(itemView);
    }

    /**
     * Performs a long click on the item
     */
    public final boolean performLongClick(View.OnLongClickListener onLongClickListener) {
        itemView.setLongClickable(true);
        return onLongClickListener.onLongClick(itemView);
    }

    @Override
    public final void run() {
        // With no listener there are no updates and no rescheduling, so the refresh chain stops.
        if (timestampUpdateListener == null) {
            return;
        }

        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder has no bound
        // position.
        timestampUpdateListener.onTimestampRequested(getAdapterPosition());

        // The holder reschedules itself only while isTimestampVisible() is true. Once it turns
        // false, the refresh chain ends.
        if (isTimestampVisible()) {
            Long refreshInterval = getRefreshInterval();
            if (timestampUpdateListener != null) {
                timestampUpdateListener.scheduleTimestampUpdate(this, refreshInterval);
            }
        }
    }

    public Long getRefreshInterval() {
        // Subclasses can override this to refresh at another rate. The default is 15000 ms.
        return REFRESH_INTERVAL_MS;
    }

    public void setMessageText(String text) {
        // render as HTML only if the text contains one of the supported formatting tags
        String[] formattingTags = UIUtils.HTML_FORMATTING_TAGS;
        boolean containsFormatting = false;
        // Only the first four entries of HTML_FORMATTING_TAGS are checked, so the array must hold
        // at least four. A null text throws here.
        for (int index = 0; index < 4; index++) {
            if (text.contains(formattingTags[index])) {
                containsFormatting = true;
                break;
            }
        }
        if (containsFormatting) {
            messageTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            messageTextView.setText(text);
        }
    }

    /**
     * Linkifies the text with phone numbers, urls and email addresses, using the configured patterns if present
     *
     * @return true if something was linkified
     */
    public final boolean linkify(@NonNull TextView textView) {
        boolean linkified = false;

        // An empty configured pattern falls back to the platform pattern for that kind. A
        // non-empty invalid one makes Pattern.compile throw PatternSyntaxException.
        final String phoneNumberRegExp = textView.getContext().getString(R.string.lp_phone_number_regex);
        final String urlRegex = textView.getContext().getString(R.string.lp_url_regex);
        final String emailRegex = textView.getContext().getString(R.string.lp_email_regex);

        if (!TextUtils.isEmpty(phoneNumberRegExp)) {
            Pattern pattern = Pattern.compile(phoneNumberRegExp);
            // The text must already be Spannable, for example set with BufferType.SPANNABLE;
            // otherwise the cast throws ClassCastException.
            if (Linkify.addLinks((Spannable) textView.getText(), pattern, "tel:", null, defaultTransformFilter)) {
                linkified = true;
                linkType = LinkType.PHONE;
            }
        } else if (Linkify.addLinks((Spannable) textView.getText(), Patterns.PHONE, "tel:", phoneMatchFilter, defaultTransformFilter)) {
            linkified = true;
            linkType = LinkType.PHONE;
        }

        if (!TextUtils.isEmpty(urlRegex)) {
            Pattern pattern = Pattern.compile(urlRegex);
            // Passes run in the order phone, URL, email. Each success overwrites linkType, so it
            // records the last kind matched, not every kind.
            if (Linkify.addLinks((Spannable) textView.getText(), pattern, null, urlMatchFilter, defaultTransformFilter)) {
                linkified = true;
                linkType = LinkType.URL;
            }
        } else if (LinkifyCompat.addLinks((Spannable) textView.getText(), PatternsCompat.AUTOLINK_WEB_URL, null, new String[]{"https://"}, urlMatchFilter, defaultTransformFilter)) {
            linkified = true;
            linkType = LinkType.URL;
        }

        if (!TextUtils.isEmpty(emailRegex)) {
            Pattern pattern = Pattern.compile(emailRegex);
            if (Linkify.addLinks((Spannable) textView.getText(), pattern, "mailto:", null, defaultTransformFilter)) {
                linkified = true;
                linkType = LinkType.EMAIL;
            }
        } else if (Linkify.addLinks((Spannable) textView.getText(), Patterns.EMAIL_ADDRESS, "mailto:", null, defaultTransformFilter)) {
            linkified = true;
            linkType = LinkType.EMAIL;
        }

        if (!linkified) {
            // These plain Linkify passes run only when none of the three passes above linked
            // anything.
            if (Linkify.addLinks((Spannable) textView.getText(), Linkify.WEB_URLS)) {
                linkified = true;
                linkType = LinkType.URL;
            } else if (Linkify.addLinks((Spannable) textView.getText(), Linkify.EMAIL_ADDRESSES)) {
                linkified = true;
                linkType = LinkType.EMAIL;
            }
        }

        return linkified;
    }

    /**
     * Convert the specified timestamp to text that can be displayed in the UI. Unless relative timestamps are disabled,
     * fresh messages (less than 20 minutes old) get a relative format. Otherwise the format is the time itself.
     *
     * @param timestamp the time to display, in milliseconds
     * @return a formatted date string
     */
    public final String formatTimestamp(long timestamp) {
        if (!Configuration.getBoolean(R.bool.lp_relative_timestamp_disabled)) {
            // A timestamp in the future gives a negative diff, which falls into the first branch.
            long diff = System.currentTimeMillis() - timestamp;

            if (diff < 60000L) {
                return itemView.getContext().getString(R.string.lp_timestamp_just_now);
            } else if (diff < 1200000L) {
                long min = diff / 60000L;
                return String.format(itemView.getContext().getString(R.string.lp_timestamp_minutes_ago), min);
            }
        }
        // This absolute time is also used whenever the relative format is turned off.
        return formatTime(timestamp);
    }

    /**
     * Convert the specified timestamp to a time text, using the configured format or the locale's short time format.
     *
     * @param timestamp the time to display, in milliseconds
     * @return a formatted date string
     */
    private String formatTime(long timestamp) {
        String format = itemView.getContext().getString(R.string.lp_timestamp_time_format);
        Locale locale = LocaleUtils.getInstance().locale;
        // An empty configured format uses the locale's short time style. A non-empty invalid
        // pattern makes SimpleDateFormat throw IllegalArgumentException.
        DateFormat dateFormat = !TextUtils.isEmpty(format) ? new SimpleDateFormat(format, locale) : DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        return dateFormat.format(new Date(timestamp));
    }

    public final void setTimestamp(long timestamp) {
        // The field is stored before updateTimestamp() runs, so subclasses format the new value.
        this.timestamp = timestamp;
        updateTimestamp();
    }

    public boolean isTimestampVisible() {
        boolean systemRelativeTimestampDisabled = Configuration.getBoolean(R.bool.lp_relative_timestamp_disabled);
        boolean timestampVisible = Configuration.getBoolean(R.bool.lp_message_timestamp_visible);
        // Math.abs also counts future timestamps within 21 minutes. Refresh stops 21 minutes out,
        // one minute after formatTimestamp switches to the absolute time.
        return timestampVisible && !systemRelativeTimestampDisabled && (Math.abs(System.currentTimeMillis() - timestamp) < MAX_TIMESTAMP_AGE_MS);
    }
}
