/*
 * Holds the featured page's data as Gson parses it in ChoisenessDataUtil: banners, a list of
 * albums, and the sections that ChoicenessTypeAdapter shows one per row. Any of the three lists
 * can be null when the JSON lacks it.
 */
package com.dravovel.scyt.choiceness;

import com.dravovel.scyt.classifycontent.AlbumMode;
import com.dravovel.scyt.classifycontent.BannerMode;
import java.util.List;

/**
 * 精选页数据
 */
public class ChoicenessData {
	private List<BannerMode> bannerList;
	private List<AlbumMode> albumModes;// 定制的四个入口
	private List<ChoicenessTypeMode> choicenessList;

	public List<BannerMode> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerMode> bannerList) {
		this.bannerList = bannerList;
	}

	public List<AlbumMode> getAlbumModes() {
		return albumModes;
	}

	public void setAlbumModes(List<AlbumMode> albumModes) {
		this.albumModes = albumModes;
	}

	public List<ChoicenessTypeMode> getChoicenessList() {
		return choicenessList;
	}

	public void setChoicenessList(List<ChoicenessTypeMode> choicenessList) {
		this.choicenessList = choicenessList;
	}

}
