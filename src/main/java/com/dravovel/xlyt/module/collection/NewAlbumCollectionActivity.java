/*
 * Shows one collection's detail screen. onCreate reads the collection id from the intent, finds
 * the views and then asks CollectionApi for the detail. The callback fills the cover, name and
 * introduction, then builds one tab per album. Each tab holds a NewSongListFragment that gets the
 * pager, its index, the collection's readers and the album's ids. The fragments and titles lists
 * back the pager adapter, which reads them by position.
 */
package com.dravovel.xlyt.module.collection;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.collection.CollectionApi;
import com.dravovel.xlyt.Api.collection.NewAlbumCollectionBean;
import com.dravovel.xlyt.Api.collection.ReaderBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.view.AutoHeightViewPager;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合辑详情: the collection's cover and introduction, then one tab per album with its programs and
 * the collection's readers.
 */
public class NewAlbumCollectionActivity extends AppActivity {
    /**
     * Comes from the "collectionId" intent extra and is null when the extra is missing; it is sent
     * with the request and passed to every album fragment.
     */
    private String collectionId;
    private ImageView ivCover;
    private TextView tvName;
    private TextView tvIntro;
    private TabLayout tabLayout;
    private AutoHeightViewPager viewPager;
    /**
     * fragments and titles are parallel lists, so index i in each belongs to the same album; the
     * adapter's getItem and getPageTitle depend on that.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_album_collection);
        collectionId = getIntent().getStringExtra("collectionId");
        initHeader("合辑详情");
        // playBtnView is not declared here, so the field comes from AppActivity and is filled from
        // this layout.
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIntro = (TextView) findViewById(R.id.tv_intro);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (AutoHeightViewPager) findViewById(R.id.view_pager);
        // The request starts only after every view is found, because its callback writes into
        // them.
        initData();
    }

    private void initData() {
        new CollectionApi().getCollectionDetail(this, collectionId, new AppCallBack<NewAlbumCollectionBean>(this) {
            @Override
            public void onResultOk(NewAlbumCollectionBean result) {
                super.onResultOk(result);
                // The header is filled only when the detail object is present, but the albums are
                // still shown either way.
                if (result.getObject() != null) {
                    tvName.setText(result.getObject().getCollectionName());
                    tvIntro.setText(result.getObject().getCollectionIntro());
                    YPic.with(NewAlbumCollectionActivity.this)
                            .into(ivCover)
                            .resize(YPic.screenWidth, 160)
                            .placeHolder(R.drawable.default_play)
                            .load(result.getObject().getCollectionCover());
                }
                showAlbums(result);
            }
        });
    }

    private void showAlbums(NewAlbumCollectionBean result) {
        // With no albums the pager gets no adapter at all, so no tabs appear.
        if (result.getAlbumList() == null || result.getAlbumList().size() == 0) {
            return;
        }
        // One copy of the reader list is made and the same instance goes to every album fragment;
        // a missing reader list gives an empty list.
        ArrayList<ReaderBean> readers = new ArrayList<>();
        if (result.getReaderList() != null) {
            readers.addAll(result.getReaderList());
        }
        // Both lists are cleared so that a repeated result replaces the tabs instead of adding to
        // them.
        fragments.clear();
        titles.clear();
        for (int i = 0; i < result.getAlbumList().size(); i++) {
            NewAlbumCollectionBean.AlbumItem album = result.getAlbumList().get(i);
            titles.add(album.getColumnName());
            fragments.add(NewSongListFragment.getInstance(viewPager, i, readers, result.getSectionName(),
                    collectionId, album.getColumnId(), album.getColumnName()));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The off-screen limit equals the page count, so every album page stays alive; with 3
        // albums the limit is 3 and no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // This runs after setAdapter, so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
