/*
 * Holds an event type and a list of channel links, and jumpToLinkData turns them into navigation.
 * With eventType DEFAULT it dispatches the first entry's LinkData. With CHANNEL_BASE it walks the
 * whole list and dispatches the LinkData of every entry whose channel is APP, so several matches
 * give several dispatches. Each dispatch is logged before it is passed to
 * LinkRouter.dispatchLinkData, and any other event type does nothing.
 */
package com.zenlator.changlong.entity;

import android.content.Context;

import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;

import java.util.List;

public class ChannelBaseLinkDataEntity extends BaseEntity{


    private String eventType;
    private List<ChannelLinkListDTO> channelLinkList;

    public List<ChannelLinkListDTO> getChannelLinkList() {
        return channelLinkList;
    }

    public String getEventType() {
        return eventType;
    }

    public void setChannelLinkList(List<ChannelLinkListDTO> channelLinkList) {
        this.channelLinkList = channelLinkList;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }


    /**
     * Precondition: eventType must be non-null whenever the list is non-empty, because equals is
     * called on the stored value.
     */
    public void jumpToLinkData(Context context){
        // A null or empty list returns before eventType is read, so no logging or dispatch
        // happens.
        if(getChannelLinkList() ==null || getChannelLinkList().size() == 0){
            return;
        }
        if(getEventType().equals("DEFAULT")){
            // Only index 0 is used and its channel is not checked. Example: a list with WEB then
            // APP entries dispatches the WEB entry's link.
            LinkData linkData = getChannelLinkList().get(0).getLinkData();
            if(linkData !=null){
                LogUtils.log("=====","LinkData " +
                        " title = " + linkData.getTitle() +
                        "  name = " + linkData.getName() +
                        "  type = " +linkData.getType());
                LinkRouter.dispatchLinkData(context, linkData, null, null);
            }
        }else if(getEventType().equals("CHANNEL_BASE")){
            // only links meant for the app channel are opened
            for (ChannelLinkListDTO item: getChannelLinkList()) {
                // Each item's channel must be non-null, because equals is called on it. Entries
                // with any other channel are skipped.
                if(item.getChannel().equals("APP")){
                    LinkData linkData = item.getLinkData();
                    if(linkData !=null){
                        LogUtils.log("=====","LinkData " +
                                " title = " + linkData.getTitle() +
                                "  name = " + linkData.getName() +
                                "  type = " +linkData.getType());
                        LinkRouter.dispatchLinkData(context, linkData, null, null);
                    }
                }
            }
        }
    }

}
