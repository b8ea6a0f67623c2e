/*
 * Plain holder for values passed from the launch screen into the main screen; the flags default to
 * false and version to null until set. The login flag uses getIsLoginSuc/setIsLoginSuc instead of
 * the is-prefixed form the other flags use, so callers must use these exact names.
 */
package com.dravovel.scyt.common;

/**
 * 从启动页进入主界面时带的参数
 */
public class MianBean {
	private String version;
	private boolean showHint;
	private boolean firstLogin;
	private boolean isLoginSuc;
	private boolean devlist;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isShowHint() {
		return showHint;
	}

	public void setShowHint(boolean showHint) {
		this.showHint = showHint;
	}

	public boolean isFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
	}

	public boolean getIsLoginSuc() {
		return isLoginSuc;
	}

	public void setIsLoginSuc(boolean isLoginSuc) {
		this.isLoginSuc = isLoginSuc;
	}

	public boolean isDevlist() {
		return devlist;
	}

	public void setDevlist(boolean devlist) {
		this.devlist = devlist;
	}
}
