/*
 * A serializable data holder for one song: its playback address, picture, album and column names,
 * provider, and favourite and selection state. Being Serializable lets a song or a list of songs
 * travel in an Intent or Bundle, and the fixed serialVersionUID keeps passed copies compatible
 * while the fields stay compatible. Every value comes through a setter; nothing is checked or
 * derived, and both booleans start false.
 */
package com.dravovel.scyt.mode;

import java.io.Serializable;

/**
 * 单曲
 */
public class SingleSong implements Serializable {
	private static final long serialVersionUID = 1L;

	private String songId;// 歌曲id
	private String songName;
	private String playUrl;
	private String picUrl;
	private String index;// 在专辑中的序号
	private String providerCode;
	private String providerName;
	private String albumId;
	private String albumName;
	private String columnName;
	private String favoriteId;// 收藏id
	private boolean favorite;// 是否已收藏
	private boolean select;// 是否为当前选中

	public String getSongId() {
		return songId;
	}

	public void setSongId(String songId) {
		this.songId = songId;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * The index is text, so ordering by it needs parsing: as strings, "10" sorts before "9".
	 */
	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * Does not touch favoriteId; the favourite flag and the favourite id change independently, so
	 * callers keep them in step.
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * A plain flag; clearing it on the other songs when one is chosen is left to callers.
	 */
	public void setSelect(boolean select) {
		this.select = select;
	}

}
