package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;

/**
 * 登录用户信息，接口 user/findUser 的 data，也作为登录信息用 saveObject 保存（所以要能序列化）
 */
public class UserInfo implements Serializable {
    /**
     * id : 用户id
     * token : 登录凭证
     * nickName : 昵称
     * phone : 手机号
     * headImgUrl : 头像
     * sex : 1男 2女
     * memberGrade : 1普通用户 2vip
     * vipSurplusDay : vip剩余天数
     * isIntelligence : 1情报员
     * type : 用户类型
     * isRead : 0有未读消息
     * lookDraft : 1可看草稿
     * isLive : 1可开直播
     */
    private String id;
    private String token;
    private String nickName;
    private String phone;
    private String headImgUrl;
    private int sex;
    private int memberGrade;
    private int vipSurplusDay;
    private int isIntelligence;
    private int type;
    private int isRead;
    private int lookDraft;
    private int isLive;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getMemberGrade() {
        return memberGrade;
    }

    public int getVipSurplusDay() {
        return vipSurplusDay;
    }

    public int getIsIntelligence() {
        return isIntelligence;
    }

    public int getType() {
        return type;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getLookDraft() {
        return lookDraft;
    }

    public int getIsLive() {
        return isLive;
    }
}
