/*
 * Fills the twenty view fields of an AlbumNewActivity from a view hierarchy and clears them again.
 * ButterKnife calls bind with a source to search and the target whose fields it sets, and later
 * calls unbind with the same target. Between those two calls the fields hold the found views.
 * After unbind they are all null, so the target keeps no reference to its layout.
 */
package com.dravovel.xlyt.module.single.test;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * The type bound on T lets one binder serve AlbumNewActivity and any subclass, because every
 * assignment goes through fields declared on AlbumNewActivity.
 */
public class AlbumNewActivity$$ViewBinder<T extends AlbumNewActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; it only carries each found view into the cast that
		// follows.
		View view;
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
		target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
		view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
		target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
		view = finder.findRequiredView(source, R.id.new_price_txt, "field 'newPriceTxt'");
		target.newPriceTxt = finder.castView(view, R.id.new_price_txt, "field 'newPriceTxt'");
		view = finder.findRequiredView(source, R.id.old_price_txt, "field 'oldPriceTxt'");
		target.oldPriceTxt = finder.castView(view, R.id.old_price_txt, "field 'oldPriceTxt'");
		view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
		target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
		view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn'");
		target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
		view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
		target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
		view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
		target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
		view = finder.findRequiredView(source, R.id.tv_album_name, "field 'tvAlbumName'");
		target.tvAlbumName = finder.castView(view, R.id.tv_album_name, "field 'tvAlbumName'");
		view = finder.findRequiredView(source, R.id.host_recycle_view, "field 'hostRecyclerView'");
		target.hostRecyclerView = finder.castView(view, R.id.host_recycle_view, "field 'hostRecyclerView'");
		view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe'");
		target.tvSubscribe = finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
		view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
		target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
		view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
		target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
		view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
		target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
		view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'");
		target.collapsingToolbar = finder.castView(view, R.id.collapsingToolbar, "field 'collapsingToolbar'");
		view = finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable'");
		target.tvAvailable = finder.castView(view, R.id.tv_available, "field 'tvAvailable'");
		view = finder.findRequiredView(source, R.id.tv_jump_collection, "field 'tvJumpCollection'");
		target.tvJumpCollection = finder.castView(view, R.id.tv_jump_collection, "field 'tvJumpCollection'");
	}

	@Override
	public void unbind(T target) {
		target.imgBack = null;
		target.tvTitle = null;
		target.tabLayout = null;
		target.viewpager = null;
		target.bgImg = null;
		target.newPriceTxt = null;
		target.oldPriceTxt = null;
		target.timeTxt = null;
		target.buyBtn = null;
		target.imgCover = null;
		target.payLayout = null;
		target.tvAlbumName = null;
		target.hostRecyclerView = null;
		target.tvSubscribe = null;
		target.tvShare = null;
		target.tvDownload = null;
		target.appBarLayout = null;
		target.collapsingToolbar = null;
		target.tvAvailable = null;
		target.tvJumpCollection = null;
	}
}
