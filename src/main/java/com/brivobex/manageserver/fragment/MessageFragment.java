/*
 * Shows the server's message list in a pull-to-refresh list and opens a tapped message's link in
 * WebViewActivity. getMsg is the single loader. onResume, a swipe, a NotificationEvent and a
 * regained connection all call it. Each successful response replaces the RecyclerView's adapter
 * with a new one built over that response's list. The connectivity receiver is registered in
 * onViewCreated and unregistered in onDestroy, so those two calls have to stay paired.
 */
package com.brivobex.manageserver.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.common.base.BaseFragment;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.event.NotificationEvent;
import com.brivobex.manageserver.model.GlideApp;
import com.brivobex.manageserver.model2.MsgListModel;
import com.brivobex.manageserver.receiver.NetBroadcastReceiver;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements NetBroadcastReceiver.NetConnectedListener {

    private RecyclerView rv;
    private SwipeRefreshLayout srl;
    private List<String> title_1 = Arrays.asList("投诉系统", "环卫监测平台", "报警柱系统", "办公系统", "景区监控", "考勤系统", "协同办公", "景区运营");
    private List<Integer> pic_id_1 = Arrays.asList(R.mipmap.ic_m_tsxt, R.mipmap.ic_m_hwjcpt, R.mipmap.ic_m_bjzxt, R.mipmap.ic_m_bgxt, R.mipmap.ic_m_jqjk, R.mipmap.ic_m_kqxt, R.mipmap.ic_m_xtbg, R.mipmap.ic_m_jqyy);

    BaseQuickAdapter<MsgListModel, BaseViewHolder> baseQuickAdapter;

    @Override
    protected int getLayoutId() {
        // Each call to getLayoutId also changes the host activity's window. The keyboard starts
        // hidden, and the window resizes when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.fragment_message;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv = view.findViewById(R.id.rv);
        srl = view.findViewById(R.id.srl);
        // The spinner is switched on before any data arrives, and only the onComplete of getMsg's
        // subscriber switches it off.
        srl.setRefreshing(true);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMsg();

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));


        // Connectivity changes reach netContent through this receiver. It is registered on the
        // fragment's context and removed from the same context in onDestroy.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver.setNetConnectedListener(this);
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMsg();
    }

    /**
     * Fetches the list with the app token and builds a new adapter from each result, so nothing is
     * merged across calls. When calls overlap, each sets its own adapter and the last response to
     * arrive is what stays on screen.
     */
    private void getMsg() {
        getHttpService2().getMsgList(MSApp.get().getToken())
                .compose(apply())
                .subscribe(new BaseSubscriber<List<MsgListModel>>() {
                    @Override
                    protected void onDoNext(final List<MsgListModel> listModelList) {
                        rv.setAdapter(baseQuickAdapter = new BaseQuickAdapter<MsgListModel, BaseViewHolder>(R.layout.list_item_messge, listModelList) {
                            @Override
                            protected void convert(BaseViewHolder helper, MsgListModel item) {
                                helper.setText(R.id.textView, item.getTitle());
                                helper.setText(R.id.textView2, item.getContent());
                                // A time such as "10:05:30.0" is shown as "10:05:30". A value
                                // without the ".0" ending is shown unchanged.
                                helper.setText(R.id.textView3, item.getCreateTime().endsWith(".0") ? item.getCreateTime().replace(".0", "") : item.getCreateTime());
                                // An unread item (isread 0) shows the textView23 marker. Any other
                                // value uses INVISIBLE rather than GONE, so the row keeps the
                                // marker's space and its layout does not shift.
                                helper.getView(R.id.textView23).setVisibility(item.getIsread() == 0 ? View.VISIBLE : View.INVISIBLE);
                                GlideApp.with(MessageFragment.this.getContext()).load(item.getPicUrl()).into(((ImageView) helper.getView(R.id.imageView)));
                            }
                        });
                        // The position indexes listModelList from this same response, which is the
                        // list the adapter shows, so the tapped row and its link stay aligned.
                        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                        .putExtra("url", listModelList.get(position).getLinkUrl())
                                );

                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the spinner that was started in onViewCreated or by a swipe.
                        srl.setRefreshing(false);

                    }
                });
    }

    /**
     * Runs when EventBus delivers a NotificationEvent, and reloads so a new message appears
     * without a manual refresh.
     */
    @Subscribe
    public void notification(NotificationEvent event) {

        getMsg();
    }

    NetBroadcastReceiver receiver = new NetBroadcastReceiver();

    @Override
    public void netContent(boolean netWorkState) {
        // Only a connected state triggers a reload, and a lost connection leaves the current list
        // on screen.
        if (netWorkState) {
            getMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

}
