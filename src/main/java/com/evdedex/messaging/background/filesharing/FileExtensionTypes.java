package com.evdedex.messaging.background.filesharing;

/** File name extensions the chat shares, by kind. */
public final class FileExtensionTypes {

    public static final String[] imageExtensions = {"jpg", "jpeg", "png", "gif"};
    public static final String[] documentExtensions = {"pdf", "docx", "xlsx", "pptx"};
    public static final String[] audioExtensions = {"mp4", "m4a", "aac", "amr", "3gp", "ogg"};

    private FileExtensionTypes() {
    }
}
