/*
 * Shows the stored member's details. On creation it binds views, sets a presenter, and, only when
 * a member id is stored, asks the presenter to load that member with the stored user id. The
 * presenter calls showMember with a successful response or showMessage with the server's text. The
 * back button finishes every activity through AppManager. The discount button opens a web page for
 * the member.
 */
package com.dallavan.hospitalch.ui.personage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.common.AppManager;
import com.dallavan.hospitalch.model.RequestBean.MemberParams;
import com.dallavan.hospitalch.model.ResponseBean.Member;
import com.dallavan.hospitalch.ui.webbbb.WebActivity;
import com.dallavan.hospitalch.ui.user.UserView;
import com.dallavan.hospitalch.util.SharedDataUtil;

public class PersonageActivity extends BaseActivity<PersonageContract.PersonagePresenter> implements PersonageContract.PersonageView {


    @Bind(R.id.tv_birth_date)
    UserView tvBirthDate;
    @Bind(R.id.tv_sex)
    UserView tvSex;
    @Bind(R.id.tv_card)
    UserView tvCard;
    @Bind(R.id.tv_level)
    UserView tvLevel;
    @Bind(R.id.tv_year_cost)
    UserView tvYearCost;
    @Bind(R.id.tv_register_date)
    UserView tvRegisterDate;
    @Bind(R.id.tv_valid_date)
    UserView tvValidDate;
    @Bind(R.id.tv_duty_doctor)
    UserView tvDutyDoctor;
    @Bind(R.id.tv_balance)
    UserView tvBalance;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sl_view)
    ScrollView slView;
    @Bind(R.id.tv_name_data)
    UserView tvNameData;
    @Bind(R.id.btn_youhu)
    TextView btnYouhu;
    @Bind(R.id.tv_duty_hushi)
    UserView tvDutyHushi;


    /**
     * Both are read from shared data in initData and kept so the discount link can reuse the
     * member id.
     */
    String memberId, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage);
        ButterKnife.bind(this);
        setPresenter(new PersonagePresenterImpl(this, this));
        initData();
    }

    private void initData() {
        tvTitle.setText("儿童信息");
        // Both default to empty strings when nothing is stored.
        memberId = (String) SharedDataUtil.get(this, "mid", "");
        userId = (String) SharedDataUtil.get(this, "uid", "");
        // With no stored member id no request is made and every detail row keeps its layout text.
        if (!TextUtils.isEmpty(memberId)) {
            MemberParams params = new MemberParams(userId, memberId);
            // presenter is usable here because setPresenter runs in onCreate before initData.
            presenter.loadMember(params);
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMember(Member member) {
        // Every row reads from member.getData(), so a response with a true flag but no data object
        // would fail on the first line.
        tvNameData.setDesc(member.getData().getPersonName());
        tvBirthDate.setDesc(member.getData().getBirthday());
        tvSex.setDesc(member.getData().getSex());
        tvCard.setDesc(member.getData().getCardNum());
        tvLevel.setDesc(member.getData().getGradeName());
        tvYearCost.setDesc(member.getData().getMemberCost());
        tvRegisterDate.setDesc(member.getData().getRegTime());
        tvValidDate.setDesc(member.getData().getDeadLine());
        tvDutyDoctor.setDesc(member.getData().getZRYS());
        tvDutyHushi.setDesc(member.getData().getZRHS());
        tvBalance.setDesc(member.getData().getAdvanceCost());
    }


    @Override
    public void hideLoading() {

    }



    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Closes all tracked activities, not only this one.
        AppManager.getInstance().finishAllActivity();
    }

    @OnClick(R.id.btn_youhu)
    public void onYouhuClicked() {
        Intent intent = new Intent(this, WebActivity.class);
        // The member id is appended as the EMPIID query value; an empty id still opens the page.
        intent.putExtra("url", Api.baseUrl + "index.html#/favourable?EMPIID=" + memberId);
        startActivity(intent);
    }
}
