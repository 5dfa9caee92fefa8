/*
 * A serializable holder for three union id strings. Each starts as "", so an unset getter returns
 * "" rather than null. The setters store whatever they receive, including null.
 */
package com.garrora.publish.framework.hostAbility.model;

import java.io.Serializable;

public class IPBStageHostInjectQaQuickModel implements Serializable {
	private String bookUnionId="";
	private String sectionUnionId="";
	private String resourceUnionId="";
	public String getBookUnionId() {
		return bookUnionId;
	}
	public void setBookUnionId(String bookUnionId) {
		this.bookUnionId = bookUnionId;
	}
	public String getSectionUnionId() {
		return sectionUnionId;
	}
	public void setSectionUnionId(String sectionUnionId) {
		this.sectionUnionId = sectionUnionId;
	}
	public String getResourceUnionId() {
		return resourceUnionId;
	}
	public void setResourceUnionId(String resourceUnionId) {
		this.resourceUnionId = resourceUnionId;
	}
}
