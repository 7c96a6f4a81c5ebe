/*
 * Holds an event type and a list of link entries. jumpToLinkData picks one entry's link content by
 * event type, parses it as JSON into LinkData and hands it to LinkRouter with the given Context.
 */
package com.zenlator.changlong.entity.company.base.image;

import android.content.Context;

import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;

import java.util.ArrayList;

public class ImageEventDataList {

    String eventType;
    ArrayList<ImageLinkData> linkData;

    public void jumpToLinkData(Context context){

        // A null or empty link list ends the call before eventType is read.
        if(getLinkData()==null||getLinkData().size()==0)return;

        String linkContent = null;
        // DEFAULT takes the first entry. CHANNEL_BASE keeps the last entry whose channel is APP,
        // so with two APP entries the second wins. Any other type leaves linkContent null.
        if(getEventType().equals("DEFAULT")){
            linkContent = getLinkData().get(0).getLinkContent();
        }else if(getEventType().equals("CHANNEL_BASE")){
            for (ImageLinkData adImage : getLinkData()) {
                if(adImage.getChannel().equals("APP")){
                    linkContent = adImage.getLinkContent();
                }
            }
        }
        if(linkContent==null) return;
        // Any exception from parsing or dispatching is caught and ignored, so a malformed link
        // does nothing.
        try{
            LinkData linkData =  JsonUtils.fromJson(linkContent, LinkData.class);

            LinkRouter.dispatchLinkData(context, linkData, null, null);
        }catch (Exception e){}
    }


    public String getEventType() {
        return eventType;
    }

    public ArrayList<ImageLinkData> getLinkData() {
        return linkData;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLinkData(ArrayList<ImageLinkData> linkData) {
        this.linkData = linkData;
    }
}
