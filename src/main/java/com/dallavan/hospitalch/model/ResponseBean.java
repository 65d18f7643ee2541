/*
 * Models the server's JSON answers for Gson: every answer class except HttpExceptionBean extends
 * Result, gaining flag and message, and adds its own data, often a list of a nested DataBean. Gson
 * fills the private fields by reflection, matching each JSON key to a field of exactly the same
 * name, so renaming a field silently drops that value. A key missing from the answer leaves its
 * field at the default: flag false, int 0, and Strings, objects and lists null. HttpExceptionBean
 * is built in code from a failed request, not read from JSON.
 */
package com.dallavan.hospitalch.model;

import java.util.List;

/**
 * The server's answers, as Gson reads them.
 */
public class ResponseBean {

    /**
     * flag is true when the server did what was asked; otherwise message says why not.
     */
    public static class Result {
        /**
         * With no flag key in the JSON this stays false, so such an answer reads as a failure.
         */
        private boolean flag;
        private String message;

        public boolean isFlag() {
            return flag;
        }

        /**
         * Text the server sends to explain a failure; HealthPresenter shows it when flag is false.
         */
        public String getMessage() {
            return message;
        }
    }

    /**
     * code 2000 means the login succeeded.
     */
    public static class Login extends Result {
        /**
         * Stays 0 when the answer has no code key, which is not the success value.
         */
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        /**
         * Null when the answer carries no data object.
         */
        public DataBean getData() {
            return data;
        }

        /**
         * Nested classes here are static so Gson can create them without an enclosing instance.
         */
        public static class DataBean {
            private String uid, mphone;
            /**
             * Null when the answer has no member object.
             */
            private MemberBean member;

            public String getUid() {
                return uid;
            }

            public String getMphone() {
                return mphone;
            }

            public MemberBean getMember() {
                return member;
            }
        }

        /**
         * The chosen child; mid is empty when no child is bound.
         */
        public static class MemberBean {
            private String mid, personName, sex, birthday;

            public String getMid() {
                return mid;
            }

            public String getPersonName() {
                return personName;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }
        }
    }

    public static class Register extends Result {
        /**
         * A key separate from the inherited message: Gson fills msg and message independently, so
         * either may be null.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    public static class YanZheng extends Result {
        private String accessToken;

        /**
         * Null when the answer has no accessToken key.
         */
        public String getAccessToken() {
            return accessToken;
        }
    }

    /**
     * GeClient, UnClient, Signout, Find and MemberDelRes add nothing to Result, so only flag and
     * message can be read from them.
     */
    public static class GeClient extends Result {
    }

    public static class UnClient extends Result {
    }

    public static class Signout extends Result {
    }

    public static class Find extends Result {
    }

    public static class MemberDelRes extends Result {
    }

    /**
     * The child just bound.
     */
    public static class AddMember extends Result {
        /**
         * Reuses Login.MemberBean, so a change to that class changes how this answer is read too.
         */
        private Login.MemberBean data;

        public Login.MemberBean getData() {
            return data;
        }
    }

    public static class MemberList extends Result {
        /**
         * Null, not empty, when the answer has no data key.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String mid, personName, cardNum, birthday, sex;

            public String getMid() {
                return mid;
            }

            public String getPersonName() {
                return personName;
            }

            /**
             * personName and cardNum are the only settable fields of this bean; the others keep
             * what Gson read.
             */
            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getCardNum() {
                return cardNum;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getSex() {
                return sex;
            }
        }
    }

    public static class Member extends Result {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Every value, costs and dates included, stays the server's text; nothing is parsed
             * into numbers or dates. ZRYS and ZRHS must stay uppercase to match their JSON keys.
             */
            private String personName, birthday, sex, cardNum, gradeName, memberCost, regTime, deadLine, ZRYS, ZRHS, advanceCost;

            public String getPersonName() {
                return personName;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getSex() {
                return sex;
            }

            public String getCardNum() {
                return cardNum;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getMemberCost() {
                return memberCost;
            }

            public String getRegTime() {
                return regTime;
            }

            public String getDeadLine() {
                return deadLine;
            }

            public String getZRYS() {
                return ZRYS;
            }

            public String getZRHS() {
                return ZRHS;
            }

            public String getAdvanceCost() {
                return advanceCost;
            }
        }
    }

    public static class Photo extends Result {
        private List<DataBean> data;

        /**
         * Null when the answer has no data key; each entry pairs an appointment time and items
         * with two image fields.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id, appointTime, items, img1, img2;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAppointTime() {
                return appointTime;
            }

            public void setAppointTime(String appointTime) {
                this.appointTime = appointTime;
            }

            public String getItems() {
                return items;
            }

            public void setItems(String items) {
                this.items = items;
            }

            public String getImg1() {
                return img1;
            }

            public void setImg1(String img1) {
                this.img1 = img1;
            }

            public String getImg2() {
                return img2;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }
        }
    }

    public static class Previou extends Result {
        private List<DataBean> data;

        /**
         * Null when the answer has no data key; the record page url BaojianActivity builds also
         * takes a rid.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String rid, exactAge, summary, visitTime, type;

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getExactAge() {
                return exactAge;
            }

            public void setExactAge(String exactAge) {
                this.exactAge = exactAge;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    public static class ClassHealth extends Result {
        private List<DataBean> data;

        /**
         * Null when the answer has no data key; the article page url ArticeActivity builds also
         * takes an aid.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String aid, title, original, releaseTime;

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }
        }
    }

    /**
     * Shares appointTime and items with Photo.DataBean and adds summary; its beans offer only
     * getters.
     */
    public static class ReservationResBean extends Result {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String appointTime, summary, items;

            public String getAppointTime() {
                return appointTime;
            }

            public String getSummary() {
                return summary;
            }

            public String getItems() {
                return items;
            }
        }
    }

    /**
     * The banners: each an image, and the title and page url that touching it opens.
     */
    public static class Binner extends Result {
        private List<DataBean> data;

        /**
         * HealthFragment hands this list to the banner adapter and reads title and url from the
         * entry touched.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String img, title, url;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * A request that failed: the HTTP status (0 when no answer came) and what went wrong.
     */
    public static class HttpExceptionBean {
        /**
         * Both final; BasePresenter.createSubscriber builds this from a failed request's status
         * and message.
         */
        private final int code;
        private final String message;

        public HttpExceptionBean(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            // Code 0 gives the network-failure prefix, and any other code the server-error prefix
            // with the number; for example code 500 with message "Internal Server Error" prints
            // 服务器错误 500：Internal Server Error.
            return (code == 0 ? "网络请求失败：" : "服务器错误 " + code + "：") + message;
        }
    }
}
