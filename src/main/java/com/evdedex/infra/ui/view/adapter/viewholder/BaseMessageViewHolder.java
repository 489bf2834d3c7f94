package com.evdedex.infra.ui.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.R;
import com.evdedex.infra.configuration.Configuration;

/**
 * The base view holder that represents an adapter item that contains a text message.
 * The view is expected to contain timestamp text view. This base view holder handles showing/hiding the text view when updating timestamp,
 * according to configuration settings.
 */
public abstract class BaseMessageViewHolder extends BaseViewHolder {

    public String timestampText;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateTimestamp() {
        String timestamp = formatTimestamp(this.timestamp);

        // Layouts without a timestamp view leave timestampView null; timestampText is still set
        // below.
        if (timestampView != null) {
            timestampView.setText(timestamp);
        }

        String formattedTimestamp = formatTimestamp(this.timestamp);
        // timestampText is empty when the flag is off, the same flag the constructor uses to hide
        // timestampView.
        this.timestampText = Configuration.getBoolean(R.bool.lp_message_timestamp_visible) ? formattedTimestamp : "";
    }
}
