package com.dravovel.xlyt.module.shortAudio;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the short-audio block on the home list, one ShortAudioBlockFragment per short audio.
 * getList is the list of short audios given at construction (callers append to it themselves);
 * addAll only adds pages. "Not interested" on a page takes it and its short audio out and tells
 * the listener.
 */
public class ShortAudioBlockPageAdapter extends FragmentStatePagerAdapter {

    public interface Listener {
        void onDelete();
    }

    private final List<ShortAudioBean> list;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final Listener listener;

    public ShortAudioBlockPageAdapter(FragmentManager fm, Context context, List<ShortAudioBean> list, Listener listener) {
        super(fm);
        this.list = list == null ? new ArrayList<ShortAudioBean>() : list;
        this.listener = listener;
        addAll(this.list);
    }

    public List<ShortAudioBean> getList() {
        return list;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    /**
     * Adds a page for each short audio.
     */
    public void addAll(List<ShortAudioBean> beans) {
        if (beans == null) {
            return;
        }
        for (ShortAudioBean bean : new ArrayList<>(beans)) {
            final ShortAudioBlockFragment fragment = new ShortAudioBlockFragment();
            fragment.setData(list, bean);
            fragment.setListener(new ShortAudioBlockFragment.Listener() {
                @Override
                public void onDelete() {
                    remove(fragment);
                }
            });
            fragmentList.add(fragment);
        }
    }

    private void remove(Fragment fragment) {
        int index = fragmentList.indexOf(fragment);
        if (index < 0) {
            return;
        }
        fragmentList.remove(index);
        if (index < list.size()) {
            list.remove(index);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDelete();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
