/*
 * Fetches the page behind a message's first web link and fills a SourceContent with its preview
 * fields. crawl posts onPreviewStarted to the main thread, then runs readSource on the SDK pool.
 * readSource downloads at most MAX_PAGE_CHARS characters and passes them to parseHtml, and the
 * result is posted back with isNull set whenever success stayed false. parseHtml first gathers the
 * meta tags into source.metaTags, then firstOf fills each field from an ordered list of tag names.
 * All instances share one lazily built OkHttpClient.
 */
package com.evdedex.infra.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.util.PatternsCompat;

import com.evdedex.infra.log.LPLog;

import java.io.Reader;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the first link of a message and builds a preview of the page it points to: title,
 * description, site name and image from the page's meta tags (Open Graph first, then the plain
 * title and description tags). The work runs on the SDK pool; the callback is called on the main
 * thread.
 */
public class TextCrawler {

    private static final String TAG = "TextCrawler";
    /**
     * 512 * 1024 = 524,288 characters of page text held in memory at most.
     */
    private static final long MAX_PAGE_CHARS = 512 * 1024;

    private static final Pattern META_TAG = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the attribute name, group 3 a double-quoted value and group 4 a single-quoted
     * one; unquoted values are not matched.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z:_-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    private static final Pattern TITLE_TAG = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern BODY_TAG = Pattern.compile("<body[^>]*>(.*?)</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * The back-reference \1 makes the closing tag match the opening one, and the reluctant .*?
     * ends the match at the first such tag.
     */
    private static final Pattern SCRIPT_OR_STYLE = Pattern.compile("<(script|style)[^>]*>.*?</\\1>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The first web link of the text, with "http://" added when it has no scheme; null when the
     * text holds none.
     */
    public static String extractUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = PatternsCompat.AUTOLINK_WEB_URL.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        String url = matcher.group();
        if (!url.toLowerCase(Locale.ROOT).startsWith("http://") && !url.toLowerCase(Locale.ROOT).startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    public void crawl(final LinkPreviewCallback callback, final String text) {
        // Both posts go through the same main-thread handler, and this one is queued before the
        // background job starts, so onPreviewStarted always arrives before onPreviewResult.
        mainHandler.post(callback::onPreviewStarted);
        ThreadPoolExecutor.execute(() -> {
            final SourceContent source = readSource(text);
            // isNull is true when the text had no link, the response failed or had no body, or
            // reading or parsing threw.
            final boolean isNull = !source.success;
            mainHandler.post(() -> callback.onPreviewResult(source, isNull));
        });
    }

    /**
     * Synchronized, so concurrent crawls build at most one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .build();
        }
        return client;
    }

    private SourceContent readSource(String text) {
        SourceContent source = new SourceContent();
        String url = extractUrl(text);
        source.url = url;
        source.urlData[0] = url;
        if (url == null) {
            return source;
        }
        // try-with-resources closes the response and its body on every path, including the early
        // return.
        try (Response response = getClient().newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LPLog.d(TAG, "No preview for " + LPLog.mask(url) + ": http " + response.code());
                return source;
            }
            // response.request() is the last request after redirects, so finalUrl is where the
            // link ended up.
            source.finalUrl = response.request().url().toString();
            source.urlData[1] = source.finalUrl;
            StringBuilder page = new StringBuilder();
            Reader reader = body.charStream();
            char[] buffer = new char[8192];
            int read;
            // Each read asks only for the room left: with 524,280 characters read it asks for 8,
            // and the loop also ends at end of stream (-1).
            while (page.length() < MAX_PAGE_CHARS
                    && (read = reader.read(buffer, 0, (int) Math.min(buffer.length, MAX_PAGE_CHARS - page.length()))) != -1) {
                page.append(buffer, 0, read);
            }
            String html = page.toString();
            if (html.length() > MAX_PAGE_CHARS) {
                html = html.substring(0, (int) MAX_PAGE_CHARS);
            }
            source.htmlCode = html;
            parseHtml(source, html);
            // Set only after parsing finishes; an exception leaves it false, with whatever fields
            // were already filled.
            source.success = true;
        } catch (Exception e) {
            LPLog.d(TAG, "Failed to read link preview: " + e.getMessage());
        }
        return source;
    }

    @SuppressWarnings("unchecked")
    private void parseHtml(SourceContent source, String html) {
        Matcher metaMatcher = META_TAG.matcher(html);
        while (metaMatcher.find()) {
            String name = null;
            String content = null;
            Matcher attributes = ATTRIBUTE.matcher(metaMatcher.group());
            while (attributes.find()) {
                String key = attributes.group(1).toLowerCase(Locale.ROOT);
                String value = attributes.group(3) != null ? attributes.group(3) : attributes.group(4);
                if (key.equals("property") || key.equals("name")) {
                    // Lower-cased so "OG:Title" is found by the lower-case names firstOf looks up.
                    name = value.toLowerCase(Locale.ROOT);
                } else if (key.equals("content")) {
                    content = decode(value);
                }
            }
            // The first tag with a given name wins: of two og:image tags, the first one is kept.
            if (name != null && content != null && !source.metaTags.containsKey(name)) {
                source.metaTags.put(name, content);
            }
        }

        String title = firstOf(source, "og:title", "twitter:title");
        // The <title> element is used only when neither og:title nor twitter:title holds non-blank
        // text.
        if (title.isEmpty()) {
            Matcher titleMatcher = TITLE_TAG.matcher(html);
            if (titleMatcher.find()) {
                title = decode(titleMatcher.group(1)).trim();
            }
        }
        source.title = title;
        source.description = firstOf(source, "og:description", "description", "twitter:description");
        source.siteName = firstOf(source, "og:site_name");
        if (source.siteName.isEmpty() && source.finalUrl != null) {
            String host = okhttp3.HttpUrl.parse(source.finalUrl) != null ? okhttp3.HttpUrl.parse(source.finalUrl).host() : "";
            source.siteName = host.startsWith("www.") ? host.substring(4) : host;
        }
        source.imageUrl = firstOf(source, "og:image", "og:image:url", "twitter:image");
        source.images = source.imageUrl;
        source.canonicalUrl = firstOf(source, "og:url");
        if (source.canonicalUrl.isEmpty()) {
            source.canonicalUrl = source.finalUrl;
        }

        Matcher bodyMatcher = BODY_TAG.matcher(html);
        // Without a body element the whole document is used.
        String bodyHtml = bodyMatcher.find() ? bodyMatcher.group(1) : html;
        // Scripts and styles are replaced with a space so their code stays out of pageContent and
        // the words around them do not run together.
        bodyHtml = SCRIPT_OR_STYLE.matcher(bodyHtml).replaceAll(" ");
        source.pageContent = Html.fromHtml(bodyHtml, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Returns the trimmed value of the first name whose value is not blank, or "" so callers can
     * test isEmpty without null checks.
     */
    private static String firstOf(SourceContent source, String... names) {
        for (String name : names) {
            Object value = source.metaTags.get(name);
            if (value != null && !value.toString().trim().isEmpty()) {
                return value.toString().trim();
            }
        }
        return "";
    }

    /**
     * Strips tags and resolves entities, so "&amp;" becomes "&".
     */
    private static String decode(String value) {
        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
