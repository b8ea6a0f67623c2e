/*
 * A plain holder for one game's fields, all of them strings. GetGameListHttp fills it with Gson,
 * which matches JSON keys to these field names by default, so renaming a field changes which key
 * it reads.
 */
package com.dravovel.scyt.game;

public class GameListBean {
	
	private String gameId;

	private String gameName;

	private String gameType;

	/**
	 * Kept as a string and shown by the adapter as text, with no numeric parsing.
	 */
	private String gameCount;

	/**
	 * May be null, and in that case the adapter clears the row's image instead of loading one.
	 */
	private String gameImg;
	
	private String gamePlayUrl;
	
	private String gameDesUrl;
	
	private String gameContent;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getGameCount() {
		return gameCount;
	}

	public void setGameCount(String gameCount) {
		this.gameCount = gameCount;
	}

	public String getGameImg() {
		return gameImg;
	}

	public void setGameImg(String gameImg) {
		this.gameImg = gameImg;
	}

	public String getGamePlayUrl() {
		return gamePlayUrl;
	}

	public void setGamePlayUrl(String gamePlayUrl) {
		this.gamePlayUrl = gamePlayUrl;
	}

	public String getGameDesUrl() {
		return gameDesUrl;
	}

	public void setGameDesUrl(String gameDesUrl) {
		this.gameDesUrl = gameDesUrl;
	}

	public String getGameContent() {
		return gameContent;
	}

	public void setGameContent(String gameContent) {
		this.gameContent = gameContent;
	}


}
