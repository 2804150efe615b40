/*
 * Builds a personal page with a header showing the user's name, department and avatar, a fixed
 * five-row menu and a separate button. Each entry opens a page in WebViewActivity or the settings
 * screen. The header is filled twice: first from the user info cached on MSApp when the view is
 * created, then from a server response fetched on every onResume. That response also overwrites
 * the cache, so the next view creation starts with the newer data. Menu positions are tied to the
 * row order in getData, so the click switch and that list must change together.
 */
package com.brivobex.manageserver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.SettingActivity;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.common.base.BaseFragment;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.model.GlideApp;
import com.brivobex.manageserver.model2.BasicModel2;
import com.brivobex.manageserver.model2.UserInfoModel;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {

    private ListView lv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv = view.findViewById(R.id.lv);
        // imageView6 opens a fixed page in WebViewActivity and works separately from the menu
        // list.
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("url", "http://portal.example/office/api/appMyKq"));
            }
        });
        // SimpleAdapter binds each row map by key. "text" goes to textView7, and the Integer under
        // "img_pre" is set as a drawable resource on imageView3.
        SimpleAdapter adapter = new SimpleAdapter(getContext(), getData(), R.layout.list_item_mine, new String[]{"text", "img_pre"}, new int[]{R.id.textView7, R.id.imageView3});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 open fixed pages in WebViewActivity and position 4 opens
                // SettingActivity, matching the five rows of getData in order. A row added to
                // getData without a matching case does nothing when tapped.
                switch (position) {
                    case 0:
                        getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", "http://portal.example/office/api/userinfo"));
                        break;
                    case 1:
                        getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", "http://portal.example/office/api/booklist"));
                        break;
                    case 2:
                        getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", "http://portal.example/office/api/filelist"));
                        break;
                    case 3:
                        getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("url", "http://portal.example/office/api/noticelist"));
                        break;
                    case 4:
                        getActivity().startActivity(new Intent(getContext(), SettingActivity.class));
                        break;
                }
            }
        });
        // The cached model stays null until a getUserInfo response has been stored. In that case
        // the header keeps its layout defaults until the request from onResume returns.
        if (MSApp.get().getmUserInfoModel() != null) {
            ((TextView) findViewById(R.id.textView4)).setText(MSApp.get().getmUserInfoModel().getXm());
            ((TextView) findViewById(R.id.textView5)).setText(MSApp.get().getmUserInfoModel().getDept());
            // Only headers ending in png, jpg or jpeg are loaded, and any other value leaves the
            // image view as the layout set it. endsWith is case-sensitive, so a name ending in
            // "PNG" is skipped.
            if (MSApp.get().getmUserInfoModel().getHeader().endsWith("png")
                    || MSApp.get().getmUserInfoModel().getHeader().endsWith("jpg")
                    || MSApp.get().getmUserInfoModel().getHeader().endsWith("jpeg")) {
                // The default head drawable shows while the avatar loads.
                GlideApp.with(getContext()).load(MSApp.get().getmUserInfoModel().getHeader())
                        .apply(RequestOptions.placeholderOf(getActivity().getResources().getDrawable(R.mipmap.ic_head_def)))
                        .into(((ImageView) findViewById(R.id.imageView2)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is requested on every resume, so returning from settings or a web page
        // refreshes the header.
        getUserInfo();
    }

    /**
     * Fills the header from a fresh response, then stores the data in MSApp. Unlike the cached
     * path in onViewCreated, this avatar load sets no placeholder.
     */
    private void getUserInfo() {
        getHttpService2().getUserInfo(MSApp.get().getToken()).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel2<UserInfoModel>>() {
                    @Override
                    protected void onDoNext(BasicModel2<UserInfoModel> basicModel2) {
                        ((TextView) findViewById(R.id.textView4)).setText(basicModel2.getData().getXm());
                        ((TextView) findViewById(R.id.textView5)).setText(basicModel2.getData().getDept());
                        if (basicModel2.getData().getHeader().endsWith("png")
                                || basicModel2.getData().getHeader().endsWith("jpg")
                                || basicModel2.getData().getHeader().endsWith("jpeg")) {
                            GlideApp.with(getContext()).load(basicModel2.getData().getHeader()).into(((ImageView) findViewById(R.id.imageView2)));
                        }
                        // The cache is written after the views are set. A later onViewCreated
                        // therefore shows this data before its own request finishes.
                        MSApp.get().setUserInfoModel(basicModel2.getData());
                    }

                    // Errors are silently ignored here.
                    @Override
                    protected void onResultError(String code, String msg) {
                    }
                });
    }


    /**
     * The row order here defines the menu positions handled by the click switch in onViewCreated.
     * Each row gets a new map, so no two rows share entries.
     */
    private List<? extends Map<String, ?>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("text", "个人信息");
        map.put("img_pre", R.mipmap.ic_mine_1);
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("text", "通讯录");
        map.put("img_pre", R.mipmap.ic_mine_2);
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("text", "我的文档");
        map.put("img_pre", R.mipmap.ic_mine_3);
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("text", "消息通知");
        map.put("img_pre", R.mipmap.ic_mine_4);
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("text", "系统通知");
        map.put("img_pre", R.mipmap.ic_mine_5);
        list.add(map);
        return list;
    }
}
