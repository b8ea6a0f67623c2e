/*
 * Data holder for one custom item, with id, type, name, remark and user names all kept as text and
 * each null until set; it has no logic of its own.
 */
package com.dravovel.scyt.custom;

/**
 * 定制的一项
 */
public class BespokeListBean {
	private String id;
	private String type;
	private String name;
	private String remark;
	private String userNames;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUserNames() {
		return userNames;
	}

	public void setUserNames(String userNames) {
		this.userNames = userNames;
	}

}
