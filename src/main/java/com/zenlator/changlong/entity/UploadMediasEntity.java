/*
 * Carries the result of a media upload: audit users and times, identifiers, type and size details,
 * names, URLs, a message with its code, and a nested folder description. Unlike the other entities
 * here, it does not extend BaseEntity. Every field is a plain value set and read through
 * accessors, with no parsing or checks. The times stay strings exactly as received, and the folder
 * is a separate MediaFolderDTO object that stays null until setMediaFolder is called.
 */
package com.zenlator.changlong.entity;

public class UploadMediasEntity {

  private String createUser;
  private String updateUser;
  /**
   * Creation and update times are kept as unparsed strings, so any date handling happens in the
   * caller.
   */
  private String createTime;
  private String lastUpdateTime;
  private String pk;
  private String uuid;
  private String message;
  private String mime;
  private String mime2;
  /**
   * Boxed Double, so a missing size stays null rather than 0.0.
   */
  private Double size;
  private String displayName;
  /**
   * Set independently of mediaFolder, so nothing here keeps this value equal to the nested
   * folder's qualifier.
   */
  private String mediaFolerQualifier;
  /**
   * Null unless set; callers reading its fields must check for null first.
   */
  private MediaFolderDTO mediaFolder;
  private String mediaName;
  private String downloadUrl;
  private String webRootContext;
  private String url;
  private String originalFormat;
  private String mongoObjectId;

  /**
   * Boxed Integer, so an absent code is null rather than 0.
   */
  private Integer messageCode;

  public String getCreateTime() {
    return createTime;
  }

  public String getCreateUser() {
    return createUser;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getLastUpdateTime() {
    return lastUpdateTime;
  }

  public MediaFolderDTO getMediaFolder() {
    return mediaFolder;
  }

  public String getMediaFolerQualifier() {
    return mediaFolerQualifier;
  }

  public String getMediaName() {
    return mediaName;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Returns null when no code was set, and unboxing that result into an int throws
   * NullPointerException.
   */
  public Integer getMessageCode() {
    return messageCode;
  }

  public String getMime() {
    return mime;
  }

  public String getMime2() {
    return mime2;
  }

  public String getMongoObjectId() {
    return mongoObjectId;
  }

  public String getOriginalFormat() {
    return originalFormat;
  }

  public String getPk() {
    return pk;
  }

  /**
   * May return null, which unboxing into a double would turn into a NullPointerException.
   */
  public Double getSize() {
    return size;
  }

  public String getUpdateUser() {
    return updateUser;
  }

  public String getUrl() {
    return url;
  }

  public String getUuid() {
    return uuid;
  }

  public String getWebRootContext() {
    return webRootContext;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setCreateUser(String createUser) {
    this.createUser = createUser;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setLastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setMediaFolder(MediaFolderDTO mediaFolder) {
    this.mediaFolder = mediaFolder;
  }

  public void setMediaFolerQualifier(String mediaFolerQualifier) {
    this.mediaFolerQualifier = mediaFolerQualifier;
  }

  public void setMediaName(String mediaName) {
    this.mediaName = mediaName;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setMessageCode(Integer messageCode) {
    this.messageCode = messageCode;
  }

  public void setMime(String mime) {
    this.mime = mime;
  }

  public void setMime2(String mime2) {
    this.mime2 = mime2;
  }

  public void setMongoObjectId(String mongoObjectId) {
    this.mongoObjectId = mongoObjectId;
  }

  public void setOriginalFormat(String originalFormat) {
    this.originalFormat = originalFormat;
  }

  public void setPk(String pk) {
    this.pk = pk;
  }

  public void setSize(Double size) {
    this.size = size;
  }

  public void setUpdateUser(String updateUser) {
    this.updateUser = updateUser;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setWebRootContext(String webRootContext) {
    this.webRootContext = webRootContext;
  }

  /**
   * Static nested, so it can be created without an outer instance. Its times and identifiers are
   * kept as plain strings, like the outer class's.
   */
  public static class MediaFolderDTO {

    private String createTime;
    private String updateTime;
    private String pk;
    private String qualifier;
    private String name;
    private String path;

    public String getCreateTime() {
      return createTime;
    }

    public String getName() {
      return name;
    }

    public String getPath() {
      return path;
    }

    public String getPk() {
      return pk;
    }

    public String getQualifier() {
      return qualifier;
    }

    public String getUpdateTime() {
      return updateTime;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPath(String path) {
      this.path = path;
    }

    public void setPk(String pk) {
      this.pk = pk;
    }

    public void setQualifier(String qualifier) {
      this.qualifier = qualifier;
    }

    public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
    }
  }
}
