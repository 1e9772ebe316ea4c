/*
 * Hosts three paged lists of the user's forum topics, replies and favorites under a tab strip
 * whose tabs show a title and a count. newInstance passes the starting tab index and onCreate
 * reads it. setupViews wires the ViewPager, the navigator and its adapter over the shared titles,
 * counts and fragments lists, then fills those lists. Counts start at "0" and are replaced through
 * the presenter's showCounts callback, which is requested on every resume and on message events of
 * type 2 or 3. EventBus registration is tied to the view's lifetime.
 */
package com.belvenor.box.me.community;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultMyCommunityCount;
import com.belvenor.box.event.MessageEvent;
import com.belvenor.box.me.community.collection.MyCollectionFragment;
import com.belvenor.box.me.community.reply.MyReplyFragment;
import com.belvenor.box.me.community.topic.MyTopicFragment;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AccountPrefs;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommunityFragment extends BaseFragment implements MyCommunityContract.Callback {
    public static final String KEY_INDEX_KEY = "KEY_INDEX";

    public static MyCommunityFragment newInstance(int index){
        MyCommunityFragment fragment = new MyCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX_KEY, index);
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_my_community)
    ViewPager vpMyCommunity;

    private Unbinder unbinder;

    private MyCommunityPagerAdapter pagerAdapter;
    /**
     * Shared by reference with the pager adapter. setupViews fills it only when it is empty, so a
     * rebuilt view reuses the same child fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private CommonNavigator navigator;
    private TitleNavigatorAdapter titleAdapter;
    /**
     * titles and counts are parallel lists read by position: topic, reply, favorite. They must
     * stay the same length and in this order.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> counts = new ArrayList<>();

    /**
     * Starting tab; defaults to 0, the topic page, when no argument is given.
     */
    private int index = 0;

    private CommunityCountPresenter countPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        index = getArguments().getInt(KEY_INDEX_KEY, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_my_community, null);
        unbinder = ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    private void setupViews(){
        // A new presenter is created with each view. onResume relies on it, and onResume runs
        // after onCreateView.
        countPresenter = new CommunityCountPresenter(this);
        EventBus.getDefault().register(this);

        pagerAdapter = new MyCommunityPagerAdapter(getChildFragmentManager(), fragments);
        vpMyCommunity.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        vpMyCommunity.setOffscreenPageLimit(2);

        navigator = new CommonNavigator(activity);
        titleAdapter = new TitleNavigatorAdapter(titles, counts);
        titleAdapter.setOnPagerTitleClickListener(new TitleNavigatorAdapter.OnPagerTitleClickListener() {
            @Override
            public void onPagerTitleClick(int position) {
                vpMyCommunity.setCurrentItem(position);
            }
        });
        navigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(navigator);
        // Keeps the indicator's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(magicIndicator, vpMyCommunity);

        // The fragment and these lists outlive a view rebuild. Without clearing them first, the
        // three titles and counts would be appended again.
        titles.clear();
        counts.clear();
        titles.add(AppUtils.getString(R.string.theme));
        counts.add("0");
        titles.add(AppUtils.getString(R.string.reply));
        counts.add("0");
        titles.add(AppUtils.getString(R.string.collection));
        counts.add("0");

        // This guard stops a view rebuild from adding a second set of three child fragments.
        if (fragments.isEmpty()){
            fragments.add(MyTopicFragment.newInstance());
            fragments.add(MyReplyFragment.newInstance());
            fragments.add(MyCollectionFragment.newInstance());
        }

        // Jumps to the requested tab without animation, before the notify calls below.
        vpMyCommunity.setCurrentItem(index, false);

        // All three notifies are needed: the title adapter and navigator redraw the tabs from the
        // lists, and the pager adapter picks up the fragments added above.
        titleAdapter.notifyDataSetChanged();
        navigator.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        // Only message types 2 and 3 trigger a count reload; other events are ignored.
        if (messageEvent.getType() == 2 || messageEvent.getType() == 3){
            countPresenter.loadCount(AccountPrefs.getInstance().getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        countPresenter.loadCount(AccountPrefs.getInstance().getToken());
    }

    @Override
    public void showCounts(ResultMyCommunityCount.DataBean resultData) {
        // Rebuilt in the same order as titles so that each count lines up with its tab. For
        // example, 5 topics, 12 replies and 0 favorites give "5", "12", "0".
        counts.clear();
        counts.add(String.valueOf(resultData.getForum_topic_count()));
        counts.add(String.valueOf(resultData.getForum_reply_count()));
        counts.add(String.valueOf(resultData.getForum_favorite_count()));

        titleAdapter.notifyDataSetChanged();
        navigator.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here matches the register call in setupViews, so a rebuilt view does not
        // register twice.
        EventBus.getDefault().unregister(this);

        unbinder.unbind();
    }
}
