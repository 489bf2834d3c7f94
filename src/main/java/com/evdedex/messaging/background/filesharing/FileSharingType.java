package com.evdedex.messaging.background.filesharing;

import java.util.Locale;

/** Kind of a shared file, from its extension or MIME type. */
public enum FileSharingType {
    IMAGE(CommonFileType.IMAGE, "jpg", "jpeg", "png", "gif"),
    VOICE(CommonFileType.AUDIO, "mp4", "m4a", "aac", "amr", "3gp", "ogg"),
    PDF(CommonFileType.DOCUMENT, "pdf"),
    DOCX(CommonFileType.DOCUMENT, "docx"),
    XLSX(CommonFileType.DOCUMENT, "xlsx"),
    PPTX(CommonFileType.DOCUMENT, "pptx"),
    DOCUMENT(CommonFileType.DOCUMENT),
    UNKNOWN(CommonFileType.UNKNOWN);

    public enum CommonFileType {
        IMAGE, AUDIO, DOCUMENT, UNKNOWN
    }

    public final CommonFileType commonFileType;
    private final String[] extensions;

    FileSharingType(CommonFileType commonFileType, String... extensions) {
        this.commonFileType = commonFileType;
        this.extensions = extensions;
    }

    /** By file extension ("png", "PDF"); UNKNOWN when none matches. */
    public static FileSharingType fromExtension(String extension) {
        if (extension != null) {
            String ext = extension.toLowerCase(Locale.ROOT);
            for (FileSharingType type : values()) {
                for (String candidate : type.extensions) {
                    if (candidate.equals(ext)) {
                        return type;
                    }
                }
            }
        }
        return UNKNOWN;
    }

    /** By MIME type ("application/pdf", "image/png") or extension; UNKNOWN when none matches. */
    public static FileSharingType fromString(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String lower = value.toLowerCase(Locale.ROOT);
        if (lower.contains("pdf")) {
            return PDF;
        } else if (lower.contains("wordprocessingml") || lower.endsWith("docx")) {
            return DOCX;
        } else if (lower.contains("spreadsheetml") || lower.endsWith("xlsx")) {
            return XLSX;
        } else if (lower.contains("presentationml") || lower.endsWith("pptx")) {
            return PPTX;
        } else if (lower.startsWith("image/")) {
            return IMAGE;
        } else if (lower.startsWith("audio/")) {
            return VOICE;
        }
        int slash = lower.lastIndexOf('/');
        return fromExtension(slash >= 0 ? lower.substring(slash + 1) : lower);
    }
}
