/*
 * Shows a community web page in a WebView and bridges it to native menus, popups and actions. Page
 * script calls the interface registered as ShareArticle. Those calls parse JSON into beans held in
 * fields, then open popups on the UI thread. Menu choices call the presenter, whose results come
 * back through the view callbacks below; these update the cached bean, reload the page, run a
 * script or open another screen. The start URL is read in onCreate and gets type=app appended in
 * initWebView. After each page load the login token is pushed into the page only when the page's
 * scheme, host and port match that start URL.
 */
package com.belvenor.box.info.gamecommunity.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.bean.ResultTopicCollection;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.bean.ResultTopicDetailMenu;
import com.belvenor.box.bean.ResultTopicReply;
import com.belvenor.box.bean.ResultTopicReplyInfo;
import com.belvenor.box.bean.ResultTopicReplyMenu;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.js.WebViewInterface;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.view.popup.ReplyReplyPopup;
import com.belvenor.box.view.popup.SelectTopicMenuPopup;
import com.belvenor.box.view.popup.TopicReplyPopup;

/**
 * 交流讨论 Web 视图
 */
public class GameCommunityWebViewFragment extends BaseFragment implements GameCommunityWebViewContract.GameCommunityView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.srl_webView)
    SwipeRefreshLayout srlWebView;
    /**
     * Argument key under which newInstance stores the URL that onCreate reads back.
     */
    public static final String URL_KEY = "KEY_URL";
    /**
     * Starts as the argument value, gains the type=app parameter in initWebView, and is the
     * reference origin that syncToken compares against.
     */
    private String url;
    private TopicReplyPopup replyPopup;
    private SelectTopicMenuPopup topicMenuPopup;
    private SelectTopicMenuPopup replyMenuPopup;
    private ReplyReplyPopup replyReplyPopup;

    private Unbinder unbinder;
    /**
     * Last topic menu bean sent by the page; the topic menu listener and the collection, lock and
     * delete callbacks read it.
     */
    private ResultTopicDetailMenu topicDetailMenu;
    /**
     * Last reply menu bean from the page; showReplyMenu and onReplyDeleted read its id.
     */
    private ResultTopicReplyMenu replyMenu;
    /**
     * Reply target parsed in showForumSubReplyEditor and handed to the sub-reply popup.
     */
    private ResultTopicReplyInfo replyInfo;
    private GameCommunityPresenter presenter;

    /**
     * Name under which page script reaches jsInterface.
     */
    public static final String SHARE_ARTICLE_INTERFACE = "ShareArticle";
    /**
     * Asks the page for its topic info when the more button is tapped before any topic menu bean
     * has arrived.
     */
    public static final String GET_TOPIC_INFO_SCRIPT = "javascript:GetTopicInfo()";
    /**
     * Script prefix; onReplyDeleted appends the reply id in parentheses.
     */
    public static final String REPLY_DELETE_SCRIPT = "javascript:OnReplyDelete";

    /**
     * Overwritten in onCreate; decides the title text and whether the more button may appear.
     */
    private boolean isArticlePage = true;

    public static GameCommunityWebViewFragment newInstance(String url) {
        GameCommunityWebViewFragment fragment = new GameCommunityWebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set through newInstance.
        url = getArguments().getString(URL_KEY);
        // A URL containing the article page path with an id query counts as an article page; an
        // empty or any other URL gives false. This runs before type=app is appended, which does
        // not affect the check.
        isArticlePage = !TextUtils.isEmpty(url) && url.contains("https://community.example/box-h5/forum_article.html?id=");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_game_community_webview, null);
        unbinder = ButterKnife.bind(this, view);
        // 初始化 Web 视图
        initWebView();
        return view;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Created before the page loads, so the presenter exists before any bridge call or menu
        // choice can use it.
        presenter = new GameCommunityPresenter(this);
        // Example: a URL ending in ?id=7 becomes ?id=7&type=app, and one without a query gets
        // ?type=app; an empty URL is left unchanged.
        if (!TextUtils.isEmpty(url))
            if (url.contains("?"))
                url += "&type=app";
            else url += "?type=app";
        // The spinner stays on until onPageFinished; jumpToLogin refuses to act while it is still
        // showing.
        srlWebView.setRefreshing(true);
        if (isArticlePage) tvTitle.setText(R.string.topic_detail);
        else {
            tvTitle.setText(R.string.detail);
            // Hidden on non-article pages; onUserInfoLoaded makes it visible only when
            // isArticlePage is true.
            ivMore.setVisibility(View.INVISIBLE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mixed-content mode exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Registered before loadUrl so the first page can already call the bridge.
        webView.addJavascriptInterface(jsInterface, SHARE_ARTICLE_INTERFACE);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Null check because the page may finish after onDestroyView has cleared the bound
                // views.
                if (srlWebView != null)
                    srlWebView.setRefreshing(false);
                // Runs after every finished load, including reloads and links followed inside the
                // WebView; syncToken itself skips pages from another origin.
                syncToken();
            }
        });
        srlWebView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A reload ends in onPageFinished again, which stops the spinner and pushes the
                // token once more.
                webView.reload();
            }
        });
    }

    /**
     * The popup position picks the action: 0 favorite, 1 opens InfoActivity with type 1 and the
     * topic id, 2 loads the detail (answered in openTopicInfo), 3 deletes after confirmation, 4
     * locks and 5 unlocks. The token is read at tap time, and an empty token opens the login
     * screen instead.
     */
    private void showTopicMenu() {
        // A new popup is built on each call and kept in the field so the back key handler can
        // dismiss it.
        topicMenuPopup = new SelectTopicMenuPopup(activity);
        new XPopup.Builder(activity).offsetY(-30).asCustom(topicMenuPopup);
        topicMenuPopup.setOnSelectMenuListener(new SelectTopicMenuPopup.OnSelectMenuListener() {
            @Override
            public void onMenuSelected(int position) {
                String token = AccountPrefs.getInstance().getToken();
                String topicId = topicDetailMenu.getId() + "";
                if (TextUtils.isEmpty(token)) {
                    MeActivity.start(activity, MeActivity.SELECT_LOGIN);
                } else {
                    if (position == 0) {
                        presenter.favoriteTopic(topicId, token);
                    } else if (position == 1) {
                        InfoActivity.startWithId(activity, 1, topicDetailMenu.getId());
                    } else if (position == 2) {
                        presenter.loadTopicDetail(topicId);
                    } else if (position == 4) {
                        presenter.lockTopic(topicId, token);
                    } else if (position == 5) {
                        presenter.unlockTopic(topicId, token);
                    } else if (position == 3) { // 删除
                        // Deletion runs only after the dialog is confirmed; the presenter reports
                        // success through onTopicDeleted.
                        new AlertDialog.Builder(activity).setTitle(R.string.delete_or_not)
                                .setMessage(R.string.delete_tips)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.deleteTopic(topicId, token);
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                    }
                }
            }
        });
        // Hands the last parsed menu bean to the popup before it is shown.
        topicMenuPopup.setTopicMenuBean(topicDetailMenu);
        topicMenuPopup.show();
    }

    /**
     * The page's JSON goes to the popup unparsed, together with the presenter; a successful submit
     * returns through onReplySubmitted.
     */
    private void showReplyEditor(String json) {
        replyPopup = new TopicReplyPopup(activity, json, presenter);
        // Touches outside do not close this editor; the back key handler or the popup itself
        // closes it.
        new XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(replyPopup);
        replyPopup.show();
    }

    /**
     * Only positions 1 (InfoActivity with type 2 and the reply id) and 3 (delete after
     * confirmation) act here; other positions do nothing once the token check passes.
     */
    private void showReplyMenu() {
        replyMenuPopup = new SelectTopicMenuPopup(activity);
        new XPopup.Builder(activity).offsetY(-30).asCustom(replyMenuPopup);
        replyMenuPopup.setOnSelectMenuListener(new SelectTopicMenuPopup.OnSelectMenuListener() {
            @Override
            public void onMenuSelected(int position) {
                String token = AccountPrefs.getInstance().getToken();
                String replyId = replyMenu.getId() + "";
                if (TextUtils.isEmpty(token)) {
                    MeActivity.start(activity, MeActivity.SELECT_LOGIN);
                } else {
                    if (position == 1) {
                        InfoActivity.startWithId(activity, 2, replyMenu.getId());
                    } else if (position == 3) { //删除
                        new AlertDialog.Builder(activity).setTitle(R.string.delete_or_not)
                                .setMessage(R.string.delete_tips)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.deleteReply(replyId, token);
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                    }
                }
            }
        });
        replyMenuPopup.setReplyMenuBean(replyMenu);
        replyMenuPopup.show();
    }

    /**
     * Uses the replyInfo parsed just before; onSubReplySubmitted dismisses this popup and reloads
     * the page.
     */
    private void showSubReplyEditor() {
        replyReplyPopup = new ReplyReplyPopup(activity, replyInfo, presenter);
        new XPopup.Builder(activity).asCustom(replyReplyPopup);
        replyReplyPopup.show();
    }

    /**
     * Bridge methods are called by the WebView off the UI thread, so view work is posted with
     * runOnUiThread. Beans are assigned before the post, so the posted code sees the new value.
     */
    private WebViewInterface jsInterface = new WebViewInterface() {
        @JavascriptInterface
        @Override
        public void jumpToLogin(String data) {
            // Login opens only after the page has finished loading; otherwise a toast asks the
            // user to wait.
            if (!srlWebView.isRefreshing()) {
                MeActivity.start(activity, MeActivity.LOGIN);
            } else ToastUtil.showToast(R.string.please_wait_loading_complete);
        }

        @JavascriptInterface
        @Override
        public void onForumTopicMenu(String data) {
            if (!TextUtils.isEmpty(data)) {
                // Empty data is ignored and the previous bean, if any, is kept.
                topicDetailMenu = new Gson().fromJson(data, ResultTopicDetailMenu.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTopicMenu();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void onForumReplyMenu(String data) {
            if (!TextUtils.isEmpty(data)) {
                replyMenu = new Gson().fromJson(data, ResultTopicReplyMenu.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReplyMenu();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void showForumReplyEditor(String data) {
            if (!TextUtils.isEmpty(data))
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReplyEditor(data);
                    }
                });
        }

        @JavascriptInterface
        @Override
        public void jumpToForumReplyPage(String data) {
            // The data is appended to the reply page URL as the id without any check, and the page
            // opens in a new InfoActivity.
            String url = "https://community.example/box-h5/forum_reply.html?id=" + data;
            InfoActivity.startWithUrl(activity, url);
        }

        @JavascriptInterface
        @Override
        public void showForumSubReplyEditor(String data) {
            if (!TextUtils.isEmpty(data)) {
                replyInfo = new Gson().fromJson(data, ResultTopicReplyInfo.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSubReplyEditor();
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void jumpToForumTopicPage(String data) {
            String url = "https://community.example/box-h5/forum_article.html?id=" + data;
            InfoActivity.startWithUrl(activity, url);
        }

        @JavascriptInterface
        @Override
        public void updateForumTopicTitle(String data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The data is a JSON string literal, so Gson strips its quotes and escapes;
                    // for example "\"Hello\"" becomes Hello.
                    tvTitle.setText(new Gson().fromJson(data, String.class));
                }
            });
        }

        @JavascriptInterface
        @Override
        public void onUserInfoLoaded(String data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The more button appears only on article pages and only after the page
                    // reports user info; the null check covers views already unbound.
                    if (ivMore != null && isArticlePage)
                        ivMore.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_more:
                // With no cached menu bean, the page is asked for it. On API 19+ the script's
                // return value is passed to onForumTopicMenu as if the page had called it; below
                // that the script runs via loadUrl and no value comes back here.
                if (topicDetailMenu == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(GET_TOPIC_INFO_SCRIPT, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                onTopicInfoReceived(value);
                            }

                            public void onTopicInfoReceived(String value) {
                                jsInterface.onForumTopicMenu(value);
                            }
                        });
                    } else webView.loadUrl(GET_TOPIC_INFO_SCRIPT);
                } else {
                    // Reuses the cached bean without asking the page again.
                    showTopicMenu();
                }
                break;
        }
    }

    /**
     * Back is consumed in this order: open topic menu, open reply editor, then WebView history;
     * false lets the caller handle it.
     */
    @Override
    public boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (topicMenuPopup != null
                    && topicMenuPopup.isShow()) {
                topicMenuPopup.dismiss();
                return true;
            }
            if (replyPopup != null && replyPopup.isShow()) {
                replyPopup.dismiss();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the reply editor receives every result.
        if (replyPopup != null)
            replyPopup.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with result 1002 pushes the token again, and with result 1005 reloads the
        // page; other codes only lead to the keyboard hide below.
        if (1001 == requestCode) {
            if (1002 == resultCode) syncToken();
            else if (1005 == resultCode) webView.reload();
        }
        // After any result, the keyboard is hidden 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(activity);
                    }
                });
            }
        }, 300);
    }

    @Override
    public void onCollectionChanged(ResultTopicCollection.DataBean data) {
        // Keeps the cached bean in step so the next menu opened from it shows the new favorite
        // state.
        topicDetailMenu.setFavorited(data.isFavorited());
        if (data.isFavorited())
            ToastUtil.showToast(R.string.collection_success);
        else
            ToastUtil.showToast(R.string.collection_cancel_success);
    }

    @Override
    public void onTopicLocked() {
        // Updates the cached lock state and reloads the page.
        topicDetailMenu.setLocked(true);
        webView.reload();
        ToastUtil.showToast(R.string.close_reply_success);
    }

    @Override
    public void onTopicUnlocked() {
        topicDetailMenu.setLocked(false);
        webView.reload();
        ToastUtil.showToast(R.string.allow_reply_success);
    }

    @Override
    public void onTopicDeleted() {
        ToastUtil.showToast(R.string.delete_success);
        // Announces the deleted topic id, then closes the hosting activity.
        AppUtils.notifyTopicDeleted(topicDetailMenu.getId());
        activity.finish();
    }

    @Override
    public void onReplyDeleted() {
        ToastUtil.showToast(R.string.delete_success);
        // Example: reply id 42 gives javascript:OnReplyDelete(42), which runs in the page so it
        // can drop that reply.
        String script = REPLY_DELETE_SCRIPT + "(" + replyMenu.getId() + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else
            webView.loadUrl(script);
    }

    @Override
    public void openTopicInfo(ResultCommunityDetail.DataBean community, ResultTopicDetail.DataBean topic) {
        InfoActivity.startWithTopic(activity, community, topic);
    }

    @Override
    public void onReplySubmitted(ResultTopicReply.DataBean dataBean) {
        KeyboardUtil.hideKeyboard(activity);
        ToastUtil.showToast(R.string.reply_success_tips);
        // Clears the editor, then opens the new reply's page with its id and &token= plus the
        // current token in the query.
        replyPopup.onDiscard();
        String token = "&token=" + AccountPrefs.getInstance().getToken();
        String url = "https://community.example/box-h5/forum_reply.html?id=" + dataBean.getId() + token;
        InfoActivity.startWithUrl(activity, url);
    }

    @Override
    public void onSubReplySubmitted() {
        ToastUtil.showToast(R.string.reply_success_tips);
        replyReplyPopup.dismiss();
        webView.reload();
    }

    // 将登录令牌传给页面
    private void syncToken() {
        // Returns early when the views are unbound or the current page does not share the start
        // URL's origin.
        if (webView == null || !isSameOriginAsStartPage(webView.getUrl())) return;
        String uid = AccountPrefs.getInstance().getToken();
        // Example: token abc gives app.setToken("abc"); the same call runs through
        // evaluateJavascript on API 19+ and through loadUrl below that.
        String function = "(\"" + uid + "\")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:app.setToken" + function, null);
        } else
            webView.loadUrl("javascript:app.setToken" + function);
    }

    private boolean isSameOriginAsStartPage(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) return false;
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getPort() == page.getPort();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the null checks above guard callbacks that arrive later.
        unbinder.unbind();
    }
}
