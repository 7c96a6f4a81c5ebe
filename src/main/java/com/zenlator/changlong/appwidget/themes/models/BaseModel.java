/*
 * Serializable base for theme models, declaring the link click callback.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public interface LinkCallback
    {
        void onLinkClick(LinkData linkData);
    }
}
