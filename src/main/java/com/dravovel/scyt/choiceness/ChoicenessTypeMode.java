/*
 * Holds one featured section as Gson fills it. ChoicenessTypeAdapter draws type "11" as an ad row
 * and every other type as a titled grid of albumlist, which can be null.
 */
package com.dravovel.scyt.choiceness;

import com.dravovel.scyt.classifycontent.AlbumMode;
import java.util.List;

/**
 * 精选中的一个栏目
 */
public class ChoicenessTypeMode {
	private String id;
	private String name;
	private String type;// 3：精彩福利，5：直播，11：广告
	private String categoryId;
	private List<AlbumMode> albumlist;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public List<AlbumMode> getAlbumlist() {
		return albumlist;
	}

	public void setAlbumlist(List<AlbumMode> albumlist) {
		this.albumlist = albumlist;
	}

}
