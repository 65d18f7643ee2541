/*
 * Plain holders for request arguments, one class per call, each field named like the Api form
 * field or header it fills. Fields are public and mutable, and constructors only copy their
 * arguments.
 */
package com.dallavan.hospitalch.model;

/**
 * What the screens hand their presenters for each request.
 */
public class RequestBean {

    /**
     * Takes pin and pwd in Api.login's order; both are plain Strings, so swapped arguments still
     * compile.
     */
    public static class LoginParams {
        public String pin, pwd;

        public LoginParams(String pin, String pwd) {
            this.pin = pin;
            this.pwd = pwd;
        }
    }

    public static class GeClientParams {
        public String pin, cid, appId;

        public GeClientParams(String pin, String cid, String appId) {
            this.pin = pin;
            this.cid = cid;
            this.appId = appId;
        }
    }

    /**
     * Has exactly GeClientParams's fields, since Api.unClient takes the same three as
     * requestGeClient.
     */
    public static class UnClientParams extends GeClientParams {
        public UnClientParams(String pin, String cid, String appId) {
            super(pin, cid, appId);
        }
    }

    public static class SignoutParams {
        public String acuid, uid;

        public SignoutParams(String acuid, String uid) {
            this.acuid = acuid;
            this.uid = uid;
        }
    }

    /**
     * lang feeds the header of Api.sendVerifyCode, while pin and opt are form fields.
     */
    public static class YanZengParams {
        public String lang, pin, opt;

        public YanZengParams(String lang, String pin, String opt) {
            this.lang = lang;
            this.pin = pin;
            this.opt = opt;
        }
    }

    public static class RegisterParams {
        public String head, pin, pwd, vcode;

        public RegisterParams(String head, String pin, String pwd, String vcode) {
            this.head = head;
            this.pin = pin;
            this.pwd = pwd;
            this.vcode = vcode;
        }
    }

    /**
     * Shares RegisterParams's four fields because Api.resetPassword takes the same ones as
     * register.
     */
    public static class FindParams extends RegisterParams {
        public FindParams(String head, String pin, String pwd, String vcode) {
            super(head, pin, pwd, vcode);
        }
    }

    /**
     * Same two fields as SignoutParams, for Api.getMemberList.
     */
    public static class MemberListParams {
        public String acuid, uid;

        public MemberListParams(String acuid, String uid) {
            this.acuid = acuid;
            this.uid = uid;
        }
    }

    /**
     * Arguments follow Api.addMember's order; swapping two of the six String arguments still
     * compiles, so the order matters.
     */
    public static class AddMemberParams {
        public String acuid, head, uid, cardNum, mobilePhone, vcode;

        public AddMemberParams(String acuid, String head, String uid, String cardNum, String mobilePhone, String vcode) {
            this.acuid = acuid;
            this.head = head;
            this.uid = uid;
            this.cardNum = cardNum;
            this.mobilePhone = mobilePhone;
            this.vcode = vcode;
        }
    }

    /**
     * Holds acuid, uid and mid, the three fields of Api.deleteMember.
     */
    public static class MemberDelReq {
        public String acuid, uid, mid;

        public MemberDelReq(String acuid, String uid, String mid) {
            this.acuid = acuid;
            this.uid = uid;
            this.mid = mid;
        }
    }

    public static class MemberParams {
        public String acuid, mid;

        public MemberParams(String acuid, String mid) {
            this.acuid = acuid;
            this.mid = mid;
        }
    }

    public static class PhotoParams {
        public String acuid, mid, rid;

        public PhotoParams(String acuid, String mid, String rid) {
            this.acuid = acuid;
            this.mid = mid;
            this.rid = rid;
        }
    }

    /**
     * Unlike PhotoParams it has no acuid, matching Api.getPreviouList.
     */
    public static class PreviouParams {
        public String mid, rid;

        public PreviouParams(String mid, String rid) {
            this.mid = mid;
            this.rid = rid;
        }
    }

    /**
     * The single aid field of Api.requestClassHealth.
     */
    public static class ClassHealthParams {
        public String aid;

        public ClassHealthParams(String aid) {
            this.aid = aid;
        }
    }
}
