/*
 * Lists album columns, each row showing the column title, a More button and a nested grid of its
 * albums backed by its own ClassifyItemAdapter. Tapping an album opens it through JumpUtil and
 * records tracking data in TrackerPath. Tapping More opens ZhuanJiActivity for the whole column.
 * Play requests from the nested grid are passed up to the IZhuanJiPlay that the host sets.
 */
package com.dravovel.xlyt.components.classify;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovel.xlyt.Api.classify.OldClassificationBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.module.single.ZhuanJiActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.List;

public class ClassifyContentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<OldClassificationBean.columnItem> columnlist;
    private OldClassificationBean.columnItem column;// 各个分类的内属性
    private OldClassificationBean.columnItem column1;// 给更多的坐标。
    private String titleName;// 标题type中的atypeName
    private List<OldClassificationBean.columnItem.albumDetailItem> jcArray;// 专辑列表
    /**
     * Replaced on each getView, so it only refers to the adapter of the row bound most recently.
     */
    private ClassifyItemAdapter itemAdapter;
    private String providerType;// 节目单类型
    private String label;

    public ClassifyContentAdapter(Context context,
                                  List<OldClassificationBean.columnItem> columnlist,String providerType,String label) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.columnlist = columnlist;
        this.providerType = providerType;
        this.label=label;
    }

    @Override
    public int getCount() {
        return columnlist.size();
    }

    @Override
    public Object getItem(int position) {
        return columnlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.classify_content_adapter,
                    null);
            holder.conmsg = (TextView) convertView.findViewById(R.id.classify_title_msg);// 标题中的atypeName
            holder.more = (TextView) convertView.findViewById(R.id.classify_con_more);// 点击更多
            holder.con = (AtMostGridView) convertView.findViewById(R.id.classify_content);// 整个morgridview
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The More listener reads the row from this tag, so a recycled button opens the row it now
        // shows.
        holder.more.setTag(position);// 记录position为了取内容

        jcArray = columnlist.get(position).getAlbumDetailList();
        itemAdapter =new ClassifyItemAdapter(context, jcArray);
        holder.con.setAdapter(itemAdapter);
        // pos indexes the albums of the row captured as position. The album is read again from
        // columnlist at click time, and the tracking fields are set right after the jump call.
        holder.con.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                    OldClassificationBean.columnItem.albumDetailItem jci = columnlist
                            .get(position).getAlbumDetailList().get(pos);
                    JumpUtil.jumpAlbum(context,
                            String.valueOf(jci.getAlbumId()),
                            String.valueOf(jci.getProviderId()),false);
                    TrackerPath.WHERE = 3;
                    TrackerPath.LEVEL_NAME = label;
                }
        });
        // Forwards to playZhuanJi, so setPlayZhuanJi must have been called before any play request
        // comes in, because the field is used without a null check.
        itemAdapter.setmPlayAlbum(new ClassifyItemAdapter.MPlayAlbum() {
            @Override
            public void play(OldClassificationBean.columnItem.albumDetailItem dj, View item) {
                playZhuanJi.play(dj,item);
            }
        });

        column = columnlist.get(position);
        titleName = column.getAtypeName();
        holder.conmsg.setText(titleName);

        holder.more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, binding row 2 tags the button with 2, so this reads
                // columnlist.get(2) even if the view was first made for row 0.
                int index = (Integer) v.getTag();
                column1 = columnlist.get(index);
                Intent intent = new Intent(context, ZhuanJiActivity.class);
                intent.putExtra("where", "1");// 从分类过来的
                intent.putExtra("atypeId", column1.getAtypeId());
                intent.putExtra("firstin", true);
                intent.putExtra("titleName", column1.getAtypeName());

                intent.putExtra("providerType", providerType);// 节目单类型
                // providerCode, the empty providerLogo and noshare are the same fixed values for
                // every column opened from here.
                intent.putExtra("providerCode", "-2");
                intent.putExtra("providerLogo", "");
                intent.putExtra("noshare", true);
                List<OldClassificationBean.columnItem.albumDetailItem> albums = column1.getAlbumDetailList();
                // columnId is the first album's id, and it is left out when the column has a null
                // or empty album list.
                if(albums!=null&&albums.size()>0){
                    intent.putExtra("columnId", albums.get(0).getAlbumId());
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        public TextView conmsg;
        public TextView more;
        public AtMostGridView con;
    }


    public IZhuanJiPlay getPlayZhuanJi() {
        return playZhuanJi;
    }

    public void setPlayZhuanJi(IZhuanJiPlay playZhuanJi) {
        this.playZhuanJi = playZhuanJi;
    }
    private IZhuanJiPlay playZhuanJi;
    /**
     * Implemented by the host to play an album; it receives the album and the view passed up by
     * ClassifyItemAdapter.
     */
    public  interface  IZhuanJiPlay{
        void play(OldClassificationBean.columnItem.albumDetailItem dj, View item);
    }

}
