/*
 * Serializable record of the logged-in user: id, phone, nickname and icon, stored as given. Other
 * screens read it through Constants.userMode and use the phone when the nickname is empty.
 */
package com.dravovel.scyt.mycloudbox;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserMode implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String phone;
	private String nickName;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
