/*
 * Shows a form for sending a red packet, in one of three modes chosen by the index argument, and
 * runs the send flow. initView reads the arguments, wires the listeners and adjusts the labels for
 * the mode. Each edit or switch change re-evaluates whether the send button is enabled; that state
 * is stored as a "0" or "1" view tag. Tapping send validates the input with checkSendReadpaper. If
 * a picture is attached, it is uploaded first with sendFileToServer. Mode 0 then calls
 * sendReadpaper directly, mode 1 goes through a payment dialog and then payNotice, and mode 2
 * calls sendReadpaperMoney. A successful send sets the activity result and finishes the activity.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.Api.qa.model.PayNoticeBean;
import com.dravovel.xlyt.Api.redpaper.RedpaperApi;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.wallet.WalletPayConfirmFragment;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.view.DialogShow;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendRedPacketFragment extends AppFragment implements View.OnClickListener {

    @Bind(R.id.money_txt)
    TextView moneyTxt;
    @Bind(R.id.moneyge_txt)
    TextView moneygeTxt;
    @Bind(R.id.money_edt)
    EditText moneyEdt;
    @Bind(R.id.tag_unit_txt)
    TextView tagUnitTxt;
    @Bind(R.id.total_txt)
    TextView totalTxt;
    @Bind(R.id.redpaper_txt)
    TextView redpaperTxt;
    @Bind(R.id.redpaperge_txt)
    TextView redpapergeTxt;
    @Bind(R.id.redpaper_edt)
    EditText redpaperEdt;
    @Bind(R.id.alias_txt)
    TextView aliasTxt;
    @Bind(R.id.redpapername_edt)
    EditText redpapernameEdt;
    @Bind(R.id.link_edt)
    EditText linkEdt;
    @Bind(R.id.pic_img)
    ImageView picImg;
    @Bind(R.id.delete_img)
    ImageView deleteImg;
    @Bind(R.id.sendredpaper_send)
    Button sendredpaperSend;
    @Bind(R.id.switch_token)
    Switch switchToken;
    @Bind(R.id.edt_token)
    EditText edtToken;
    /**
     * The mode selector (0, 1 or 2), read from the arguments. It picks the labels in initView, the
     * rule set in checkSendReadpaper and the send path after an upload.
     */
    private int index = 0;
    private String anchorId;
    private String anchorName;
    private String anchorIcon;
    private String broadcastId;
    private View view;
    /**
     * moneyCount is the available balance shown in totalTxt and is the upper bound for mode 0.
     * Mode 2 compares against UserInfo.getMoney() instead.
     */
    private String moneyName, moneyCount;
    /**
     * A picture is uploaded only when hasPic is true and picPath is non-empty. onImagePicked sets
     * both, and the delete icon clears both.
     */
    private boolean hasPic = false;
    private String picPath = "";
    /**
     * Replaced wholesale on each gallery result; only the first entry is ever displayed or
     * uploaded.
     */
    private List<AlbumFile> curImages = new ArrayList<>();
    /**
     * Created only by showPayDialog, which only the mode 1 path reaches. It is later used by the
     * sendReadpaper callback (pay) and by payNotice (dismiss).
     */
    private WalletPayConfirmFragment payFragment;
    /**
     * Set only by the switch listener. It is sent unchanged to both send APIs alongside token.
     */
    private String redbagType = "0";//0普通 1口令
    /**
     * Captured from edtToken when send is tapped, not while typing. It is trimmed, and is empty
     * whenever the switch is off.
     */
    private String token = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run after inflation and before initView, because initView touches
        // the bound fields immediately.
        view = inflater.inflate(R.layout.redpacket_send_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The bundle keys written here must match those initView reads. A fragment created without
     * this factory has no arguments, and initView would fail on getArguments().
     */
    public static final SendRedPacketFragment getInstance(int index, String anchorId, String anchorName, String anchorIcon, String broadcastId, String moneyName, String moneyCount) {
        SendRedPacketFragment fragment = new SendRedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("anchorId", anchorId);
        bundle.putString("anchorName", anchorName);
        bundle.putString("anchorIcon", anchorIcon);
        bundle.putString("broadcastId", broadcastId);
        bundle.putString("moneyName", moneyName);
        bundle.putString("moneyCount", moneyCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        index = getArguments().getInt("index");
        anchorId = getArguments().getString("anchorId");
        anchorName = getArguments().getString("anchorName");
        anchorIcon = getArguments().getString("anchorIcon");
        broadcastId = getArguments().getString("broadcastId");
        moneyName = getArguments().getString("moneyName");
        moneyCount = getArguments().getString("moneyCount");

        // An empty moneyCount argument falls back to the user's score, so totalTxt and the mode 0
        // limit always have a value.
        if (StringUtils.isEmpty(moneyCount))
            moneyCount = String.valueOf(UserInfo.getScore());

        picImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        totalTxt.setText(moneyCount);
        tagUnitTxt.setText("可用" + moneyName + "：");
        // The amount watcher resets the text color from the red that validation may have set, then
        // re-evaluates the button. The packet-count watcher below does the same.
        moneyEdt.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                moneyEdt.setTextColor(getResources().getColor(R.color.c_535353));
                setSendredpaperColor();
            }
        });

        redpaperEdt.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                redpaperEdt.setTextColor(getResources().getColor(R.color.c_535353));
                setSendredpaperColor();
            }
        });

        // The name and token watchers only re-evaluate the button, because validation never colors
        // these fields red.
        redpapernameEdt.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSendredpaperColor();
            }
        });
        sendredpaperSend.setOnClickListener(this);
        // The button stays clickable whatever its color. This tag is what checkSendReadpaper
        // reads, and it starts at "0" because every field is still empty.
        sendredpaperSend.setTag("0");

        edtToken.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSendredpaperColor();
            }
        });

        // setSendredpaperColor runs before redbagType changes. That is harmless, because
        // checkToken reads switchToken.isChecked(), which already holds the new state.
        switchToken.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSendredpaperColor();
                if (isChecked) {
                    redbagType = "1";
                    edtToken.setVisibility(View.VISIBLE);
                } else {
                    redbagType = "0";
                    edtToken.setVisibility(View.GONE);
                }
            }
        });
        // Mode 0 takes whole numbers of the named currency and shows the available balance taken
        // from moneyCount.
        if (index == 0) {
            moneyTxt.setText(moneyName + "数量");
            moneyEdt.setHint("输入" + moneyName);
            moneyEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            redpapergeTxt.setText("个");
            aliasTxt.setText("当前为拼手气红包，" + moneyName + "数量需大于红包数");
            tagUnitTxt.setVisibility(View.VISIBLE);
            totalTxt.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            // Mode 1 takes a decimal cash amount and hides the balance row, because its limit is
            // the fixed 0.01 to 1000 range rather than a balance.
            InputMethodUtils.formatMoneyEdt(moneyEdt);
            moneyTxt.setText("金额");
            moneyEdt.setHint("输入金额");
            redpapergeTxt.setText("个");
            moneygeTxt.setText("元");
            aliasTxt.setText("当前为拼手气红包");
            tagUnitTxt.setVisibility(View.GONE);
            totalTxt.setVisibility(View.GONE);
            moneyEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (index == 2) {
            // Mode 2 shows UserInfo.getMoney() in place of moneyCount. It sets totalTxt twice, and
            // the later call wins, with the same value.
            totalTxt.setText(String.valueOf(UserInfo.getMoney()));
            moneyTxt.setText(Constants.xnbName + "数量");
            moneyEdt.setHint("输入" + Constants.xnbName);
            moneyEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            redpapergeTxt.setText("个");
            aliasTxt.setText("当前为拼手气红包，" + Constants.xnbName + "数量需大于红包数");
            tagUnitTxt.setVisibility(View.VISIBLE);
            tagUnitTxt.setText("可用" + Constants.xnbName + "：");
            totalTxt.setVisibility(View.VISIBLE);
            totalTxt.setText(String.valueOf(UserInfo.getMoney()));
        }
    }

    /**
     * Enables the button only if amount, count and name are all non-empty and checkToken passes.
     * For example, with the switch on and a token of "  ", trim leaves it empty, so the tag
     * becomes "0" and the button turns gray.
     */
    public void setSendredpaperColor() {
        if (moneyEdt.getText().length() > 0 && redpaperEdt.getText().length() > 0 && redpapernameEdt.getText().length() > 0 && checkToken()) {
            sendredpaperSend.setBackgroundResource(R.drawable.shape_corner_round_primary);
            sendredpaperSend.setTag("1");
        } else {
            sendredpaperSend.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
            sendredpaperSend.setTag("0");
        }
        sendredpaperSend.invalidate();
    }

    /**
     * Does nothing unless the tag is "1". The branches are checked in order and the first failure
     * wins: it turns the offending field red and shows a toast or dialog. Any value that cannot be
     * parsed, including moneyCount in every mode, throws into the catch, which only prints the
     * stack trace, so nothing is sent and no message appears.
     */
    public void checkSendReadpaper() {
        if (sendredpaperSend.getTag().equals("1")) {
            try {
                double totalMoney = Double.parseDouble(moneyCount);
                double currentMoney = Double.parseDouble(moneyEdt.getText().toString());
                double currentRedpaper = Double.parseDouble(redpaperEdt.getText().toString());
                // Mode 0 example: an amount of 5 with 6 packets passes the first three checks,
                // then fails the count check because 6 > 5.
                if (index == 0) {
                    if (currentMoney <= 0) {
                        moneyEdt.setTextColor(getResources().getColor(R.color.red));
                        YToast.shortToast(getActivity(), Constants.scoreName + "数量不能为0");
                    } else if (currentMoney > totalMoney) {
                        moneyEdt.setTextColor(getResources().getColor(R.color.red));
                        YToast.shortToast(getActivity(), Constants.scoreName + "不足");
                    } else if (currentRedpaper == 0) {
                        YToast.shortToast(getActivity(), "红包个数不能为0");
                        redpaperEdt.setTextColor(getResources().getColor(R.color.red));
                    } else if (currentRedpaper > currentMoney) {
                        redpaperEdt.setTextColor(getResources().getColor(R.color.red));
                        YToast.shortToast(getActivity(), Constants.scoreName + "数应大于红包个数");
                    } else if (hasPic && !TextUtils.isEmpty(picPath)) {
                        sendFileToServer(picPath);
                    } else {
                        sendReadpaper("", "");
                    }
                } else if (index == 1) {
                    // Mode 1 bounds the total to between 0.01 and 1000, then checks the share per
                    // packet. For example, 0.05 split into 10 packets gives 0.005, which is below
                    // 0.01, so the dialog appears and nothing is sent.
                    if (currentMoney < 0.01) {
                        YToast.shortToast(getActivity(), "红包最小金额只可输入0.01");
                        moneyEdt.setTextColor(getResources().getColor(R.color.red));
                    } else if (currentMoney > 1000) {
                        YToast.shortToast(getActivity(), "红包最大金额只可输入1000");
                        moneyEdt.setTextColor(getResources().getColor(R.color.red));
                    } else if (currentRedpaper == 0) {
                        YToast.shortToast(getActivity(), "红包个数不能为0");
                        redpaperEdt.setTextColor(getResources().getColor(R.color.red));
                    } else if (currentMoney / currentRedpaper < 0.01) {
                        DialogShow.dialogShow(getActivity(), "", "每个红包金额不足0.01元，请重新设置金额", "确定", "", null);
                    } else if (hasPic && !TextUtils.isEmpty(picPath)) {
                        sendFileToServer(picPath);
                    } else {
                        // Mode 1 never calls the send API directly. The payment dialog calls it
                        // only after the user picks a payment type.
                        showPayDialog("");
                    }
                } else if (index == 2) {
                    if (currentMoney <= 0) {
                        moneyEdt.setTextColor(getResources().getColor(R.color.red));
                        YToast.shortToast(getActivity(), Constants.xnbName + "数量不能为0");
                    } else if (currentMoney > UserInfo.getMoney()) {
                        moneyEdt.setTextColor(getResources().getColor(R.color.red));
                        YToast.shortToast(getActivity(), Constants.xnbName + "不足");
                    } else if (currentRedpaper == 0) {
                        YToast.shortToast(getActivity(), "红包个数不能为0");
                        redpaperEdt.setTextColor(getResources().getColor(R.color.red));
                    } else if (currentRedpaper > currentMoney) {
                        redpaperEdt.setTextColor(getResources().getColor(R.color.red));
                        YToast.shortToast(getActivity(), Constants.xnbName + "数应大于红包个数");
                    } else if (hasPic && !TextUtils.isEmpty(picPath)) {
                        sendFileToServer(picPath);
                    } else {
                        sendReadpaperMoney("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 口令
     */
    private boolean checkToken() {
        // Passes when the switch is off, or when the token field is non-blank after trimming.
        if (!switchToken.isChecked() || !(StringUtils.isEmpty(edtToken.getText().toString().trim()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chains the payment steps. Picking a type calls sendReadpaper with the captured picUrl. Its
     * success calls payFragment.pay with the returned order. The onSuccess result dismisses the
     * wait dialog and the pay dialog, then calls payNotice with the order id. onFail only
     * dismisses the wait dialog.
     */
    private void showPayDialog(final String picUrl) {
        payFragment = WalletPayConfirmFragment.getInstance("红包", moneyEdt.getText().toString());
        payFragment.setOnPaySelected(new WalletPayConfirmFragment.OnPaySelected() {
            @Override
            public void onPaySelected(String type) {
                sendReadpaper(picUrl, type);
            }
        });
        payFragment.setOnResult(new WalletPayConfirmFragment.OnResult() {
            @Override
            public void onSuccess(String type, AlipayOrderBean bean) {
                DialogUtils.dismissDialog();
                payFragment.dismissAllowingStateLoss();
                payNotice(bean.getId(), type);
            }

            @Override
            public void onFail() {
                DialogUtils.dismissDialog();
            }
        });
        payFragment.show(getActivity().getFragmentManager(), "ALBUM");
    }

    /**
     * picPath here is the uploaded image value, or "", and shadows the field of the same name.
     * type is "" when called from mode 0. The request also carries the mode index, the packet type
     * and the token captured at click time.
     */
    public void sendReadpaper(String picPath, final String type) {
        InputMethodUtils.hide(getActivity());
        DialogUtils.showWaitDialog(getActivity(), "正在加载...");
        new RedpaperApi().sendRedpaper(getActivity(),
                type,
                anchorId,
                anchorIcon,
                anchorName,
                UserInfo.getUserLevelInfo().getLevelIcon(),
                broadcastId,
                moneyEdt.getText().toString(),
                redpapernameEdt.getText().toString(),
                redpaperEdt.getText().toString(),
                linkEdt.getText().toString(), picPath, String.valueOf(index),
                redbagType, token, new CallBack<AlipayOrderBean>(getActivity()) {
                    @Override
                    public void onResultOk(AlipayOrderBean bean) {
                        super.onResultOk(bean);
                        DialogUtils.dismissDialog();
                        // Mode 0 ends here: it stores the balance the server returns, sets result
                        // 888 and finishes. Other modes continue to payment only when the order
                        // number is non-empty; otherwise only the wait dialog closes.
                        if (index == 0) {
                            UserInfo.setScore(bean.getBalance());
                            YToast.shortToast(getActivity(), "发红包成功！");
                            getActivity().setResult(888);
                            getActivity().finish();
                        } else {
                            if (!TextUtils.isEmpty(bean.getAlipayOrderNo())) {
                                payFragment.pay(type, bean);
                            }
                        }
                    }

                    @Override
                    public void onResultError(AlipayOrderBean bean) {
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getActivity(), bean.getDes());
                        super.onResultError(bean);
                    }

                    @Override
                    public void onNull() {
                        DialogUtils.dismissDialog();
                        super.onNull();
                    }
                });
    }

    /**
     * The mode 2 send. Compared with sendReadpaper, it sends no payment type, mode index or level
     * icon, and on success it stores the returned balance with setMoney rather than setScore.
     */
    public void sendReadpaperMoney(String picPath) {
        InputMethodUtils.hide(getActivity());
        DialogUtils.showWaitDialog(getActivity(), "正在加载...");
        new RedpaperApi().sendRedpaperMoney(getActivity(),
                anchorId,
                anchorIcon,
                anchorName,
                broadcastId,
                moneyEdt.getText().toString(),
                redpapernameEdt.getText().toString(),
                redpaperEdt.getText().toString(),
                linkEdt.getText().toString(), picPath,
                redbagType, token, new CallBack<AlipayOrderBean>(getActivity()) {
                    @Override
                    public void onResultOk(AlipayOrderBean bean) {
                        super.onResultOk(bean);
                        DialogUtils.dismissDialog();
                        UserInfo.setMoney(bean.getBalance());
                        YToast.shortToast(getActivity(), "发红包成功！");
                        getActivity().setResult(888);
                        getActivity().finish();
                    }

                    @Override
                    public void onResultError(AlipayOrderBean bean) {
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getActivity(), bean.getDes());
                        super.onResultError(bean);
                    }

                    @Override
                    public void onNull() {
                        DialogUtils.dismissDialog();
                        super.onNull();
                    }
                });
    }

    /**
     * Reports the completed payment with the same amount that was entered. The wait dialog is
     * shown only for type "0", though each callback dismisses one either way.
     */
    private void payNotice(String rechargeId, final String type) {
        if ("0".equals(type)) {
            DialogUtils.showWaitDialog(getActivity(), "正在加载...");
        }
        new QAApi().payNotice(getActivity(), "4", UserInfo.getUser().getId(),
                String.valueOf(moneyEdt.getText().toString()), "1", type, rechargeId,
                new CallBack<PayNoticeBean>(getActivity()) {

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getActivity(), "服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResultError(PayNoticeBean bean) {
                        super.onResultError(bean);
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getActivity(), bean.getDes());
                        // For type "0", a balance-not-enough code closes the pay dialog and stores
                        // the balance the server returns. Any other error only shows the message.
                        if ("0".equals(type) && Constants.CODE_ERROR_BALANCE_NOT_ENOUGH == bean.getRt()) {
                            payFragment.dismissAllowingStateLoss();
                            UserInfo.setBalance(bean.getBalance());
                        }
                    }

                    @Override
                    public void onResultOk(PayNoticeBean bean) {
                        super.onResultOk(bean);
                        DialogUtils.dismissDialog();
                        if ("0".equals(type)) {
                            payFragment.dismissAllowingStateLoss();
                            UserInfo.setBalance(bean.getBalance());
                        }
                        YToast.shortToast(getActivity(), "发红包成功！");
                        // The null check keeps the activity from being finished after this
                        // fragment has been detached.
                        if (getActivity() != null) {
                            getActivity().setResult(888);
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Only the first selected image is used. An empty list only hides the delete icon; it leaves
     * hasPic and picPath as they were.
     */
    public void onImagePicked() {
        if (curImages != null && curImages.size() > 0) {
            hasPic = true;
            deleteImg.setVisibility(View.VISIBLE);
            picPath = curImages.get(0).getPath();
            YPic.with(getActivity()).into(picImg)
                    .loadFile(new File(curImages.get(0).getPath()));
        } else {
            deleteImg.setVisibility(View.GONE);
        }
    }

    /**
     * Compresses the picture and saves it under the fixed name photo.jpg in Constants.filePath, so
     * each upload overwrites the previous file. The file is then sent in the "imageSrc" form
     * field. Success forwards bean.getImgList() as the picture value for the current mode.
     */
    public void sendFileToServer(String path) {
        List<YFile> yFileList = new ArrayList<>();
        Bitmap bm = BitmapUtil.compressBitmap(path);
        File file = BitmapUtil.saveBitmap2File(bm, Constants.filePath, "photo.jpg");
        YFile yFile = new YFile("imageSrc", file.getName(), file);
        yFileList.add(yFile);

        DialogUtils.showWaitDialog(getActivity(), "正在加载...");
        new MediaUploadApi().multiMediaUpload(getActivity(),
                yFileList, new CallBack<MediaUploadBean>(getActivity()) {
                    @Override
                    public void onResultOk(MediaUploadBean bean) {
                        super.onResultOk(bean);
                        DialogUtils.dismissDialog();
                        if (index == 0) {
                            sendReadpaper(bean.getImgList(), "");
                        } else if (index == 2) {
                            sendReadpaperMoney(bean.getImgList());
                        } else {
                            showPayDialog(bean.getImgList());
                        }
                    }

                    @Override
                    public void onNull() {
                        // Only the null-response case tells the user the send failed. The error
                        // and network cases below just close the wait dialog.
                        super.onNull();
                        YToast.shortToast(getActivity(), "发红包失败，请重试!");
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResultError(MediaUploadBean bean) {
                        super.onResultError(bean);
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        DialogUtils.dismissDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, so no callback may touch them after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The token is frozen at tap time, so a later edit to edtToken does not change a request
        // that is already being validated.
        if (v == sendredpaperSend) {
            if (switchToken.isChecked()) {
                token = edtToken.getText().toString().trim();
            } else {
                token = "";
            }

            checkSendReadpaper();
        } else if (v == picImg) {
            // Each gallery result replaces curImages completely before onImagePicked reads the
            // first entry.
            ImageSelectUtil.openGallery(getActivity(), 1, new ImageSelectCallBack() {
                @Override
                public void onResultOK(ArrayList<AlbumFile> imageList) {
                    curImages.clear();
                    curImages.addAll(imageList);
                    SendRedPacketFragment.this.onImagePicked();
                }
            });
        } else if (v == deleteImg) {
            // Restores the placeholder image and clears both picture flags, so the next send skips
            // the upload.
            picImg.setImageResource(R.drawable.new_topic_add_image);
            deleteImg.setVisibility(View.GONE);
            picPath = "";
            hasPic = false;
        }
    }
}
