/*
 * Declares what the adapter needs from a participant row with a file: setters for click and
 * long-click listeners, bindFile with the file's addresses, load status and MIME type, and the
 * row's download processor.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.base;

import android.view.View;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.utils.AmsDownloadableFileViewProcessor;

/**
 * A participant row that carries a shared file (image or document).
 */
public interface ParticipantFileViewHolder {

    void setFileClickListener(FileViewListeners.ClickListener listener);

    void setFileLongClickListener(FileViewListeners.LongClickListener listener);

    void bindFile(String remoteUrl, String localUrl, FilesTable.LoadStatus loadStatus, String mimeType);

    AmsDownloadableFileViewProcessor getDownloadProcessor();

    /**
     * Marker listener types keep file listeners distinct from plain View listeners in the setter
     * signatures.
     */
    interface FileViewListeners {
        interface ClickListener extends View.OnClickListener {
        }

        interface LongClickListener extends View.OnLongClickListener {
        }
    }
}
