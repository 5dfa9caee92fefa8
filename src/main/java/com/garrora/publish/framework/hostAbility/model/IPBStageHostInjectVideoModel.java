/*
 * A serializable holder for video, book and section identifiers, a title and an AI status, with
 * one plain getter and setter per field. Every string starts as "" and every int as 0. An object
 * that was never filled in therefore returns empty values, not null.
 */
package com.garrora.publish.framework.hostAbility.model;

import java.io.Serializable;

public class IPBStageHostInjectVideoModel implements Serializable {
	private int videoAiStatus = 0;
	private String videoUnionId = "";
	private String videoContentId = "";
	/**
	 * Numeric ids default to 0, and the class cannot tell that default apart from a real id of 0.
	 */
	private int videoResourceId = 0;
	private int videoBookNumId = 0;
	private String videoBookUnionId = "";
	/**
	 * Unlike videoBookNumId, the section num id is stored as a String.
	 */
	private String videoSectionNumId = "";
	private String videoSectionUnionId = "";
	private String targetVideoFid = "";
	private String title = "";

	public int getVideoAiStatus() {
		return videoAiStatus;
	}
	public void setVideoAiStatus(int videoAiStatus) {
		this.videoAiStatus = videoAiStatus;
	}
	public String getVideoUnionId() {
		return videoUnionId;
	}
	public void setVideoUnionId(String videoUnionId) {
		this.videoUnionId = videoUnionId;
	}
	public String getVideoContentId() {
		return videoContentId;
	}
	public void setVideoContentId(String videoContentId) {
		this.videoContentId = videoContentId;
	}
	public int getVideoResourceId() {
		return videoResourceId;
	}
	public void setVideoResourceId(int videoResourceId) {
		this.videoResourceId = videoResourceId;
	}
	public int getVideoBookNumId() {
		return videoBookNumId;
	}
	public void setVideoBookNumId(int videoBookNumId) {
		this.videoBookNumId = videoBookNumId;
	}
	public String getVideoBookUnionId() {
		return videoBookUnionId;
	}
	public void setVideoBookUnionId(String videoBookUnionId) {
		this.videoBookUnionId = videoBookUnionId;
	}
	public String getVideoSectionNumId() {
		return videoSectionNumId;
	}
	public void setVideoSectionNumId(String videoSectionNumId) {
		this.videoSectionNumId = videoSectionNumId;
	}
	public String getVideoSectionUnionId() {
		return videoSectionUnionId;
	}
	public void setVideoSectionUnionId(String videoSectionUnionId) {
		this.videoSectionUnionId = videoSectionUnionId;
	}
	public String getTargetVideoFid() {
		return targetVideoFid;
	}
	public void setTargetVideoFid(String targetVideoFid) {
		this.targetVideoFid = targetVideoFid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
