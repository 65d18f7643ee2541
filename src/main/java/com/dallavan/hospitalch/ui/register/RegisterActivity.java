/*
 * Runs the sign-up screen, passing requests to a RegisterPresenter and getting results back
 * through the RegisterContract.View callbacks. Tapping llYanzheng checks the phone, sends a code
 * request and starts a 60-second countdown, which a Timer thread drives and tvYanzheng shows.
 * Tapping btnGo has the presenter validate the form, then submits RegisterParams with the token
 * saved by onVerifyCodeSuccess. On a successful registration the phone and password are stored
 * with SharedDataUtil before AppManager's finishActivity is called.
 */
package com.dallavan.hospitalch.ui.register;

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
import com.dallavan.hospitalch.common.AppManager;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.model.RequestBean.RegisterParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.Register;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View {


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
    @Bind(R.id.btn_go)
    Button btnGo;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_passwordagain)
    EditText etPasswordagain;
    @Bind(R.id.tv_yanzheng)
    TextView tvYanzheng;
    /**
     * The Timer thread writes this value and the UI thread reads it; it counts down from
     * countdownTotal to zero.
     */
    int countdown; //倒计时的秒数
    /**
     * True while no countdown is running. The handler turns it off when a countdown starts, and
     * the final timer tick turns it back on.
     */
    boolean canSend = true;
    final int countdownTotal = 60; //倒计时60S

    /**
     * Stays empty until onVerifyCodeSuccess fills it; a register request sends whatever it holds
     * at the moment of the tap.
     */
    String accessToken = "";

    Timer timer; //开启一个定时任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come after setContentView, because the binder looks up the views in the
        // layout that was just set.
        ButterKnife.bind(this);

        setPresenter(new RegisterPresenter(this,this));
        initTitle();
    }

    private void initTitle(){
        tvTitle.setText("用户注册");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.ll_yanzheng, R.id.ll_back,R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                RegisterActivity.this.finish();
                break;
            case R.id.ll_yanzheng:
                //验证码
                boolean isCarrierMobile = AppUtil.isCarrierMobile(etPhone.getText().toString().trim());
                if(isCarrierMobile){
                    showLoading("正在发送......");
                    String randomUuid = AppUtil.randomUuid();
                    long timestamp = System.currentTimeMillis();
                    // The auth header is built from a fresh random UUID, the current time, the
                    // phone text and the SIGNUP operation.
                    YanZengParams params = new YanZengParams(AppUtil.buildAuthHeader(randomUuid,timestamp,etPhone.getText().toString(), "SIGNUP"), etPhone.getText().toString(), "SIGNUP");
                    presenter.getVerifyCode(params);
                    // The countdown starts as soon as the request is sent, without waiting for the
                    // server's reply.
                    handler.sendEmptyMessage(1);
                }else{
                    Toast.makeText(RegisterActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_go:
                //注册
                 boolean checkInput = presenter.checkInput(etPhone,etYanzheng,etPassword,etPasswordagain);
                 if(checkInput){
                     showLoading("注册中......");
                     RegisterParams params = new RegisterParams(accessToken,etPhone.getText().toString(),etPassword.getText().toString(),etYanzheng.getText().toString().trim());
                     presenter.register(params);
                 }
                break;

        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //验证码请求成功返回回调
    @Override
    public void onVerifyCodeSuccess(YanZheng yanZheng) {
        accessToken = yanZheng.getAccessToken() + "";
    }

    //注册请求成功返回回调
    @Override
    public void onRegisterSuccess(Register register) {
        SharedDataUtil.put(this,"username",etPhone.getText().toString().trim());
        SharedDataUtil.put(this,"password",etPassword.getText().toString());
        AppManager.getInstance().finishActivity();
    }



    //发送验证码后倒计时处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // This check stops a second message from starting a second timer while one is
                    // already running.
                    if (canSend) {
                        canSend = false;
                        llYanzheng.setClickable(false);

                        timer = new Timer();

                        // Example: countdown starts at 60 and the label shows "60S". Each tick,
                        // one second apart, lowers it by one, so the 60th tick shows "0S" and the
                        // 61st, about 61 seconds after the start, restores the button.
                        countdown = countdownTotal; //countdown为倒计时秒数，countdownTotal为倒计时总秒数(60)
                        // The label text from before the countdown is saved here so the final tick
                        // can put it back.
                        final String originalText = tvYanzheng.getText().toString();
                        tvYanzheng.setText(countdown + "S");
                        tvYanzheng.setTextColor(getResources().getColor(R.color.colorgreen));

                        //时间计算，重复任务
                        timer.schedule(new TimerTask() {
                            // Runs on the Timer's background thread, first after 1000 ms and then
                            // every 1000 ms, so every view change goes through runOnUiThread.
                            @Override
                            public void run() {
                                if (countdown == 0) {
                                    // cancel() stops only this task. The UI runnable below also
                                    // cancels the Timer itself and resets timer and canSend for
                                    // the next send.
                                    cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llYanzheng.setClickable(true);
                                            tvYanzheng.setText(originalText);
                                            tvYanzheng.setTextColor(getResources().getColor(R.color.colorgreen));
                                            //当上述条件为真，取消定时任务
                                            timer.cancel();
                                            timer = null;
                                            canSend = true;
                                        }
                                    });
                                } else {
                                    // The decremented value is copied into a final local so the
                                    // runnable shows this tick's number even if countdown changes
                                    // again before it runs.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no more ticks post updates to a finished activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
