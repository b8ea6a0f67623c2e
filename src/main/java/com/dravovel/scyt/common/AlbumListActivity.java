/*
 * Adapts the generic list page to albums: the server's con array is decoded as a list of
 * AlbumMode, each row shows the album name, and a tap opens SingleActivity for that album;
 * concrete subclasses still supply title() and path().
 */
package com.dravovel.scyt.common;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.classifycontent.AlbumMode;
import com.dravovel.scyt.single.SingleActivity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 专辑列表页：点一个打开专辑详情
 */
public abstract class AlbumListActivity extends PlainListActivity<AlbumMode> {

	@Override
	protected Type listType() {
		// The anonymous TypeToken subclass keeps the generic List<AlbumMode> type at runtime, so
		// Gson builds AlbumMode objects instead of plain maps.
		return new TypeToken<List<AlbumMode>>() {
		}.getType();
	}

	@Override
	protected String name(AlbumMode album) {
		return album.getAlbumName();
	}

	@Override
	protected void open(AlbumMode album) {
		// DJDetailsActivity opens the same screen with only zjId, zjName and providerCode, so the
		// logo and provider name extras arrive only from this path.
		Intent intent = new Intent(this, SingleActivity.class);
		intent.putExtra("zjId", album.getAlbumId());
		intent.putExtra("zjName", album.getAlbumName());
		intent.putExtra("zjPic", album.getLogo());
		intent.putExtra("providerCode", album.getProviderId());
		intent.putExtra("providerName", album.getProviderName());
		startActivity(intent);
	}
}
