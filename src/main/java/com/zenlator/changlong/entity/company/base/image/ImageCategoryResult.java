package com.zenlator.changlong.entity.company.base.image;

import java.util.ArrayList;
import java.util.List;

/**
 * Image category result; only the first category is turned into banner entries.
 */
public class ImageCategoryResult  {

    List<HotemImageCategoryBase> hotelImageCategoryBaseData;
    int imageCount;
    int videoCount;

    /**
     * Returns null when there is no category list or it is empty. A first category whose own entry
     * list is null is treated as empty and gets the placeholder.
     */
    public List<HotelImageEventDataList> toHotelImageDataList(){

        if (hotelImageCategoryBaseData!=null&&hotelImageCategoryBaseData.size()>0){
            List<HotelImageEventDataList> list=new ArrayList<>();

            List<HotelImageCategoryBaseData> data=hotelImageCategoryBaseData.get(0).getHotelImageDataList();
            if (data==null) data=new ArrayList<>();

            // Only the image URL is carried over; mediaType and videoUrl are not, so video entries
            // arrive with a null mediaType.
            for (HotelImageCategoryBaseData base:data){
                HotelImageEventDataList dataList=new HotelImageEventDataList();

                dataList.setImageUrl(base.imageUrl);

                // Clearing linkData makes jumpToLinkData return at once, so these entries do not
                // respond to taps.
                dataList.setLinkData(null);

                list.add(dataList);
            }

            // fall back to a placeholder image when the category has no images
            if (data.size()<1)
            {
                // Marked explicitly as "Image" so the placeholder is never treated as a video.
                HotelImageEventDataList dataList=new HotelImageEventDataList();

                dataList.setImageUrl("https://cdn.example/frontend/app/icon35.jpg");

                dataList.setLinkData(null);

                dataList.setMediaType("Image");

                list.add(dataList);
            }

            return list;

        }

        return null;
    }
    public List<HotemImageCategoryBase> getHotelImageCategoryBaseData() {
        return hotelImageCategoryBaseData;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setHotelImageCategoryBaseData(List<HotemImageCategoryBase> hotelImageCategoryBaseData) {
        this.hotelImageCategoryBaseData = hotelImageCategoryBaseData;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
