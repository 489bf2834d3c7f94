package com.evdedex.messaging.background.filesharing;

import com.evdedex.infra.utils.MaskedMessage;

/**
 * What an upload of a consumer's file needs: where the file lies, the brand, conversation and
 * dialog it is sent into, the consumer, the (masked) caption and the upload's sequence. The
 * one-letter names are the ones the upload tasks read.
 */
public abstract class UploadFileTaskBundle {

    /** The conversation id. */
    public String a;
    /** The brand id. */
    public String b;
    /** The local file path. */
    public String f;
    /** Sequence of the upload. */
    public int g;
    /** The dialog id. */
    public String h;
    /** The consumer id. */
    public String i;
    /** The caption, masked. */
    public MaskedMessage j;

    /** Finishes the bundle for upload number sequence. */
    public abstract UploadFileTaskBundle a(int sequence);
}
