/*
 * Carries the fields of a version check through plain accessors: version, download link,
 * description, type, privacy policy text and version, unread flag, red-dot count and a login key.
 * A toString method prints only some of these fields.
 */
package com.zenlator.changlong.entity;

//版本更新
public class ChimelongVersionEntity extends BaseEntity{  
	
	private String desc;
	private String download_url;
	private int my_reddot;
	private String privacy_policy;
	private int privacy_policy_version;
	private int type;
	/**
	 * Because it is a primitive boolean, unread is false if never set, and its getter uses the isX
	 * form, isUnread.
	 */
	private boolean unread;
	private String user_login_key;
	private String version;
	
	public String getDesc() {
		return desc;
	}
	public String getDownload_url() {
		return download_url;
	}
	public int getMy_reddot() {
		return my_reddot;
	}
	public String getPrivacy_policy() {
		return privacy_policy;
	}
	public int getPrivacy_policy_version() {
		return privacy_policy_version;
	}
	public int getType() {
		return type;
	}
	public String getUser_login_key() {
		return user_login_key;
	}
	public String getVersion() {
		return version;
	}
	public boolean isUnread() {
		return unread;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
	public void setMy_reddot(int my_reddot) {
		this.my_reddot = my_reddot;
	}
	public void setPrivacy_policy(String privacy_policy) {
		this.privacy_policy = privacy_policy;
	}
	public void setPrivacy_policy_version(int privacy_policy_version) {
		this.privacy_policy_version = privacy_policy_version;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUnread(boolean unread) {
		this.unread = unread;
	}
	public void setUser_login_key(String user_login_key) {
		this.user_login_key = user_login_key;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	@Override
	public String toString() {
		// The text holds only download_url, type, desc and version. Privacy policy data, the
		// unread flag, my_reddot and user_login_key never appear in it.
		return "ChimelongVersionEntity [download_url=" + download_url + ", type=" + type + ", desc=" + desc
				+ ", version=" + version + "]";
	}
	
	
	
}
