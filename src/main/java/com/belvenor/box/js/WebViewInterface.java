package com.belvenor.box.js;

import android.webkit.JavascriptInterface;

/**
 *
 * 提供给网页端js的交互接口
 */

public class WebViewInterface {
    /**
     * 分享
     */
    @JavascriptInterface
    public void share(String type, String text, String title, String description, String thumnailUrl,String linkUrl){

    }

    /**
     * 跳转地址管理页面
     */
    @JavascriptInterface
    public void jumpToAddressManage (String json){

    }


    /**
     * 绑定成功
     */
    @JavascriptInterface
    public void onBindAccountSuccess(String json){

    }
    /**
     * 显示信息
     */
    @JavascriptInterface
    public void showInformation(String json){

    }

    /**
     * 用户信息回调成功
     */
    @JavascriptInterface
    public void onUserInfoLoaded(String json){
    }


    /**
     * 跳转到登录页
     */
    @JavascriptInterface
    public void jumpToLogin(String json){

    }

    /**
     * 跳转到论坛回帖页
     */
    @JavascriptInterface
    public void jumpToForumReplyPage(String json){
    }

    /**
     * 跳转到论坛主题页
     */
    @JavascriptInterface
    public void jumpToForumTopicPage(String json){

    }

    /**
     * 跳转到任务列表
     */
    @JavascriptInterface
    public void jumpToTaskList(String json){

    }

    /**
     * 跳转到我的
     */
    @JavascriptInterface
    public void jumpToMe(String json){

    }

    /**
     * 跳转到圈子
     */
    @JavascriptInterface
    public void jumpToCircle(String json){

    }

    /**
     * 绑定失败
     */
    @JavascriptInterface
    public void onBindAccountError(String json){

    }

    /**
     * 论坛主题菜单
     */
    @JavascriptInterface
    public void onForumTopicMenu(String json){

    }

    /**
     * 论坛评论菜单
     */
    @JavascriptInterface
    public void onForumReplyMenu(String json){

    }

    /**
     * 显示子评论编辑
     */
    @JavascriptInterface
    public void showForumSubReplyEditor(String json){

    }

    /**
     * 显示论坛评论编辑
     */
    @JavascriptInterface
    public void showForumReplyEditor(String json){

    }

    /**
     * 更新论坛主题标题
     */
    @JavascriptInterface
    public void updateForumTopicTitle(String json){

    }

}
