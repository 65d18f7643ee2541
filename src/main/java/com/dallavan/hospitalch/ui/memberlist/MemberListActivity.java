/*
 * Lists the signed-in user's children and reloads them from the server on every resume. From the
 * list the user can pick a child, unbind one after a confirmation, add one, or open a registration
 * web page. onResume asks the presenter to load, and the presenter calls back showMembers, which
 * fills the adapter and wires the row listeners. A delete goes through presenter.deleteMember and
 * comes back to onDeleteSuccess with the same row position. Picking and deleting both write
 * selection fields through SharedDataUtil.
 */
package com.dallavan.hospitalch.ui.memberlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.adapter.ChildListAdapter;
import com.dallavan.hospitalch.common.AppManager;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.model.RequestBean.MemberDelReq;
import com.dallavan.hospitalch.model.RequestBean.MemberListParams;
import com.dallavan.hospitalch.model.ResponseBean.MemberList;
import com.dallavan.hospitalch.ui.addchild.AddChildActivity;
import com.dallavan.hospitalch.ui.webbbb.WebActivity;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberListActivity extends BaseActivity<MemberListContract.MemberListPresenter> implements MemberListContract.MemberListView {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @Bind(R.id.tv_null)
    TextView tvNull;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_wu)
    TextView tvWu;

    /**
     * The adapter shows lightweight copies, while serverList holds the full server beans. Row
     * positions in the two must stay aligned.
     */
    ChildListAdapter adapter;
    List<MemberList.DataBean> memberList;
    List<MemberList.DataBean> serverList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
        setPresenter(new MemberListPresenterImpl(this, this));
        // When the caller passes tag "1", the registration button is hidden. Any other value
        // leaves it visible.
        if (getIntent().getStringExtra("tag").equals("1")) {
            tvWu.setVisibility(View.GONE);
        }
        initViews();
    }

    private void initViews() {
        tvTitle.setText("儿童列表");
        adapter = new ChildListAdapter(this);
        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.setLinearLayout();
        // Pull-to-refresh and load-more are both off, so the list changes only through onResume
        // and deletes.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showMembers appends rather than replaces, so without this clear each return from
        // AddChildActivity would show every child again.
        adapter.clearItems();
        showLoading("正在加载");
        String uid = (String) SharedDataUtil.get(MemberListActivity.this, "uid", "");
        // The stored uid, or an empty string if none is stored, fills both request fields.
        MemberListParams params = new MemberListParams(uid, uid);
        presenter.loadMembers(params);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showMembers(final MemberList list) {
        // Each copy carries only the name and card number. For example, 3 server members become 3
        // copies shown in the adapter, while serverList keeps the 3 originals.
        memberList = new ArrayList<>();
        for (int i = 0; i < list.getData().size(); i++) {
            MemberList.DataBean dataBean = new MemberList.DataBean();
            dataBean.setPersonName(list.getData().get(i).getPersonName());
            dataBean.setCardNum(list.getData().get(i).getCardNum());
            memberList.add(dataBean);
        }
        adapter.addItems(memberList);
        // serverList is the same list object that list.getData() returns, so a removal from it
        // shifts the positions that the click handlers below read.
        serverList = list.getData();
        if (memberList.isEmpty()) {
            tvNull.setVisibility(View.VISIBLE);
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.GONE);
            pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        }
        // Handlers index list.getData() by adapter position. After deleting row 1 of 3, tapping
        // the new row 1 reads the member that used to be at 2.
        adapter.setItemClickListener(new ChildListAdapter.ChildItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Remember the chosen child and return to the previous screen
                SharedDataUtil.put(MemberListActivity.this, "mid", list.getData().get(position).getMid());
                // mmid gets the same mid value as mid.
                SharedDataUtil.put(MemberListActivity.this, "mmid", list.getData().get(position).getMid());
                SharedDataUtil.put(MemberListActivity.this, "personName", list.getData().get(position).getPersonName().toString());
                SharedDataUtil.put(MemberListActivity.this, "birthday", list.getData().get(position).getBirthday().toString());
                SharedDataUtil.put(MemberListActivity.this, "sex", list.getData().get(position).getSex().toString());
                // Finishing returns the user to the previous screen with the selection already
                // stored.
                AppManager.getInstance().finishCurrentActivity();
            }

        });
        adapter.setDeleteClickListener(new ChildListAdapter.ChildDeleteClickListener() {

            @Override
            public void onDeleteClick(View view, final int position) {
                // Because the dialog cannot be cancelled, only a button closes it. The positive
                // button just dismisses, and the negative button runs the delete.
                new AlertDialog.Builder(MemberListActivity.this).setMessage("您确定要解除绑定？").setCancelable(false)
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading("正在删除");
                        // The member id comes from the tapped row. The position is passed so that
                        // row can be removed on success.
                        MemberDelReq memberDelReq = new MemberDelReq((String) SharedDataUtil.get(MemberListActivity.this, "uid", ""), (String) SharedDataUtil.get(MemberListActivity.this, "uid", ""), list.getData().get(position).getMid());
                        // The position is not sent to the server. The presenter passes it back
                        // unchanged to onDeleteSuccess.
                        presenter.deleteMember(memberDelReq, position);
                    }
                }).show();
            }

        });
    }

    /**
     * Removes the row from the adapter and from the server list that the click handlers index,
     * shows the empty text once no row is left, and empties the stored selection fields, except
     * mmid.
     */
    @Override
    public void onDeleteSuccess(int position) {
        // Removing the same index from both lists keeps them aligned. With 3 rows, deleting
        // position 1 leaves 2 in each, and the former row 2 moves to position 1.
        adapter.removeItem(position);
        serverList.remove(position);
        if (serverList.isEmpty()) {
            tvNull.setVisibility(View.VISIBLE);
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
        }
        SharedDataUtil.put(MemberListActivity.this, "mid", "");
        SharedDataUtil.put(MemberListActivity.this, "personName", "");
        SharedDataUtil.put(MemberListActivity.this, "birthday", "");
        SharedDataUtil.put(MemberListActivity.this, "sex", "");
        ToastUtil.showToast("删除成功");
    }

    @OnClick({R.id.ll_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_add:
                // No result is awaited here, because onResume reloads the whole list when this
                // screen returns.
                startActivity(new Intent(this, AddChildActivity.class));
                break;
        }
    }

    @OnClick(R.id.tv_wu)
    public void onViewClicked() {
        // Opens the patient registration page for the appointment passed in
        String appointmentObj = getIntent().getStringExtra("appointmentObj");
        try {
            // appointmentObj must be a JSON object string. getString throws JSONException when a
            // key is missing; the catch then skips opening the page.
            JSONObject jsonObject = new JSONObject(appointmentObj);
            Intent intent = new Intent(this, WebActivity.class);
            // The five appointment fields become query parameters of the page URL.
            intent.putExtra("url", "http://hospital.example/ywk/regDiagnosisTreat/phone/gotoPatientInfoHtml?idOrganization=" + jsonObject.getString("idOrganization")+ "&apiKey=" + jsonObject.getString("apiKey")+ "&idSchedule=" + jsonObject.getString("idSchedule")+ "&idDateSlotSection=" + jsonObject.getString("idDateSlotSection")+ "&dateslotStr=" + jsonObject.getString("dateslotStr"));
            intent.putExtra("title", "建档");
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs whether or not the page was opened, so the screen closes in both cases.
        AppManager.getInstance().finishCurrentActivity();
    }
}
