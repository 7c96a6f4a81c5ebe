/*
 * Holds six nullable strings with plain getters and setters that contain no logic. Parcelable
 * support writes and reads those strings in one fixed order.
 */
package com.zenlator.changlong.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product card sent to the AI customer service page; passed as a Parcelable extra and sent to the
 * page as JSON.
 */
public class CLAICustomerLinkCard extends BaseEntity implements Parcelable {
    private String title;
    private String subTitle;
    private String img;
    private String time;
    private String buttonText;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public CLAICustomerLinkCard() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: title, subTitle, img,
     * time, buttonText, url. A new field has to go at the same position in both methods, or every
     * later value lands in the wrong field.
     */
    protected CLAICustomerLinkCard(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        img = in.readString();
        time = in.readString();
        buttonText = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null.
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(img);
        dest.writeString(time);
        dest.writeString(buttonText);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract requires a public static CREATOR. Android uses it to rebuild the
     * card from a parcel and to create typed arrays.
     */
    public static final Creator<CLAICustomerLinkCard> CREATOR = new Creator<CLAICustomerLinkCard>() {
        @Override
        public CLAICustomerLinkCard createFromParcel(Parcel in) {
            return new CLAICustomerLinkCard(in);
        }

        @Override
        public CLAICustomerLinkCard[] newArray(int size) {
            return new CLAICustomerLinkCard[size];
        }
    };
}
