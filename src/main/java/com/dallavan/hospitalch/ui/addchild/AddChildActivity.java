/*
 * Lets the signed-in user add a member by entering a phone number, requesting a verification code,
 * then submitting phone, code and card number. Clicks arrive through onViewClicked and requests go
 * to the presenter, which calls back onTokenReceived, onMemberAdded or showError. Requesting a
 * code also posts message 1 to handler, which starts a one-second Timer. The timer task counts
 * down off the UI thread and pushes label updates back with runOnUiThread. The token from the code
 * reply is kept in accessToken and sent with the later member request.
 */
package com.dallavan.hospitalch.ui.addchild;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.common.AppManager;
import com.dallavan.hospitalch.model.RequestBean.AddMemberParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.AddMember;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AddChildActivity extends BaseActivity<AddChildContract.ChildPresenter> implements AddChildContract.ChildView {


    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_yanzheng)
    EditText etYanzheng;
    @Bind(R.id.ll_yanzheng)
    LinearLayout llYanzheng;
    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.btn_go)
    Button btnGo;
    @Bind(R.id.activity_add_child)
    LinearLayout activityAddChild;
    @Bind(R.id.tv_yanzheng)
    TextView tvYanzheng;
    /**
     * 60s倒计时逻辑
     */
    Timer countdownTimer;
    /**
     * Starts at maxCountdown and is decremented on the timer thread, once per timer tick.
     */
    int countdown;// 动态的倒计时
    /**
     * Guards handler: it is true only while no countdown runs, so a second message 1 starts no
     * second Timer.
     */
    boolean canSendCode = true;
    final int maxCountdown = 60;// 最初的倒计时
    String userId;
    /**
     * Stays empty until a successful code reply arrives through onTokenReceived.
     */
    String accessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        ButterKnife.bind(this);
        // ButterKnife.bind must come before initData, because initData writes to tvTitle, which is
        // null until bind fills it.
        setPresenter(new AddChildPresenter(this, this));
        initData();
    }

    private void initData() {
        tvTitle.setText("绑定儿童信息");
        userId = (String) SharedDataUtil.get(this, "uid", "");
    }

    /**
     * Created as a field, so handleMessage runs on the thread that constructs the activity;
     * message 1 is its only case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 发送验证码逻辑
                    // 如果允许发送验证码
                    if (canSendCode) {
                        canSendCode = false;// 不允许再发送验证码
                        llYanzheng.setClickable(false);

                        countdownTimer = new Timer();
                        countdown = maxCountdown;

                        // Saved before the label switches to "60S", so the last tick can put the
                        // original text back.
                        final String oldText = tvYanzheng.getText().toString();
                        tvYanzheng.setText(countdown + "S");
                        tvYanzheng.setTextColor(getResources().getColor(R.color.colorgreen));

                        // Trace with maxCountdown 60: the first tick comes after 1000 ms and shows
                        // 59S, and the sixtieth shows 0S. The sixty-first finds countdown at 0,
                        // stops the task and restores the label, about 61 seconds after the click.
                        countdownTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Read and decremented here on the timer thread, so a late UI
                                // thread takes no tick twice.
                                if (countdown == 0) {
                                    cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llYanzheng.setClickable(true);//可点击
                                            tvYanzheng.setText(oldText);
                                            tvYanzheng.setTextColor(getResources().getColor(R.color.colorgreen));
                                            countdownTimer.cancel();
                                            countdownTimer = null;
                                            canSendCode = true;
                                        }
                                    });
                                } else {
                                    // left is copied into a final local because the UI runnable
                                    // runs later, when countdown may already have moved on.
                                    final int left = --countdown;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llYanzheng.setClickable(false);
                                            tvYanzheng.setText(left + "S");
                                        }
                                    });
                                }
                            }
                        }, 1000, 1000);
                    }
                    break;
            }

        }
    };

    @OnClick({R.id.ll_yanzheng, R.id.btn_go,R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yanzheng:
                // This check uses AppUtil.isCarrierMobile, not the isPhoneFormat test the
                // presenter applies on submit.
                if (AppUtil.isCarrierMobile(etPhone.getText().toString().trim())) {
                    showLoading("正在发送......");
                    // A fresh random id and the current time go into buildAuthHeader, together
                    // with the phone and the "BIND" operation.
                    String gdhash = AppUtil.randomUuid();
                    long times = System.currentTimeMillis();
                    YanZengParams params = new YanZengParams(
                            AppUtil.buildAuthHeader(gdhash, times, etPhone.getText().toString(), "BIND"),
                            etPhone.getText().toString(), "BIND");
                    presenter.requestVerifyCode(params);
                    // The countdown starts as soon as the request is sent, whatever the reply. The
                    // canSendCode check and the unclickable llYanzheng keep it from restarting.
                    handler.sendEmptyMessage(1);
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_go:
                if(presenter.validateInput(etPhone,etYanzheng,etCard))
                {
                    // userId fills both the first and third arguments. accessToken is whatever the
                    // last code reply gave, or empty.
                    AddMemberParams addMemberParams=new AddMemberParams(userId,accessToken,userId,etCard.getText().toString(),etPhone.getText().toString(),etYanzheng.getText().toString());
                    presenter.addMember(addMemberParams);
                }
                break;
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMemberAdded(AddMember addMember) {
        ToastUtil.showToast("绑定成功");
        // Each field of the reply data is stored through toString, so all four must be non-null;
        // the activity then closes.
        SharedDataUtil.put(this,"mid",addMember.getData().getMid().toString());
        SharedDataUtil.put(this,"personName",addMember.getData().getPersonName().toString());
        SharedDataUtil.put(this,"birthday",addMember.getData().getBirthday().toString());
        SharedDataUtil.put(this,"sex",addMember.getData().getSex().toString());

        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onTokenReceived(YanZheng yanZheng) {
        // Appending "" turns a null token into the text "null" rather than null.
        accessToken=yanZheng.getAccessToken()+"";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownTimer is null before any code request and after a finished countdown, hence the
        // check. Cancelling stops further ticks once the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
