/*
 * Holds update-check data: version string, background image URL, description, an update flag and
 * an int update mode.
 */
package com.zenlator.changlong.entity;

public class ClUpdateEntity extends BaseEntity {

	private String appVersion;//版本号
	private String backgroundImg;//此版本更新背景图，url
	private String description;//描述
	/**
	 * Its getter is isHasUpdate; as a boolean it reads false until set.
	 */
	private boolean hasUpdate;//是否有更新
	/**
	 * Reads 0 until set; the code here maps no values to particular update modes.
	 */
	private int updateType;//更新方式
	public String getAppVersion() {
		return appVersion;
	}
	public String getBackgroundImg() {
		return backgroundImg;
	}
	public String getDescription() {
		return description;
	}
	public int getUpdateType() {
		return updateType;
	}
	public boolean isHasUpdate() {
		return hasUpdate;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}
	
}
