/*
 * Shows an agent message that carries a link, with a preview card (title, description, site name,
 * image) under the text bubble. bindText first tries to read the text as JSON holding a
 * "message_with_url" object. If that fails, it treats the text as plain, looks up its extracted
 * URL in the shared LinkPreviewLruCache, and fills the card from a cached hit, falls back to a
 * plain bubble for a cached failure, or starts a TextCrawler on a miss. MyLinkPreviewCallback
 * receives the crawl result, fills the card or falls back, and caches the outcome so later binds
 * of the same URL skip crawling. imageUrl, originalUrl and originalMessage are written by both
 * binding paths and by the callback, and reset cancels the pending callback so a late result
 * cannot land in a recycled holder.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent;

import android.content.Context;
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

public class AmsAgentURLViewHolder extends AmsAgentViewHolder {

    public static final int DEFAULT_ID = 0;
    public final LinearLayout container;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView descriptionView;
    public final TextView titleView;
    public final TextView siteNameView;
    /**
     * Overwritten from configuration in the constructor. When false, bindText hides the card and
     * skips the cache and the crawl on the plain-text path.
     */
    public boolean linkPreviewEnabled = true;

    public String imageUrl;
    public String originalUrl;
    public String originalMessage;


    /**
     * Starts with an instance so reset has something to cancel before any crawl. bindText installs
     * a fresh instance for each crawl, so cancelling touches only the latest one.
     */
    public LinkPreviewCallback linkPreviewCallback = new MyLinkPreviewCallback();

    @Override
    public final void applyStyles() {
        ResourceHelper.setTextColorRes(descriptionView, R.color.agent_bubble_link_preview_description_color);
        ResourceHelper.setTextColorRes(titleView, R.color.agent_bubble_link_preview_title_color);
        ResourceHelper.setGradientStroke(container, R.color.agent_bubble_link_preview_border_color, R.dimen.agent_bubble_link_preview_border_width);
        ResourceHelper.setGradientBackgroundColorRes(R.color.agent_bubble_link_preview_background_color, container);
    }

    public AmsAgentURLViewHolder(final View view, final ContextualActionBehavior behavior) {
        super(view);
        imageView = view.findViewById(R.id.url_image);
        progressBar = view.findViewById(R.id.progress_bar);
        descriptionView = view.findViewById(R.id.description);
        titleView = view.findViewById(R.id.title);
        container = view.findViewById(R.id.url_container);
        siteNameView = view.findViewById(R.id.site_name);
        // The spinner stays visible until a preview, hideImage or showFallback hides it.
        progressBar.setVisibility(View.VISIBLE);
        this.behavior = behavior;

        container.setOnClickListener(new HolderClickListener(this, 0));
        container.setOnLongClickListener(new HolderLongClickListener(this, 0));

        // Replaces the message click listener that the parent constructor installs.
        setMessageClickListener(new HolderClickListener(this, 1));

        linkPreviewEnabled = Configuration.getBoolean(R.bool.lp_link_preview_enabled);
    }

    @Override
    public final void updateAccessibilityText() {
        Context context = itemView.getContext();
        if (context != null) {
            String agentText = context.getResources().getString(R.string.ams_accessibility_agent);
            String linkText = context.getResources().getString(R.string.lp_accessibility_link);
            setItemContentDescription(agentText + " " + getParticipantName() + ": " + getMessageText() + ", " + linkText + ", " + getTimestampText());
            messageTextView.setContentDescription(getMessageText() + ", " + linkText + " " + getTimestampText());
        }
    }

    @Override
    public final void reset() {
        // Results arrive asynchronously. Without this flag, a crawl started for an earlier message
        // could write its preview into this reused holder.
        if (linkPreviewCallback != null) {
            ((MyLinkPreviewCallback) linkPreviewCallback).cancelled = true; // Cancel pending preview results
        }

        // Returns the holder to its loading state: image cleared, spinner shown, top-only bubble
        // background paired with a visible card below it.
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        messageTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        messageTextView.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.lp_url_message_bubble_top_background, null));
        container.setVisibility(View.VISIBLE);

        titleView.setText("");
        // The text was just cleared, so each of these three views ends up GONE.
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        descriptionView.setText("");
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        siteNameView.setText("");
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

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

    /**
     * Also hides the spinner, since an image-less preview is complete once its text is set.
     */
    public final void hideImage() {
        imageView.setVisibility(View.GONE);
        imageView.setImageDrawable(null);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the parent bindText so this class's preview logic is not re-entered. It swaps to the
     * full bubble background because no card sits below.
     */
    public final void showFallback(String text) {
        super.bindText(text);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        messageTextView.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.lp_url_message_bubble_background, null));
    }

    /**
     * Expects {"message_with_url": {title, description, image_url, original_url_to_parse,
     * original_message, site_name_url_to_parse}}. getString throws JSONException on any missing
     * key, which bindText treats as plain text. Fields read before the missing key, such as
     * imageUrl, are already overwritten by then.
     */
    public final void bindJsonPreview(String text) throws JSONException {
        JSONObject mainObject = new JSONObject(text);
        JSONObject patchwork = mainObject.getJSONObject("message_with_url");
        String title = patchwork.getString("title");
        String description = patchwork.getString("description");
        imageUrl = patchwork.getString("image_url");
        originalUrl = patchwork.getString("original_url_to_parse");
        originalMessage = patchwork.getString("original_message");
        String sitename = patchwork.getString("site_name_url_to_parse");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!imageUrl.isEmpty()) {
            loadImage();

        } else {
            hideImage();
        }
        // Html.fromHtml turns markup and entities into styled text. Visibility then follows the
        // decoded length, so a description of only tags collapses.
        Spanned mySpanned = Html.fromHtml(description);
        descriptionView.setText(mySpanned);
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        Spanned tSpanned = Html.fromHtml(title);
        titleView.setText(tSpanned);
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        Spanned sSpanned = Html.fromHtml(sitename);
        siteNameView.setText(sSpanned);
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // The bubble shows original_message rather than the raw JSON. The parent method is used so
        // the preview logic is not re-entered.
        super.bindText(originalMessage);
    }

    @Override
    public final void bindText(String text) {
        String originalText = text;

        // Sets the plain-bubble look up front. The JSON path below still runs but does not make
        // the container visible again.
        if (!linkPreviewEnabled) {
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            messageTextView.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.lp_url_message_bubble_background, null));
        }

        // Null or empty text hides the bubble entirely and starts no preview.
        if (!TextUtils.isEmpty(originalText)) {
            try {
                bindJsonPreview(originalText);

            } catch (JSONException e) { //regular text containing urls
                // Plain text shows at once; the preview, if any, fills in afterwards.
                super.bindText(originalText);
                if (linkPreviewEnabled) {
                    LinkPreviewLruCache cache = LinkPreviewLruCache.getInstance();
                    // The cache is keyed by the URL extracted from the text, not by the whole
                    // message.
                    SourceContent source = cache.getFromCache(TextCrawler.extractUrl(originalText));
                    if (source != null) {
                        // A cached failure goes straight to the fallback instead of crawling the
                        // same URL again.
                        if (source.success) {
                            Spanned tSpanned = Html.fromHtml(source.title);
                            titleView.setText(tSpanned);
                            titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                            if (linkPreviewEnabled) {
                                Spanned mySpanned = Html.fromHtml(source.description);
                                descriptionView.setText(mySpanned);
                                descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                                Spanned sSpanned = Html.fromHtml(source.siteName);
                                siteNameView.setText(sSpanned);
                                siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                                // Made visible here because the disabled branch or an earlier
                                // fallback may have hidden it.
                                container.setVisibility(View.VISIBLE);
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                originalUrl = source.url;
                                imageUrl = source.imageUrl;
                                if (!imageUrl.isEmpty()) {
                                    loadImage();

                                } else {
                                    hideImage();
                                }
                            }
                        } else {
                            showFallback(originalText);
                        }
                    } else {
                        // Cache miss: a new callback per crawl. Its url holds the whole message
                        // text, which showFallback displays on failure.
                        TextCrawler urlCrawler = new TextCrawler();
                        linkPreviewCallback = new MyLinkPreviewCallback();
                        ((MyLinkPreviewCallback) linkPreviewCallback).url = originalText;
                        urlCrawler.crawl(linkPreviewCallback, originalText);
                    }
                }
            } catch (Throwable e) {
                // Any other failure still shows the text and starts a crawl, without checking
                // linkPreviewEnabled.
                super.bindText(originalText);
                TextCrawler urlCrawler = new TextCrawler();
                linkPreviewCallback = new MyLinkPreviewCallback();
                ((MyLinkPreviewCallback) linkPreviewCallback).url = originalText;
                urlCrawler.crawl(linkPreviewCallback, originalText);
            }
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Posts to the image view's UI queue instead of acting inline, passing 1 for an empty URL and
     * 0 otherwise.
     */
    public final void loadImage() {
        if (imageUrl.isEmpty()) {
            imageView.post(new ImageVisibilityRunnable(this, 1));
            return;
        }
        imageView.post(new ImageVisibilityRunnable(this, 0));
    }

    public class MyLinkPreviewCallback implements LinkPreviewCallback {

        /**
         * Holds the full message text, not only the URL, and is what the fallback displays.
         */
        public String url;
        public boolean cancelled = false;

        @Override
        public final void onPreviewStarted() {
        }

        @Override
        public final void onPreviewResult(final SourceContent source, boolean isNull) {
            if (cancelled) {
                return;
            }

            int correctnessCounter = 0;
            // isNull is tested first, so source is never dereferenced when it is null. These
            // failures are not cached, so the next bind crawls again.
            if (isNull || source.finalUrl.equals("")) { // most likely, malformed JSON
                LPLog.e("AmsAgentURLViewHolder", ErrorCode.ERR_0000010E, "Could not parse malformed JSON nor from history");
                showFallback(url);
            } else {
                // Each of the four fields adds 1 when present and subtracts 1 when empty. Title
                // and description alone give -1+1+1-1 = 0 and are accepted; title alone gives -2
                // and falls back. The preview needs at least two of the four fields.
                correctnessCounter = source.siteName.isEmpty() ? correctnessCounter - 1 : correctnessCounter + 1;
                correctnessCounter = source.description.isEmpty() ? correctnessCounter - 1 : correctnessCounter + 1;
                correctnessCounter = source.title.isEmpty() ? correctnessCounter - 1 : correctnessCounter + 1;
                correctnessCounter = source.imageUrl.isEmpty() ? correctnessCounter - 1 : correctnessCounter + 1; //Edge case: no image
                if (correctnessCounter >= 0) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    imageUrl = source.imageUrl;
                    titleView.setText(Html.fromHtml(source.title));
                    titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                    descriptionView.setText(Html.fromHtml(source.description));
                    descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                    siteNameView.setText(Html.fromHtml(source.siteName));
                    siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                    originalUrl = source.url;
                    // After a crawl, the stored message becomes the resolved URL.
                    originalMessage = originalUrl;

                    if (imageUrl.isEmpty()) {
                        hideImage();

                    } else {
                        loadImage();
                    }

                    // Cached so later binds of the same URL fill the card without crawling.
                    LinkPreviewLruCache cache = LinkPreviewLruCache.getInstance();
                    cache.addToCache(source);

                } else { //it seems either null (broken) url or a non related url
                    LPLog.e("AmsAgentURLViewHolder", ErrorCode.ERR_0000010F, "not null but insufficient to parse");
                    // Marked as failed before caching, so bindText's success check routes later
                    // binds of this URL straight to the fallback.
                    source.success = false;
                    LinkPreviewLruCache cache = LinkPreviewLruCache.getInstance();
                    cache.addToCache(source);
                    showFallback(url);
                }
            }
        }
    }
}
