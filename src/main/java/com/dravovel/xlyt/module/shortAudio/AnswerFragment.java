/*
 * Shows a bottom-anchored quiz dialog for one short-audio item and handles the whole answer cycle.
 * The host calls setInfo first, which supplies the activity, the incoming answered state and the
 * short-audio id. onCreateView then binds the views and fetches the question, filling two to four
 * option rows. A tap on a row records its index as "0" to "3", and the submit button sends that
 * index to the server. The reply, or a question that was already answered, goes through
 * submitInfo, which colours the chosen row, marks the correct one, locks the rows and shows a
 * result line. Once a result has been shown, the host activity, cast to AnswerFragmentListener in
 * onAttach, gets isAnswered when the close icon is tapped and again in onDestroy.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioAnswerBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioQuestionBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.ArrayList;
import java.util.List;

//声明为dialog的fragment样式
public class AnswerFragment extends DialogFragment {

    private View view;
    /**
     * Set by setInfo and again by onAttach; used as the dialog context, the callback context, the
     * toast context and, in submitInfo, for resource lookups.
     */
    private Activity activity;
    /**
     * Built in onCreateDialog; the close case checks isShowing on it before dismissing.
     */
    private Dialog dialog;

    @Bind(R.id.answer_prompt_tv)
    TextView promptTv;//每日一题回答正确时是否获得xx积分
    @Bind(R.id.answer_question_tv)
    TextView questionTv;//题目
    @Bind(R.id.answer_close_iv)
    ImageView closeIv;//每日一题窗口关闭按钮

    //选项布局
    @Bind(R.id.answer_A_ll)
    LinearLayout answerA;
    /**
     * Rows B to D are made visible only when the fetched option count reaches them, and each one
     * is made unclickable once a result is shown.
     */
    @Bind(R.id.answer_B_ll)
    LinearLayout answerB;
    @Bind(R.id.answer_C_ll)
    LinearLayout answerC;
    @Bind(R.id.answer_D_ll)
    LinearLayout answerD;

    //选项A文本
    @Bind(R.id.A_tv)
    TextView Atv;
    @Bind(R.id.B_tv)
    TextView Btv;
    @Bind(R.id.C_tv)
    TextView Ctv;
    @Bind(R.id.D_tv)
    TextView Dtv;

    //选项A数据
    @Bind(R.id.A_answer_tv)
    TextView answerTvA;
    /**
     * Filled in list order, so optionsList index 0 goes to row A and index 3 to row D; that index
     * is also the answer string recorded on a tap.
     */
    @Bind(R.id.B_answer_tv)
    TextView answerTvB;
    @Bind(R.id.C_answer_tv)
    TextView answerTvC;
    @Bind(R.id.D_answer_tv)
    TextView answerTvD;

    //选项后面的图标
    @Bind(R.id.A_boolean_iv)
    ImageView booleanIvA;
    /**
     * Marker icons are set to a red cross or a green check only in submitInfo, once a result is
     * known.
     */
    @Bind(R.id.B_boolean_iv)
    ImageView booleanIvB;
    @Bind(R.id.C_boolean_iv)
    ImageView booleanIvC;
    @Bind(R.id.D_boolean_iv)
    ImageView booleanIvD;

    @Bind(R.id.answer_submit_btn)
    Button submitBtn;//提交按钮
    @Bind(R.id.success_congratulations_tv)
    TextView congratulationTv;//提交回答后显示恭喜的文本视图

    /**
     * Replaced with the fetched question object on each successful fetch.
     */
    private ShortAudioQuestionBean.ObjectBean data = new ShortAudioQuestionBean.ObjectBean();
    /**
     * Cleared before each refill, so its size always matches the latest reply and decides how many
     * rows are shown.
     */
    private List<ShortAudioQuestionBean.ObjectBean.OptionListBean> optionsList = new ArrayList<>();//选项列表
    private String shortAudioId;//短音频Id
    /**
     * Taken from the fetched question and sent as a string with the answer.
     */
    private int questionId;//短音频的问题Id
    private static String question;//问题文本
    /**
     * Starts from setInfo, is set to 2 by submitInfo, and is the value handed to the listener.
     */
    private int isAnswered;//是否回答过
    private AnswerFragmentListener listener;
    private ShortAudioAnswerBean answerBean = new ShortAudioAnswerBean();
    private String correctAnswer;//问题的正确答案
    /**
     * Holds "0" to "3" after a tap, but the server's chosen option overwrites it after a fetch or
     * a submit, so the result view follows the server's record.
     */
    private String selectedAnswer;//所选答案
    private String integralDes;//做对了可以获得多少积分
    /**
     * submitInfo picks its message by this value: 0 and 1 show the server text, 2 builds a right
     * or wrong message. initData sets it to 2 when the question comes back already answered.
     */
    private int rt;//用来判断是否回答过问题以及成功是否回答回了
    private String des;//接口返回的提示信息
    /**
     * Becomes true only at the end of submitInfo; the close button and onDestroy notify the
     * listener only when it is set.
     */
    private boolean isSubmit = false;//是否提交了问题的回答


    /**
     * Implemented by the host activity, which onAttach checks; receives the answered state after a
     * submission.
     */
    public interface AnswerFragmentListener {
        void getAnswerFragmentData(int isAnswered);
    }

    //重写dialog
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //第二个参数为在xml中定义的dialog样式
        dialog =new Dialog(activity, R.style.BottomDialog);
        // No title bar, and a touch outside the window dismisses the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        // Window settings are changed after the dialog is built, so they replace what the dialog
        // style gives.
        Window window = dialog.getWindow();

        //清除窗口默认内边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //取得窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口显示的位置，底部
        lp.gravity = Gravity.BOTTOM;
        //宽度铺满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //弹出和退出的动画设置
        lp.windowAnimations = R.style.BottomDialogAnimation;
        // The changed gravity, width and animation take effect only once they are written back
        // here.
        window.setAttributes(lp);

        return dialog;
    }

    //加载dialog的布局
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through the container that the fragment framework supplies for
        // the dialog.
        view = inflater.inflate(R.layout.fragment_answer_dialog, container);
        // Binding must come before initData, because its callbacks write straight into the bound
        // views.
        ButterKnife.bind(this, view);
        // Starts an asynchronous fetch; the rows stay unfilled until the callback runs.
        initData();
        return view;
    }

    //请求问题详情并显示
    private void initData() {
        ShortAudioApi shortAudioApi = new ShortAudioApi();
        // The request uses the id from Constants.userMode and the shortAudioId given to setInfo.
        shortAudioApi.getShortAudioQuestion(activity, Constants.userMode.getId(), shortAudioId, new AppCallBack<ShortAudioQuestionBean>(activity) {
            @Override
            public void onResultOk(ShortAudioQuestionBean result) {
                // A reply with no object only logs, and the dialog keeps its blank layout.
                if (result.getObject() != null) {
                    optionsList.clear();
                    data = result.getObject();
                    optionsList.addAll(result.getObject().getOptionList());
                    integralDes = result.getObject().getIntegralDes();
                    YLog.d("奖励积分" + result.getObject().getIntegralDes());
                    questionId = result.getObject().getId();
                    question = result.getObject().getQuestion();
                    // Turned into a string so that it can be compared with the "0" to "3" values
                    // recorded on taps.
                    correctAnswer = String.valueOf(result.getObject().getAnswer());
                    // A non-null chosen option from the server means this user has already
                    // answered this question.
                    selectedAnswer = result.getObject().getChoseOption();


                    YLog.d("initData:" + correctAnswer + selectedAnswer+integralDes);
                    // For example, "5" shows the line "本题答对可获得5" followed by the score name, while
                    // null or "0" hides the line and keeps its space.
                    if (integralDes != null && Integer.valueOf(integralDes)>0) {
                        //显示做对了可以获多少积分
                        promptTv.setVisibility(View.VISIBLE);
                        promptTv.setText("本题答对可获得" + integralDes + Constants.scoreName);
                    } else {
                        //隐藏
                        promptTv.setVisibility(View.INVISIBLE);
                    }


                    //显示问题
                    questionTv.setText(question);

                    //动态显示选项个数
                    if (optionsList.size() == 4) {
                        // Rows past the option count keep the visibility set in the layout; with
                        // three options rows A to C are filled and row D is left alone.
                        answerD.setVisibility(View.VISIBLE);
                        answerC.setVisibility(View.VISIBLE);
                        answerB.setVisibility(View.VISIBLE);
                        answerA.setVisibility(View.VISIBLE);
                        answerTvA.setText(optionsList.get(0).getOption());
                        answerTvB.setText(optionsList.get(1).getOption());
                        answerTvC.setText(optionsList.get(2).getOption());
                        answerTvD.setText(optionsList.get(3).getOption());
                    } else if (optionsList.size() == 3) {
                        answerC.setVisibility(View.VISIBLE);
                        answerB.setVisibility(View.VISIBLE);
                        answerA.setVisibility(View.VISIBLE);
                        answerTvA.setText(optionsList.get(0).getOption());
                        answerTvB.setText(optionsList.get(1).getOption());
                        answerTvC.setText(optionsList.get(2).getOption());
                    } else if (optionsList.size() == 2) {
                        answerB.setVisibility(View.VISIBLE);
                        answerA.setVisibility(View.VISIBLE);
                        answerTvA.setText(optionsList.get(0).getOption());
                        answerTvB.setText(optionsList.get(1).getOption());
                    } else {
                        // Any other count, such as 0, 1 or more than 4, only shows a toast and
                        // fills no rows.
                        YToast.shortToast(activity, "后台错误");
                    }
                    // When both values are present the result is drawn straight away, with rt
                    // forced to 2, so there is no new submission.
                    if (correctAnswer != null && selectedAnswer != null) {
                        YLog.d("选择：" + selectedAnswer);
                        rt = 2;
                        submitInfo();
                    }


                } else {
                    YLog.d("问题详情接口没有数据");
                }
            }

            // On an error reply, rt and des come from the server, the submit button is removed and
            // des is shown in the result line.
            @Override
            public void onResultError(ShortAudioQuestionBean result) {
                super.onResultError(result);
                rt = result.getRt();
                des = result.getDes();
                submitBtn.setVisibility(View.GONE);
                congratulationTv.setVisibility(View.VISIBLE);
                promptTv.setVisibility(View.INVISIBLE);
                congratulationTv.setText(des);
            }
        });
    }

    //控件监听
    @SuppressLint("NewApi")
    @OnClick({R.id.answer_close_iv, R.id.answer_submit_btn, R.id.answer_A_ll, R.id.answer_B_ll, R.id.answer_C_ll, R.id.answer_D_ll})
    public void onClickView(View view) {
        // Each option case highlights its own row in red, resets the other three to gray and
        // brown, and turns the submit button red.
        switch (view.getId()) {
            case R.id.answer_A_ll://选项A
                answerA.setBackground(getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Atv.setTextColor(getResources().getColor(R.color.font_red_answer));
                answerTvA.setTextColor(getResources().getColor(R.color.font_red_answer));
                submitBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                //另外三个恢复默认样式
                answerB.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Btv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvB.setTextColor(getResources().getColor(R.color.font_brown));
                answerC.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Ctv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvC.setTextColor(getResources().getColor(R.color.font_brown));
                answerD.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Dtv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvD.setTextColor(getResources().getColor(R.color.font_brown));

                // The index string is what is sent to the server and what submitInfo compares
                // against correctAnswer.
                selectedAnswer = "0";
                break;
            case R.id.answer_B_ll://选项B
                answerB.setBackground(getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Btv.setTextColor(getResources().getColor(R.color.font_red_answer));
                answerTvB.setTextColor(getResources().getColor(R.color.font_red_answer));
                submitBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                //另外三个恢复默认样式
                answerA.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Atv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvA.setTextColor(getResources().getColor(R.color.font_brown));
                answerC.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Ctv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvC.setTextColor(getResources().getColor(R.color.font_brown));
                answerD.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Dtv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvD.setTextColor(getResources().getColor(R.color.font_brown));
                selectedAnswer = "1";
                break;
            case R.id.answer_C_ll://选项C
                answerC.setBackground(getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Ctv.setTextColor(getResources().getColor(R.color.font_red_answer));
                answerTvC.setTextColor(getResources().getColor(R.color.font_red_answer));
                submitBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                //另外三个恢复默认样式
                answerB.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Btv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvB.setTextColor(getResources().getColor(R.color.font_brown));
                answerA.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Atv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvA.setTextColor(getResources().getColor(R.color.font_brown));
                answerD.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Dtv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvD.setTextColor(getResources().getColor(R.color.font_brown));
                selectedAnswer = "2";
                break;
            //选项D
            case R.id.answer_D_ll:
                answerD.setBackground(getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Dtv.setTextColor(getResources().getColor(R.color.font_red_answer));
                answerTvD.setTextColor(getResources().getColor(R.color.font_red_answer));
                submitBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
                //另外三个恢复默认样式
                answerB.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Btv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvB.setTextColor(getResources().getColor(R.color.font_brown));
                answerC.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Ctv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvC.setTextColor(getResources().getColor(R.color.font_brown));
                answerA.setBackground(getResources().getDrawable(R.drawable.shape_layout_gray_bg));
                Atv.setTextColor(getResources().getColor(R.color.font_brown));
                answerTvA.setTextColor(getResources().getColor(R.color.font_brown));
                selectedAnswer = "3";
                break;
            case R.id.answer_close_iv://每日一题窗口关闭
                // The listener hears from this case only after a result has been shown; without
                // that, the dialog is just dismissed.
                if (dialog.isShowing()) {
                    YLog.d("isSubmit:" + isSubmit);
                    if (isSubmit && listener != null) {
                        listener.getAnswerFragmentData(isAnswered);
                    }
                    dialog.dismiss();
                }
                break;
            case R.id.answer_submit_btn://每日一题提交回答
                // Nothing has been tapped yet when this is null or empty, so a toast is shown and
                // no request goes out.
                if (selectedAnswer == null || selectedAnswer.equals("")) {
                    YToast.shortToast(activity, "请选择一个答案");
                } else {
                    getAnswer();
                }

                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            // The host activity must implement AnswerFragmentListener; otherwise attaching fails
            // with a ClassCastException that names the activity.
            listener = (AnswerFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "AnswerFragment中的listener错误");
        }
    }

    //提交问题回答
    private void getAnswer() {
        ShortAudioApi shortAudioApi = new ShortAudioApi();
        // Sends the user id from UserInfo, the chosen index, the question id as a string and the
        // short-audio id.
        shortAudioApi.getShortAudioAnswer(activity, UserInfo.getUser().getId(), selectedAnswer, String.valueOf(questionId), shortAudioId, new AppCallBack<ShortAudioAnswerBean>(activity) {
            @Override
            public void onResultOk(ShortAudioAnswerBean result) {
                if (result != null) {
                    // The server's answer and chosen option replace the local values before
                    // rendering.
                    correctAnswer = result.getAnswer();
                    selectedAnswer = result.getChoseOption();
                    integralDes = result.getIntegralDes();
                    des = result.getDes();
                    rt = result.getRt();
                    // The user's level info is updated only on this success path.
                    UserInfo.setLevelInfo(result.getUserLevelInfo());
                    submitInfo();
                } else {
                    YLog.d("问题维护接口没有数据");
                }
            }

            @Override
            public void onResultError(ShortAudioAnswerBean result) {
                super.onResultError(result);
                YLog.d("走了error");
                // The error path also renders through submitInfo, using whatever fields came back,
                // so des and rt decide the text.
                correctAnswer = result.getAnswer();
                selectedAnswer = result.getChoseOption();
                integralDes = result.getIntegralDes();
                des = result.getDes();
                rt = result.getRt();
                submitInfo();
            }

            @Override
            public void onNull() {
                super.onNull();
                YLog.d("失败");
            }
        });
    }

    //后台提交答案后，显示信息
    @SuppressLint("NewApi")
    private void submitInfo() {
        //防止多次点击报错
        answerA.setClickable(false);
        answerB.setClickable(false);
        answerC.setClickable(false);
        answerD.setClickable(false);
        // The chosen row turns green with a check when it equals correctAnswer; it turns red with
        // a cross when it differs or correctAnswer is null.
        if (selectedAnswer.equals("0")) {
            if (correctAnswer == null || !correctAnswer.equals("0")) {
                booleanIvA.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_false_red));
                booleanIvA.setVisibility(View.VISIBLE);
                answerA.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Atv.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
                answerTvA.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
            } else {
                booleanIvA.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
                booleanIvA.setVisibility(View.VISIBLE);
                answerA.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_green_bg));
                Atv.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
                answerTvA.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
            }
        } else if (selectedAnswer.equals("1")) {
            if (correctAnswer == null || !correctAnswer.equals("1")) {
                booleanIvB.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_false_red));
                booleanIvB.setVisibility(View.VISIBLE);
                answerB.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Btv.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
                answerTvB.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
            } else {
                booleanIvB.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
                booleanIvB.setVisibility(View.VISIBLE);
                answerB.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_green_bg));
                Btv.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
                answerTvB.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
            }
        } else if (selectedAnswer.equals("2")) {
            if (correctAnswer == null || !correctAnswer.equals("2")) {
                booleanIvC.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_false_red));
                booleanIvC.setVisibility(View.VISIBLE);
                answerC.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Ctv.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
                answerTvC.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
            } else {
                booleanIvC.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
                booleanIvC.setVisibility(View.VISIBLE);
                answerC.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_green_bg));
                Ctv.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
                answerTvC.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
            }
        } else if (selectedAnswer.equals("3")) {
            if (correctAnswer == null || !correctAnswer.equals("3")) {
                booleanIvD.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_false_red));
                booleanIvD.setVisibility(View.VISIBLE);
                answerD.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_red_bg));
                Dtv.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
                answerTvD.setTextColor(activity.getResources().getColor(R.color.font_red_answer));
            } else {
                booleanIvD.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
                booleanIvD.setVisibility(View.VISIBLE);
                answerD.setBackground(activity.getResources().getDrawable(R.drawable.shape_layout_green_bg));
                Dtv.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
                answerTvD.setTextColor(activity.getResources().getColor(R.color.font_green_answer));
            }
        } else {
            // An index outside "0" to "3" leaves right after the rows are locked, so the submit
            // button stays visible and isSubmit stays false.
            return;
        }
        // The correct row always gets a green check whatever was chosen; if "1" was picked and the
        // answer is "3", B shows a red cross and D a green check.
        if ("0".equals(correctAnswer)) {
            booleanIvA.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
            booleanIvA.setVisibility(View.VISIBLE);
        }
        if ("1".equals(correctAnswer)) {
            booleanIvB.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
            booleanIvB.setVisibility(View.VISIBLE);
        }
        if ("2".equals(correctAnswer)) {
            booleanIvC.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
            booleanIvC.setVisibility(View.VISIBLE);
        }
        if ("3".equals(correctAnswer)) {
            booleanIvD.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_true_green));
            booleanIvD.setVisibility(View.VISIBLE);
        }
        // With the button gone and the rows locked, no second submission can start from this
        // dialog.
        submitBtn.setVisibility(View.GONE);  //提交按钮隐藏
        congratulationTv.setVisibility(View.VISIBLE);
        promptTv.setVisibility(View.INVISIBLE);

        // For rt 0 and 1 the server's des is shown as it is; for rt 2 des is shown first and then
        // replaced by the local message.
        if (rt == 0) {
            congratulationTv.setText(des);
        } else if (rt == 2) {
            congratulationTv.setText(des);
            // For example, integralDes "10" with both values "2" gives "恭喜你，答对了！获得10" plus the
            // score name; if integralDes is null or "0", only the right or wrong text is shown.
            if (integralDes!= null&&Integer.valueOf(integralDes)>0){
                if (selectedAnswer.equals(correctAnswer)) {
                    congratulationTv.setText("恭喜你，答对了！获得" + integralDes + Constants.scoreName);
                } else {
                    congratulationTv.setText("很遗憾，答错了！未能获得" + Constants.scoreName + "。");
                }
            }else{
                if (selectedAnswer.equals(correctAnswer)) {
                    congratulationTv.setText("恭喜你，答对了！");
                } else {
                    congratulationTv.setText("很遗憾，答错了！");
                }
            }

        } else if (rt == 1) {
            congratulationTv.setText(des);
        }


        // 2 is the answered state passed to the listener, whatever state setInfo supplied.
        isAnswered = 2;//已经回答了.文章的答题状态为：已回答
        isSubmit = true;
    }

    /**
     * Must be called before the dialog is shown, because onCreateDialog builds the dialog on this
     * activity and initData sends this shortAudioId.
     */
    public void setInfo(Activity activity, int isAnswered, String shortAudioId) {
        this.activity = activity;
        this.isAnswered = isAnswered;
        this.shortAudioId = shortAudioId;
        YLog.d("传过来的isAnswered:" + isAnswered);
    }


    //销毁时若已提交回答，通知监听者答题状态
    @Override
    public void onDestroy() {
        // When the fragment is destroyed, a submitted answer is reported to the listener with the
        // current isAnswered.
        if (listener != null && isSubmit) {
            listener.getAnswerFragmentData(isAnswered);
        }
        super.onDestroy();
    }
}
