/*
 * Bundles media for one response: a photos object holding image and tag lists, plus a list of
 * videos. ImagePhotos is a non-static inner class, so every instance is bound to an enclosing
 * ChimelongImageWapper and cannot be created without one.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongImageWapper extends BaseEntity {

	private ImagePhotos photos;
	private List<ChimelongVideoEntity> videos;

	public ImagePhotos getPhotos() {
		return photos;
	}

	public List<ChimelongVideoEntity> getVideos() {
		return videos;
	}

	public void setPhotos(ImagePhotos photos) {
		this.photos = photos;
	}

	public void setVideos(List<ChimelongVideoEntity> videos) {
		this.videos = videos;
	}

	public class ImagePhotos extends BaseEntity {
		private List<ChimelongImageEntity> imgs;
		private List<ChimelongImageTagEntity> tags;

		public List<ChimelongImageEntity> getImgs() {
			return imgs;
		}

		public List<ChimelongImageTagEntity> getTags() {
			return tags;
		}

		public void setImgs(List<ChimelongImageEntity> imgs) {
			this.imgs = imgs;
		}

		public void setTags(List<ChimelongImageTagEntity> tags) {
			this.tags = tags;
		}

	}
}
