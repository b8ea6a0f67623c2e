package com.dravovel.scyt.localplay;

/**
 * 手机本地的一首歌
 */
public class LocalMusicMode {
	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
