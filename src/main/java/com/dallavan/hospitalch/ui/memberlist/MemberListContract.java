/*
 * Sets what the member list screen and its presenter call on each other: the view receives loaded
 * members, error messages and a deleted row's position. The presenter loads and deletes members.
 */
package com.dallavan.hospitalch.ui.memberlist;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;
import com.dallavan.hospitalch.model.RequestBean.MemberDelReq;
import com.dallavan.hospitalch.model.RequestBean.MemberListParams;
import com.dallavan.hospitalch.model.ResponseBean.MemberList;

public interface MemberListContract {

    interface MemberListView extends LoadView {
        void showMembers(MemberList beans);
        void showError(String msg);
        void onDeleteSuccess(int position);
    }

    interface MemberListPresenter extends Presenter {
        void loadMembers(MemberListParams params);
        /**
         * The position is only echoed back through onDeleteSuccess.
         */
        void deleteMember(MemberDelReq memberDelReq, int position);
    }

}
