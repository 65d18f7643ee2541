/*
 * Shows who is logged in and opens the account's screens. On each resume it reads the stored phone
 * and shows either that phone or a login prompt. Sign-out is hidden when no phone is stored.
 * Sign-out asks the presenter to sign out and to unbind this device's push client id. The stored
 * fields are cleared only when the presenter calls onSignoutSuccess.
 */
package com.dallavan.hospitalch.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseFragment;
import com.dallavan.hospitalch.model.RequestBean.SignoutParams;
import com.dallavan.hospitalch.model.RequestBean.UnClientParams;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.order.OrderActivity;
import com.dallavan.hospitalch.ui.personage.PersonageActivity;
import com.dallavan.hospitalch.ui.photo.PhotoActivity;
import com.dallavan.hospitalch.ui.previou.PreviouActivity;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.util.ToastUtil;
import com.igexin.sdk.PushManager;

/**
 * 我的: who is logged in, the screens of the chosen child, and sign-out.
 */
public class UserFragment extends BaseFragment<UserContract.UserPresenter> implements UserContract.View, View.OnClickListener {

    private TextView tvPhone;
    private TextView tvSignout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initViews() {
        // The presenter is set before any listener is attached, because the sign-out taps use it.
        setPresenter(new UserPresenterImpl(this, getActivity()));
        tvPhone = (TextView) getView().findViewById(R.id.tv_phone);
        tvSignout = (TextView) getView().findViewById(R.id.tv_signout);
        // All seven views share this fragment as listener, and onClick tells them apart by id. An
        // id added here needs its own case in onClick.
        int[] entries = {R.id.tv_phone, R.id.tv_member_list, R.id.tv_personage, R.id.tv_photo, R.id.tv_previou, R.id.tv_order, R.id.tv_signout};
        for (int id : entries) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes on every resume, so returning from login shows the phone without any
        // further call.
        showLogin();
    }

    private void showLogin() {
        String phone = (String) SharedDataUtil.get(getActivity(), "mphone", "");
        // An empty stored phone counts as logged out. This covers both a key never written and one
        // blanked by sign-out.
        tvPhone.setText(TextUtils.isEmpty(phone) ? "点击登录" : phone);
        tvSignout.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // uid is read on every tap. An empty string means nobody is logged in.
        String uid = (String) SharedDataUtil.get(getActivity(), "uid", "");
        switch (view.getId()) {
            case R.id.tv_phone:
                // The phone row opens login only when no uid is stored. When someone is logged in,
                // the tap does nothing.
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_member_list:
                // With tag "1", tapping a row stores that child and closes the list, as
                // ChildrenTest checks.
                startActivity(new Intent(getActivity(), MemberListActivity.class).putExtra("tag", "1"));
                break;
            case R.id.tv_personage:
                startActivity(new Intent(getActivity(), PersonageActivity.class));
                break;
            case R.id.tv_photo:
                startActivity(new Intent(getActivity(), PhotoActivity.class));
                break;
            case R.id.tv_previou:
                startActivity(new Intent(getActivity(), PreviouActivity.class));
                break;
            case R.id.tv_order:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.tv_signout:
                // Both requests go out on the same tap, and uid fills both SignoutParams
                // arguments. Nothing stored is cleared here.
                presenter.signout(new SignoutParams(uid, uid));
                presenter.unClient(new UnClientParams(uid, PushManager.getInstance().getClientid(getActivity()), "YOUR_GETUI_APP_ID"));
                break;
        }
    }

    @Override
    public void onSignoutSuccess() {
        // Each key is written as an empty string rather than removed. This matches the "" defaults
        // that the readers pass. showLogin then hides sign-out.
        for (String key : new String[]{"uid", "mphone", "mid", "personName", "sex", "birthday"}) {
            SharedDataUtil.put(getActivity(), key, "");
        }
        showLogin();
    }

    @Override
    public void onUnClientSuccess() {
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void hideLoading() {
    }
}
