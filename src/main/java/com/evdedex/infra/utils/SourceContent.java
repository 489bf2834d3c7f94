/*
 * Holds the data gathered for one link preview: page text fields, several URLs, images and meta
 * tags, plus a success flag that starts false.
 */
package com.evdedex.infra.utils;

import java.util.Arrays;
import java.util.HashMap;

public class SourceContent {

    public boolean success = false;
    public String htmlCode, title, description, url, finalUrl, canonicalUrl, siteName;
    public String images = "";
    /**
     * The preview image chosen for the page and the page's visible text; both start empty.
     */
    public String imageUrl = "", pageContent = "";
    public HashMap metaTags = new HashMap();
    /**
     * A fixed two-slot array whose entries start null.
     */
    public final String[] urlData = new String[2];

    @Override
    public final String toString()  {
        // The output prints raw as the literal 'null' and leaves out imageUrl and pageContent.
        return "SourceContent{" +
                "success=" + success +
                ", htmlCode='" + htmlCode + '\'' +
                ", raw='null'" +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", finalUrl='" + finalUrl + '\'' +
                ", canonicalUrl='" + canonicalUrl + '\'' +
                ", siteName='" + siteName + '\'' +
                ", images='" + images + '\'' +
                ", metaTags=" + metaTags +
                ", urlData=" + Arrays.toString(urlData) +
                '}';
    }
}
