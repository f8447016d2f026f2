/*
 * Plain bean for one accident image's ID and URL. It is Serializable with a fixed
 * serialVersionUID, so its serialized form stays readable while the fields stay unchanged.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;

/**
 * 事故图片：图片ID与地址（新上传的图片ID为"0"）
 */
public class ImageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imgID;
	private String imgURL;

	public String getImgID() {
		return imgID;
	}

	public void setImgID(String imgID) {
		this.imgID = imgID;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
}
