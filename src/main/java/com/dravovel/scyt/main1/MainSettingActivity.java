/*
 * Lets the user pick which featured sections appear. It fetches the section list from the server,
 * shows one checkbox per section, and saves the checked section ids as a comma-separated
 * preference. LoadFram builds the page and starts loadTypes, whose success callback calls
 * showTypes; showTypes rebuilds the paired boxes and types lists, which save later reads by index.
 * On save, the first page of Tab1Fragment is asked to reload when its view exists, and then the
 * activity closes.
 */
package com.dravovel.scyt.main1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dravovel.scyt.choiceness.ChoicenessData;
import com.dravovel.scyt.choiceness.ChoicenessFragment;
import com.dravovel.scyt.choiceness.ChoicenessTypeMode;
import com.dravovel.scyt.choiceness.ChoisenessDataUtil;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地推荐编辑：列出精选页的栏目，勾选要显示的栏目后保存（"showtype"，逗号分隔的栏目 id），
 * 并刷新精选页。
 */
public class MainSettingActivity extends CActivity {

	private LinearLayout checkList;
	/**
	 * boxes and types are parallel: boxes.get(i) is the checkbox for types.get(i). showTypes
	 * clears and refills both together, and save relies on that pairing.
	 */
	private final List<CheckBox> boxes = new ArrayList<CheckBox>();
	private final List<ChoicenessTypeMode> types = new ArrayList<ChoicenessTypeMode>();

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "本地推荐编辑");
		ScrollView scroll = new ScrollView(this);
		checkList = new LinearLayout(this);
		checkList.setOrientation(LinearLayout.VERTICAL);
		checkList.setPadding(30, 10, 30, 10);
		scroll.addView(checkList);
		// A height of 0 with weight 1 lets the scroll view take all the space left above the save
		// button.
		root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		root.addView(save);
		loadTypes();
	}

	private void loadTypes() {
		// Only one wait dialog is shown; if one is already up, it is kept and the callback
		// dismisses it.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		AjaxParams params = new AjaxParams();
		// With no logged-in user, an empty mobileId is sent instead of skipping the request.
		params.put("mobileId", Constants.userMode != null ? Constants.userMode.getPhone() : "");
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getChoicenessDataUrl(),
				params, new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						ChoicenessData data = ChoisenessDataUtil.getChoicenessData(String.valueOf(t));
						// A null parse result or a missing list is handled the same way as a
						// network failure.
						if (data != null && data.getChoicenessList() != null) {
							showTypes(data.getChoicenessList());
						} else {
							Toast.makeText(MainSettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						Toast.makeText(MainSettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void showTypes(List<ChoicenessTypeMode> list) {
		// A saved value such as "12,15" gives shown = [12, 15]; an empty or missing value leaves
		// shown empty.
		String saved = SharePreferenceDataUtil.getSharedStringData(this, "showtype");
		List<String> shown = new ArrayList<String>();
		if (StringUtils.isNotEmpty(saved)) {
			for (String s : saved.split(",")) {
				shown.add(s);
			}
		}
		checkList.removeAllViews();
		boxes.clear();
		types.clear();
		for (ChoicenessTypeMode mode : list) {
			// Sections of type "3", "5" or "11" get no checkbox, so they can never be chosen or
			// saved on this screen.
			if ("3".equals(mode.getType()) || "5".equals(mode.getType()) || "11".equals(mode.getType())) {
				continue;
			}
			CheckBox box = new CheckBox(this);
			box.setText(mode.getName() == null ? "" : mode.getName());
			// With nothing saved yet, every box starts checked; otherwise only ids in the saved
			// list are checked. For example, saved "12" with sections 12 and 15 gives checked,
			// then unchecked.
			box.setChecked(shown.isEmpty() || shown.contains(mode.getId()));
			checkList.addView(box);
			boxes.add(box);
			types.add(mode);
		}
	}

	private void save() {
		// Joins the ids of checked boxes in list order with commas between them; boxes 1 and 3
		// checked with ids 12 and 20 give "12,20".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < boxes.size(); i++) {
			if (boxes.get(i).isChecked()) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(types.get(i).getId());
			}
		}
		// An empty selection is refused and nothing is stored, so this screen never saves an empty
		// list.
		if (sb.length() == 0) {
			Toast.makeText(this, "请至少选择一个栏目", Toast.LENGTH_SHORT).show();
			return;
		}
		SharePreferenceDataUtil.setSharedStringData(this, "showtype", sb.toString());
		SharePreferenceDataUtil.setSharedBooleanData(this, "firstset", false);
		// The refresh runs only when Tab1Fragment's first page is a ChoicenessFragment whose view
		// exists; otherwise no reload is requested here.
		if (Tab1Fragment.fragments.size() > 0 && Tab1Fragment.fragments.get(0) instanceof ChoicenessFragment
				&& Tab1Fragment.fragments.get(0).getView() != null) {
			((ChoicenessFragment) Tab1Fragment.fragments.get(0)).getChoicenessData();
		}
		Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
