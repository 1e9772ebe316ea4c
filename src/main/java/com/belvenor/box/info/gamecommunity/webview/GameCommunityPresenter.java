/*
 * Presenter behind the topic web page: each method starts one request and reports through
 * GameCommunityView. Lock, unlock, delete topic, delete reply and reply-to-reply all return a
 * plain string body, so they share change(), which uses an action code to choose the success
 * callback. Collecting, loading details and replying to the topic have their own observers because
 * their replies carry data.
 */
package com.belvenor.box.info.gamecommunity.webview;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultTopicCollection;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.bean.ResultTopicReply;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;
import com.belvenor.box.util.AccountPrefs;

import io.reactivex.Observable;

/**
 * Actions of the topic page: collect, edit, lock, unlock and delete a topic, delete a reply, and the replies
 * sent from the popups (signed in as the token's user).
 */
public class GameCommunityPresenter implements ReplyCallback {

    private GameCommunityWebViewContract.GameCommunityView view;

    public GameCommunityPresenter(GameCommunityWebViewContract.GameCommunityView view) {
        this.view = view;
    }

    public void favoriteTopic(String topicId, String token) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().favoriteTopic(topicId, token), new ResultObserver<ResultTopicCollection>() {
            @Override
            protected void onSuccess(ResultTopicCollection result) {
                view.onCollectionChanged(result.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }

    /**
     * The token is read from AccountPrefs at call time, unlike favoriteTopic and the topic
     * actions, which take it from the caller.
     */
    public void loadTopicDetail(String topicId) {
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().getTopicDetail(topicId, AccountPrefs.getInstance().getToken()),
                new ResultObserver<ResultTopicDetail>() {
                    @Override
                    protected void onSuccess(ResultTopicDetail result) {
                        // The view receives the topic's forum as the community argument together
                        // with the whole topic bean.
                        view.openTopicInfo(result.getData().getForum(), result.getData());
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    /**
     * The three topic actions hit one endpoint with a verb string and differ only in that verb and
     * the action code; the code must match the switch in change(), so lock with 0 ends in
     * onTopicLocked.
     */
    public void lockTopic(String topicId, String token) {
        change(ApiClient.getInstance().getBoxApi().changeTopic("lock", topicId, token), 0);
    }

    public void unlockTopic(String topicId, String token) {
        change(ApiClient.getInstance().getBoxApi().changeTopic("unlock", topicId, token), 1);
    }

    public void deleteTopic(String topicId, String token) {
        change(ApiClient.getInstance().getBoxApi().changeTopic("delete", topicId, token), 2);
    }

    public void deleteReply(String replyId, String token) {
        // Replies are deleted through their own endpoint but still end in change() with code 3,
        // giving onReplyDeleted.
        change(ApiClient.getInstance().getBoxApi().deleteReply(replyId, token), 3);
    }

    @Override
    public void submitTopicReply(String userId, String topicId, String html) {
        // The token is read from AccountPrefs; the created reply's DataBean goes to
        // onReplySubmitted.
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().replyTopic(topicId, AccountPrefs.getInstance().getToken(), html),
                new ResultObserver<ResultTopicReply>() {
                    @Override
                    protected void onSuccess(ResultTopicReply result) {
                        view.onReplySubmitted(result.getData());
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    @Override
    public void submitReplyReply(String userId, String replyId, String content) {
        // A reply to a reply returns only a string, so it goes through change() with code 4 and
        // ends in onSubReplySubmitted, the token again taken from AccountPrefs.
        change(ApiClient.getInstance().getBoxApi().replyReply(replyId, AccountPrefs.getInstance().getToken(), content), 4);
    }

    /**
     * @param action 0 锁定, 1 解锁, 2 删除帖子, 3 删除回复, 4 回复回复
     */
    private void change(Observable<ResultContent<String>> request, final int action) {
        // Every change action shares this observer, and a failure shows the server message
        // whatever the action.
        RxUtil.subscribeResult(request, new ResultObserver<ResultContent<String>>() {
            @Override
            protected void onSuccess(ResultContent<String> result) {
                switch (action) {
                    case 0:
                        view.onTopicLocked();
                        break;
                    case 1:
                        view.onTopicUnlocked();
                        break;
                    case 2:
                        view.onTopicDeleted();
                        break;
                    case 3:
                        view.onReplyDeleted();
                        break;
                    // Code 4 and any code not listed above fall through to onSubReplySubmitted, so
                    // a new action needs its own case before default.
                    default:
                        view.onSubReplySubmitted();
                        break;
                }
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }
}
