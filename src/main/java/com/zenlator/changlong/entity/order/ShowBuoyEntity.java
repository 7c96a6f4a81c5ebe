/*
 * Floating-icon settings: whether it shows, its icon URL, and a JSON-encoded list of links with a
 * selection mode. jumpToLinkData parses eventJson into channel link entries and picks one by
 * eventType. It then hands that entry's link data to LinkRouter with the given Context. Parsing
 * happens on every call, and nothing from it is cached in the entity.
 */
package com.zenlator.changlong.entity.order;

import android.content.Context;

import com.zenlator.changlong.entity.ChannelLinkListDTO;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

public class ShowBuoyEntity {
    private String eventJson;
    private String eventType;
    private String iconUrl;
    private boolean show;

    /**
     * Does nothing when eventJson is blank, the parse yields null or no entries, or eventType
     * matches neither known mode. eventType must be non-null once eventJson is non-blank, because
     * it is compared by calling equals on it.
     */
    public void jumpToLinkData(Context context) {
        ChannelLinkListDTO channelLinkListDTO;
        if (StringUtils.isNotBlank(getEventJson())) {
            ChannelLinkListDTO[] channelLinkListDTOArr = JsonUtils.fromJson(getEventJson(), ChannelLinkListDTO[].class);
            if (channelLinkListDTOArr == null || channelLinkListDTOArr.length == 0) {
                return;
            }
            // DEFAULT takes the first parsed entry regardless of its channel.
            if (getEventType().equals("DEFAULT")) {
                channelLinkListDTO = channelLinkListDTOArr[0];
            } else if (getEventType().equals("CHANNEL_BASE")) {
                channelLinkListDTO = null;
                // The loop never breaks, so the last APP entry wins. For entries [APP, WEB, APP],
                // index 2 is dispatched.
                for (int i = 0; i < channelLinkListDTOArr.length; i++) {
                    if (channelLinkListDTOArr[i].getChannel().equals("APP")) {
                        channelLinkListDTO = channelLinkListDTOArr[i];
                    }
                }
            } else {
                channelLinkListDTO = null;
            }
            // Without an APP entry, the selection stays null and nothing is dispatched.
            if (channelLinkListDTO != null) {
                LinkRouter.dispatchLinkData(context, channelLinkListDTO.getLinkData(), null, null);
            }
        }
    }

    public String getEventJson() {
        return this.eventJson;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public boolean isShow() {
        return this.show;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
