/*
 * Shows a bot message that carries a link, with an optional preview card in the container holding
 * a title, description, site name and image. setMessage tries three sources in order: a JSON
 * payload with a message_with_url object, an entry in the shared LinkPreviewLruCache for the
 * extracted URL, and then a fresh TextCrawler crawl whose result arrives in
 * MyLinkPreviewCallback.onComplete. Every source writes imageUrl, which loadPreviewImage reads,
 * and crawl results are added to the cache. onRecycle cancels the callback held in previewCallback
 * and puts the card back into its loading state. showPlainLink collapses the card when previews
 * are off or a crawl yields too little.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.utils.LinkPreviewCallback;
import com.evdedex.infra.utils.LinkPreviewLruCache;
import com.evdedex.infra.utils.SourceContent;
import com.evdedex.infra.utils.TextCrawler;
import com.squareup.picasso.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class AmsBotURLViewHolder extends AmsBotViewHolder {
    public static final int defaultPreviewState = 0;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView descriptionView;
    public final LinearLayout container;
    public final TextView siteNameView;
    /**
     * Set at construction and replaced by each new crawl. onRecycle cancels whichever callback it
     * holds.
     */
    public LinkPreviewCallback previewCallback;
    public String originalMessage;
    /**
     * The initial true is overwritten in the constructor by the lp_link_preview_enabled
     * configuration value.
     */
    public boolean previewEnabled = true;
    /**
     * Written by the JSON, cache and crawl paths. An empty value hides the image view instead of
     * loading it.
     */
    public String imageUrl;
    public String originalUrl;

    public AmsBotURLViewHolder(View item, ContextualActionBehavior actionBehavior) {

        super(item);

        previewCallback = new MyLinkPreviewCallback();
        imageView = itemView.findViewById(R.id.imageView);
        progressBar = item.findViewById(R.id.loading_progress_bar);
        descriptionView = item.findViewById(R.id.description);
        titleView = item.findViewById(R.id.title);
        container = item.findViewById(R.id.container);
        siteNameView = item.findViewById(R.id.siteNameText);
        // The spinner starts visible, so the card shows a loading state until one of the preview
        // sources fills it.
        progressBar.setVisibility(View.VISIBLE);

        // Assigned before any setMessage call because the base setMessage passes actionBehavior to
        // the ContextualMovementMethod it builds.
        this.actionBehavior = actionBehavior;

        this.container.setOnClickListener(new BotViewClickListener(this, 0));
        this.container.setOnLongClickListener(new BotViewLongClickListener(this, 0));

        this.setMessageClickListener(new BotViewClickListener(this, 1));

        previewEnabled = Configuration.getBoolean(R.bool.lp_link_preview_enabled);
    }

    @Override
    public final void updateContentDescription() {
        Context context = itemView.getContext();
        if (context != null) {
            String participantLabel = context.getResources().getString(R.string.lp_accessibility_bot);
            String accessibility = context.getResources().getString(R.string.lp_accessibility_link);
            String messageInfo = participantLabel + " " + getParticipantName() + ": " + getMessageText() + ", " + accessibility + ", " + getStatusDescription();
            setItemContentDescription(messageInfo);

            String accessibleText = getMessageText() + ", " + accessibility + ", " + getStatusDescription();
            messageTextView.setContentDescription(accessibleText);
        }
    }

    @Override
    public final void applyTextStyles() {
        ResourceHelper.setTextColorRes(descriptionView, R.color.bot_bubble_link_preview_description_color);
        ResourceHelper.setTextColorRes(titleView, R.color.bot_bubble_link_preview_title_color);
        ResourceHelper.setGradientStroke(container, R.color.bot_bubble_link_preview_border_color, R.dimen.bot_bubble_link_preview_border_width);
        ResourceHelper.setGradientBackgroundColorRes(R.color.bot_bubble_link_preview_background_color, container);

    }

    @Override
    public final void setMessage(String content) {
        final LinearLayout container = this.container;
        final View progressBar = this.progressBar;
        final View messageView = this.messageTextView;
        // With previews off, the spinner and card are hidden and the text gets the full bubble
        // background.
        if (!previewEnabled && !previewEnabled) {
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            messageView.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.lp_url_message_bubble_background, null));
        }

        // Avoid parsing empty content
        if (!TextUtils.isEmpty(content)) {
            // Content that is not the JSON preview falls back to the preview cache or a new crawl
            try {
                // Throws JSONException when content is not JSON or lacks any expected key, which
                // sends plain text into the cache or crawl fallback.
                parseJsonMessage(content);
            } catch (JSONException jsonE) {
                // The raw content is shown as the message text first, so the link is visible while
                // the preview is looked up.
                super.setMessage(content);
                if (previewEnabled) {
                    // The cache is keyed by the URL extracted from the text, not by the whole
                    // message.
                    String url = TextCrawler.extractUrl(content);
                    SourceContent history;
                    history = LinkPreviewLruCache.getInstance().getFromCache(url);

                    // A cached entry with success false comes from an earlier crawl judged
                    // insufficient, so the plain link is shown without crawling again.
                    if (history != null) {
                        if (history.success) {
                            titleView.setText(Html.fromHtml(history.title));
                            titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                            if (previewEnabled) {
                                descriptionView.setText(Html.fromHtml(history.description));
                                descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                                siteNameView.setText(Html.fromHtml(history.siteName));
                                siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                                container.setVisibility(View.VISIBLE);

                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }

                                originalUrl = history.url;
                                imageUrl = history.imageUrl;
                                if (!imageUrl.isEmpty()) {
                                    loadPreviewImage();
                                } else {
                                    hideImage();
                                }
                            }
                        } else {
                            showPlainLink(content);
                        }
                    } else {
                        // On a cache miss the whole content is crawled. It is also stored as
                        // pendingUrl so a failed crawl can fall back to showing it as a plain
                        // link.
                        TextCrawler textCrawler = new TextCrawler();
                        MyLinkPreviewCallback callback = new MyLinkPreviewCallback();
                        previewCallback = callback;
                        callback.pendingUrl = content;
                        textCrawler.crawl(callback, content);
                    }
                }
            } catch (Throwable t) {
                // Any other failure, including one from the cache branch, falls back to a crawl,
                // even when previews are disabled.
                super.setMessage(content);
                TextCrawler textCrawler = new TextCrawler();
                MyLinkPreviewCallback callback = new MyLinkPreviewCallback();
                previewCallback = callback;
                callback.pendingUrl = content;
                textCrawler.crawl(callback, content);
            }

            // Any non-empty content keeps the text view shown, whichever branch ran.
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a message_with_url object holding title, description, image_url,
     * original_url_to_parse, original_message and site_name_url_to_parse. A missing key throws,
     * but the fields assigned before it keep their new values. Nothing is written to the cache on
     * this path.
     */
    public final void parseJsonMessage(String content) throws JSONException {

        JSONObject json = new JSONObject(content);
        JSONObject msgWithUrl = json.getJSONObject("message_with_url");

        String title = msgWithUrl.getString("title");
        String desc = msgWithUrl.getString("description");
        imageUrl = msgWithUrl.getString("image_url");
        originalUrl = msgWithUrl.getString("original_url_to_parse");
        originalMessage = msgWithUrl.getString("original_message");
        String siteName = msgWithUrl.getString("site_name_url_to_parse");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!imageUrl.isEmpty()) {
            loadPreviewImage();
        } else {
            hideImage();
        }

        // Parse any HTML tags to formatted text
        Spanned descHtml = Html.fromHtml(desc);
        descriptionView.setText(descHtml);
        // HTML that renders to empty text hides its view. For example, a description of only tags
        // gives length 0, so the view becomes GONE.
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        Spanned titleHtml = Html.fromHtml(title);
        titleView.setText(titleHtml);
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        Spanned siteNameHtml = Html.fromHtml(siteName);
        siteNameView.setText(siteNameHtml);
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // Show the original message text
        super.setMessage(originalMessage);
    }

    /**
     * The task is posted to imageView's message queue, so it runs later on the UI thread. Its
     * second argument depends only on whether imageUrl is empty, and a null imageUrl throws here.
     */
    public final void loadPreviewImage() {
        if (imageUrl.isEmpty()) {
            imageView.post(new PreviewImageTask(this, 1));

        } else {
            imageView.post(new PreviewImageTask(this, 0));

        }
    }

    /**
     * Picasso callback that shows the image view only after a successful load and hides it on
     * error, so a failed image leaves no empty space.
     */
    public final Callback imageCallback() {
        return new Callback() {
            @Override
            public final void onError(Exception exception) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public final void onSuccess() {
                imageView.setVisibility(View.VISIBLE);
            }
        };
    }

    public final void hideImage() {
        imageView.setVisibility(View.GONE);
        // Clearing the drawable stops a previous message's image from lingering. The spinner is
        // hidden as well, since no image is coming.
        imageView.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The URL is shown through the base setMessage, the card and spinner are collapsed, and the
     * text switches to the full bubble background.
     */
    public final void showPlainLink(String url) {
        super.setMessage(url);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        Drawable background = ResourcesCompat.getDrawable(container.getResources(), R.drawable.lp_url_message_bubble_background, null);
        messageTextView.setBackground(background);
    }

    @Override
    public final void onRecycle() {
        // Only the callback currently held is flagged, so a late crawl result for the old message
        // returns without touching the new one. The cast holds because every assignment in this
        // class stores a MyLinkPreviewCallback.
        if (previewCallback != null) {
            ((MyLinkPreviewCallback) previewCallback).cancelled = true;
        }

        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        // The spinner and card are made visible again, so the next bind starts from the loading
        // state that the constructor sets up.
        progressBar.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageTextView.setLayoutParams(defaultLayoutParams);

        // Restores the top-bubble background, undoing the full bubble that showPlainLink or
        // disabled previews set.
        final Drawable background = ResourcesCompat.getDrawable(container.getResources(), R.drawable.lp_url_message_bubble_top_background, null);
        messageTextView.setBackground(background);
        container.setVisibility(View.VISIBLE);

        // Setting empty text makes the visibility check evaluate to GONE, hiding each field until
        // new content arrives.
        titleView.setText("");
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        descriptionView.setText("");
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        siteNameView.setText("");
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Inner, non-static class, so it writes directly into its holder's views and fields.
     */
    public class MyLinkPreviewCallback implements LinkPreviewCallback {

        /**
         * The content that was crawled, shown as a plain link if the crawl fails or is too thin.
         */
        public String pendingUrl;

        public boolean cancelled = false;

        @Override
        public final void onStart() {

        }

        @Override
        public final void onComplete(SourceContent sourceContent, boolean isNull) {

            if (cancelled) {
                return;
            }

            // A null result or empty page content is logged and shown as a plain link without
            // being cached, so a later bind crawls again.
            if (!isNull && !sourceContent.pageContent.equals("")) {
                // Each of site name, description, title and image URL adds 1 when present and
                // subtracts 1 when missing, so the score runs from -4 to 4. At least two present
                // fields give a score of 0 or more; for example, title and description only give
                // 1+1-1-1 = 0, and a preview is shown.
                int parseLevel = 0;

                if (!sourceContent.siteName.isEmpty()) {
                    parseLevel += 1; // site name
                } else {
                    parseLevel -= 1;
                }

                if (!sourceContent.description.isEmpty()) { // description
                    parseLevel += 1;
                } else {
                    parseLevel -= 1;
                }

                if (!sourceContent.title.isEmpty()) { // title
                    parseLevel += 1;
                } else {
                    parseLevel -= 1;
                }

                if (!sourceContent.imageUrl.isEmpty()) { // image url
                    parseLevel += 1;
                } else {
                    parseLevel -= 1;
                }

                if (parseLevel >= 0) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    imageUrl = sourceContent.imageUrl;

                    titleView.setText(Html.fromHtml(sourceContent.title));
                    titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                    descriptionView.setText(Html.fromHtml(sourceContent.description));
                    descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                    siteNameView.setText(Html.fromHtml(sourceContent.siteName));
                    siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                    originalUrl = sourceContent.url;
                    // originalMessage is set to the page URL, not the crawled text.
                    originalMessage = sourceContent.url;

                    if (imageUrl.isEmpty()) {
                        hideImage();
                    } else {
                        loadPreviewImage();
                    }
                    // Cached so the next bind of this URL is filled from the cache without a
                    // crawl.
                    LinkPreviewLruCache.getInstance().addToCache(sourceContent);
                } else {
                    LPLog.error("AmsBotURLViewHolder", ErrorCode.ERR_0000010F, "not null but insufficient to parse");
                    // Marked as failed before caching, so later binds hit the success false branch
                    // and show the plain link immediately.
                    sourceContent.success = false;
                    LinkPreviewLruCache.getInstance().addToCache(sourceContent);
                    showPlainLink(pendingUrl);
                }
            } else {
                LPLog.error("AmsBotURLViewHolder", ErrorCode.ERR_0000010E, "Could not parse malformed JSON nor from history");
                showPlainLink(pendingUrl);
            }
        }
    }
}
