/*
 * Runs the password-recovery screen. The user requests a verification code for a phone number,
 * then submits the phone, the code and a new password entered twice. Clicks reach onViewClicked,
 * which hands the work to FindPresenter. The presenter answers through onAccessTokenReceived,
 * which stores the token the reset request must carry, and through onPasswordResetSuccess.
 * Requesting a code also starts a 60-second countdown on the code row; a Timer drives it, its
 * ticks are posted to the UI thread, and canSendCode stops a second countdown from starting while
 * one runs.
 */
package com.dallavan.hospitalch.ui.find;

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
import com.dallavan.hospitalch.model.RequestBean.FindParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.Find;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码
 **/
public class FindActivity extends BaseActivity<FindContract.Presenter> implements FindContract.View {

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
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_passwordagain)
    EditText etPasswordagain;
    @Bind(R.id.btn_go)
    Button btnGo;

    @Bind(R.id.tv_yanzheng)
    TextView tvYanzheng;

    Timer countdownTimer;
    int remainingSeconds;
    /**
     * False while a countdown runs, so a repeated message 1 is ignored until the countdown ends.
     */
    boolean canSendCode = true;
    final int countdownSeconds = 60;
    /**
     * Filled in by onAccessTokenReceived; if the reset is submitted before a successful code
     * response, it is sent empty.
     */
    String accessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        ButterKnife.bind(this);
        setPresenter(new FindPresenter(this, this));
        initTitle();

    }

    private void initTitle() {
        tvTitle.setText("找回密码");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.ll_yanzheng, R.id.btn_go, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yanzheng:
                // A rejected number sends nothing and starts no countdown.
                if (!AppUtil.isCarrierMobile(etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading("正在发送......");
                // A fresh random value and the current time go into buildAuthHeader together with
                // the phone and the PWDRESET operation, which is also passed as a separate field.
                String random = AppUtil.randomUuid();
                long timestamp = System.currentTimeMillis();
                YanZengParams yanZengParams = new YanZengParams(
                        AppUtil.buildAuthHeader(random,timestamp,etPhone.getText().toString(), "PWDRESET"),
                        etPhone.getText().toString(),
                        "PWDRESET");
                presenter.requestVerifyCode(yanZengParams);

                // The countdown starts as soon as the request is sent, not when a response
                // arrives, so it runs even if sending fails.
                handler.sendEmptyMessage(1);

                break;

            case R.id.btn_go:
                // validateInputs shows its own toast for the first failed check, so nothing more
                // is needed here when it returns false.
                if (presenter.validateInputs(etPhone, etYanzheng, etPassword,
                        etPasswordagain)) {
                    showLoading("修改中......");
                    // Uses the token stored by the code request; the code is trimmed, while the
                    // phone and password are sent as typed.
                    FindParams findParams = new FindParams(
                            accessToken,
                            etPhone.getText().toString(),
                            etPassword.getText().toString(),
                            etYanzheng.getText().toString().trim());
                    presenter.submitPasswordReset(findParams);

                }
                break;


            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAccessTokenReceived(YanZheng yanZheng) {
        accessToken = yanZheng.getAccessToken();
    }

    /**
     * Saves the phone and the new password under the keys username and password with
     * SharedDataUtil, then calls AppManager's finishActivity.
     */
    @Override
    public void onPasswordResetSuccess(com.dallavan.hospitalch.model.ResponseBean.Find findParams) {
        ToastUtil.showToast("修改成功");
        SharedDataUtil.put(this, "username", etPhone.getText().toString().trim());
        SharedDataUtil.put(this, "password", etPassword.getText().toString());
        AppManager.getInstance().finishActivity();
    }

    /**
     * A handler built with the default constructor uses the looper of the thread that creates the
     * activity. Only message 1 is handled, and it starts the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://60秒倒计时
                    if (canSendCode) {
                        canSendCode = false;
                        llYanzheng.setClickable(false);
                        countdownTimer = new Timer();
                        // Example: starting at 60, the tick after 1 s shows 59S and the tick at 60
                        // s shows 0S. The tick at 61 s finds 0, cancels the task and restores the
                        // row.
                        remainingSeconds = countdownSeconds;
                        // Saved before it is overwritten, so the row's text can be put back when
                        // the countdown ends.
                        final String originalText = tvYanzheng.getText().toString();
                        tvYanzheng.setText(remainingSeconds + "S");
                        tvYanzheng.setTextColor(getResources().getColor(R.color.colorgreen));
                        countdownTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask.run executes on the Timer's own thread, so every view
                                // change is posted with runOnUiThread.
                                if (remainingSeconds == 0) {
                                    cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llYanzheng.setClickable(true);
                                            tvYanzheng.setText(originalText);
                                            tvYanzheng.setTextColor(getResources().getColor(R.color.colorgreen));
                                            // Cancelling the Timer itself, not only the task, ends
                                            // its thread; setting it to null lets onDestroy skip
                                            // it.
                                            countdownTimer.cancel();
                                            countdownTimer = null;
                                            canSendCode = true;
                                        }
                                    });
                                } else {
                                    final int left = --remainingSeconds;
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

    /**
     * Stops further ticks so the task does not keep posting view updates after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
