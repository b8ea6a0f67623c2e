/*
 * Fetches the game list with a direct POST to BaseAddr + "/game/list" and shows it through the
 * inner GameAdapter, which reads gameList. onCreate connects the list and its click handler and
 * then calls getGameList. A tap opens MusicHtmlActivity with the game's play URL, its name as the
 * page title and the type extra "4".
 */
package com.dravovel.xlyt.components.discovery.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表: tapping a game opens its page.
 */
public class GameListActivity extends AppActivity {
    /**
     * Set to this activity in onCreate, then used by the adapter, the intent and the request.
     */
    private Context context;
    private ListView listView;
    /**
     * Shared by the adapter and the click handler, and rebuilt on every successful response.
     */
    private List<GameListBean.GameItem> gameList = new ArrayList<>();
    private GameAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        context = this;
        initHeader("游戏");
        listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty_common_layout));
        // The inner adapter reads gameList from the activity, so no list is handed to it.
        adapter = new GameAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without header views, the position indexes gameList directly.
                GameListBean.GameItem game = gameList.get(position);
                Intent intent = new Intent(context, MusicHtmlActivity.class);
                intent.putExtra("htmlurl", game.getGamePlayUrl());
                intent.putExtra("htmltitle", game.getGameName());
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
        getGameList();
    }

    private void getGameList() {
        // The response is parsed into GameListBean. Only onResultOk is overridden, so other
        // outcomes get CallBack's own handling and leave gameList unchanged.
        YRequest.getInstance().post(context, HttpClentLinkNet.BaseAddr + "/game/list", GameListBean.class,
                HttpMap.getMap(), new CallBack<GameListBean>(context) {
                    @Override
                    public void onResultOk(GameListBean result) {
                        super.onResultOk(result);
                        // The list is cleared before the null check, so a response without con
                        // empties the list rather than keeping the old games.
                        gameList.clear();
                        if (result.getCon() != null) {
                            gameList.addAll(result.getCon());
                        }
                        // Runs in both cases, so a cleared list redraws as empty.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Every method reads gameList at the moment it is called, so the list must be changed only
     * together with notifyDataSetChanged.
     */
    private class GameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gameList.size();
        }

        @Override
        public Object getItem(int position) {
            return gameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; the child views are looked up again on each
            // bind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_game, null);
            }
            ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            GameListBean.GameItem game = gameList.get(position);
            tvName.setText(game.getGameName());
            tvContent.setText(game.getGameContent());
            // The logo is requested at 60 by 60, with default_play shown until it loads.
            YPic.with(context)
                    .into(ivLogo)
                    .resize(60, 60)
                    .placeHolder(R.drawable.default_play)
                    .load(game.getGameImg());
            return convertView;
        }
    }
}
