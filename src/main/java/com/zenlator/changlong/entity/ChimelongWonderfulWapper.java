/*
 * Pairs a photo list with a video list. Both are stored and returned by reference and are null
 * until their setters run, and nothing keeps the two lists in step.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongWonderfulWapper extends BaseEntity {
	
	private List<ChimelongImageEntity> photos;
	private List<ChimelongVideoEntity> videos;
	
	
	public List<ChimelongImageEntity> getPhotos(){
		return photos;
	}
	public List<ChimelongVideoEntity> getVideos(){
		return videos;
	}
	
	public void setPhotos(List<ChimelongImageEntity> photos) {
		this.photos=photos;
	}
	
	public void setVideos(List<ChimelongVideoEntity> videos) {
		this.videos=videos;
	}
	
	
}
