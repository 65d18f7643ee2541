/*
 * Login screen that checks a phone number and password, sends them through LoginPresenter and,
 * once the server accepts them, stores the account details and closes itself. onCreate binds the
 * views and attaches the presenter. It then reads the isComeFrom and appointmentObj extras, which
 * decide where to go after login. onResume refills both fields from stored preferences. Clicks on
 * the bound views go through onViewClicked into the presenter, which calls back showPassword,
 * hidePassword, showToast or onLoginSuccess. A successful login also triggers a push client
 * registration whose result is not used.
 */
package com.dallavan.hospitalch.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.common.AppManager;
import com.dallavan.hospitalch.model.RequestBean.GeClientParams;
import com.dallavan.hospitalch.model.RequestBean.LoginParams;
import com.dallavan.hospitalch.model.ResponseBean.GeClient;
import com.dallavan.hospitalch.model.ResponseBean.Login;
import com.dallavan.hospitalch.ui.find.FindActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.register.RegisterActivity;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.igexin.sdk.PushManager;

public class LoginActivity extends BaseActivity<LoginContract.LoginPresenterContract> implements LoginContract.LoginViewContract {
    @Bind(R.id.et_phone)
    EditText          etPhone;
    @Bind(R.id.iv_delet)
    ImageView         ivDelet;
    @Bind(R.id.rl_delet)
    RelativeLayout    rlDelet;
    @Bind(R.id.et_password)
    EditText          etPassword;
    @Bind(R.id.iv_eyes)
    ImageView         ivEyes;
    @Bind(R.id.rl_eyes)
    RelativeLayout    rlEyes;
    @Bind(R.id.btn_login)
    Button            btnLogin;
    @Bind(R.id.tv_regist)
    TextView          tvRegist;
    @Bind(R.id.tv_forget)
    TextView          tvForget;
    LinearLayout      backLayout;

    /**
     * Defaults to 0 when the extra is missing; only the value 1221 changes what happens after
     * login.
     */
    private int       comeFrom = 0;
    String            appointmentObj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setPresenter(new LoginPresenter(this, this));
        initViews();
        comeFrom = getIntent().getIntExtra("isComeFrom", 0);
        appointmentObj = getIntent().getStringExtra("appointmentObj");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From Lollipop on, content is laid out behind a transparent status bar, and the
        // stable-layout flag keeps insets fixed while the bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // This runs on every resume, so any text typed before leaving the screen is replaced by
        // the values saved at the last successful login, or by empty strings if none were saved.
        String username = (String)SharedDataUtil.get(this, "username", "");
        String password = (String)SharedDataUtil.get(this, "password", "");

        etPhone.setText(username);
        etPassword.setText(password);
    }

    private void initViews() {
        // The back row is not a Butter Knife field, so it is looked up and wired by hand here. It
        // asks AppManager to finish the activity rather than calling finish directly.
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppManager.getInstance().finishActivity();
            }
        });
        // The field starts masked, matching the presenter's initial passwordHidden value of true.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hidePassword() {
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivEyes.setImageResource(R.drawable.icon_eye_nor);
    }

    @Override
    public void showPassword() {
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        ivEyes.setImageResource(R.drawable.icon_eye_pre);
    }

    @OnClick({R.id.rl_delet, R.id.rl_eyes, R.id.btn_login, R.id.tv_regist, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_delet:
                etPhone.setText("");
                break;
            case R.id.rl_eyes:
                // The presenter flips its flag and calls back showPassword or hidePassword. The
                // cursor is then placed after the last character so further typing appends.
                presenter.togglePasswordVisibility();
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.btn_login:
                // validateInput shows its own toast and returns false on a bad phone or an empty
                // password, so the loading dialog and the request start only for valid input.
                if (presenter.validateInput(etPhone, etPassword)) {
                    showLoading("登陆中......");
                    LoginParams params = new LoginParams(etPhone.getText().toString(), etPassword.getText().toString());
                    presenter.login(params);
                }
                break;

            case R.id.tv_regist:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, FindActivity.class));
                break;
        }
    }

    @Override
    public void onLoginSuccess(Login login) {
        // Registers with the push service using the new uid and the device's push client id; the
        // reply reaches onGeClientSuccess.
        GeClientParams params = new GeClientParams(login.getData().getUid(), PushManager.getInstance().getClientid(this), "YOUR_GETUI_APP_ID");
        presenter.requestGeClient(params);

        // The phone is saved trimmed but the password as typed, and onResume reads both back into
        // the fields.
        SharedDataUtil.put(this, "username", etPhone
                .getText()
                .toString()
                .trim());
        SharedDataUtil.put(this, "password", etPassword
                .getText()
                .toString());
        SharedDataUtil.put(this, "uid", login
                .getData()
                .getUid());
        SharedDataUtil.put(this, "mphone", login
                .getData()
                .getMphone());
        SharedDataUtil.put(this, "mid", login
                .getData()
                .getMember()
                .getMid());
        SharedDataUtil.put(this, "personName", login
                .getData()
                .getMember()
                .getPersonName());
        SharedDataUtil.put(this, "sex", login
                .getData()
                .getMember()
                .getSex());
        SharedDataUtil.put(this, "birthday", login
                .getData()
                .getMember()
                .getBirthday());

        // With comeFrom 1221 and no member id, MemberListActivity is opened with tag "2" and the
        // appointment data under request code 100 before this screen is closed; every other case
        // just closes it.
        if (comeFrom == 1221) {
            if (TextUtils.isEmpty(login
                    .getData()
                    .getMember()
                    .getMid())) {
                Intent memberIntent = new Intent(this, MemberListActivity.class);
                memberIntent.putExtra("tag", "2");
                memberIntent.putExtra("appointmentObj", appointmentObj);
                startActivityForResult(memberIntent, 100);
                AppManager.getInstance().finishActivity();
            } else {
                AppManager.getInstance().finishActivity();
            }
        } else {
            AppManager.getInstance().finishActivity();
        }
    }

    /**
     * Nothing follows a successful push registration; a failed one is reported through showToast
     * by the presenter.
     */
    @Override
    public void onGeClientSuccess(GeClient geClient) {
    }


}
