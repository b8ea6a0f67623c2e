/*
 * Turns a list of QAExpertBean into rows of the item_expert_list layout through YAdapter's
 * ViewBind callback. For each position, bindData binds a new ViewHolder to the row view and fills
 * in the expert's name and intro. It also sets up a horizontal RecyclerView of tags from the
 * expert's classify list and loads the round avatar. Finally it makes the whole row open
 * QANewExpertMainActivity with the expert's id. Rows are read by position through getList.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.qa.model.QAExpertBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;

import java.util.List;

public class ExpertListAdapter extends YAdapter< QAExpertBean >
{
    public ExpertListAdapter ( final Context context, List< QAExpertBean > dataList )
    {
        super ( context, dataList, R.layout.item_expert_list, null );
        this.setBinder ( new ViewBind ()
        {
            @Override
            public void bindData ( final int position, final View view, final ViewGroup parent, final boolean viewIsNull )
            {
                final QAExpertBean bean = getList ().get ( position );
                // A holder is bound afresh on every call, whether or not the view is recycled;
                // viewIsNull is not used.
                final ViewHolder holder = new ViewHolder ( view );

                holder.expertNameTv.setText( bean.getExpertName () );
                holder.expertInfoTv.setText( bean.getIntro () );

                // A new LinearLayoutManager is created on each bind, because a layout manager can
                // be attached to only one RecyclerView at a time.
                LinearLayoutManager mLayoutManage = new LinearLayoutManager ( context );
                mLayoutManage.setOrientation( LinearLayoutManager.HORIZONTAL );
                // Recycled row views keep their decorations, so the spacing is added only when
                // none exist; otherwise it would grow with each rebind. The gap is 3 scaled by
                // density, e.g. 6 px at density 2.0.
                if ( holder.rvTag.getItemDecorationCount() <= 0 )
                {
                    holder.rvTag.addItemDecoration ( new SpacesItemDecoration ( ( int ) ( Screen.density * 3 ) ) );
                }
                holder.rvTag.setLayoutManager ( mLayoutManage );
                QATagAdapter qaTagAdapter = new QATagAdapter ( context, bean.getClassifyList ()  );
                holder.rvTag.setAdapter( qaTagAdapter );

                YPic.with ( context ).into ( holder.headImg ).resize ( 42, 42 ).shape ( YPic.Shape.CIRCLE ).placeHolder ( R.drawable.qa_ic_expert_head_default ).load ( bean.getExpertIcon () );
                YPic.with ( context ).into ( holder.headImg ).resize ( 42, 42 ).shape ( YPic.Shape.CIRCLE ).placeHolder ( R.drawable.qa_ic_expert_head_default ).load ( bean.getExpertIcon () );

                // The listener captures this row's bean, so a tap opens the expert the row shows
                // now. Rebinding a recycled view replaces the listener.
                holder.rootView.setOnClickListener ( new View.OnClickListener ()
                {
                    @Override
                    public void onClick ( final View view )
                    {
                        String expertId = bean.getExpertId ();
                        context.startActivity ( new Intent( context, QANewExpertMainActivity.class )
                                .putExtra( "expertId", expertId )
                        );
                    }
                } );
            }
        } );
    }

    /**
     * Holds one row's views, which ButterKnife looks up from the row view given to the
     * constructor.
     */
    static class ViewHolder
    {
        @Bind( R.id.root_view_expert )
        RelativeLayout rootView;
        @Bind( R.id.iv_head )
        ImageView headImg;
        @Bind( R.id.tv_expert_name )
        TextView expertNameTv;
        @Bind( R.id.rv_tag )
        RecyclerView rvTag;
        @Bind( R.id.tv_expert_info )
        TextView expertInfoTv;
        ViewHolder ( View view )
        {
            ButterKnife.bind ( this, view );
        }
    }

    /**
     * Adds nothing to YAdapter's refresh.
     */
    @Override
    public void notifyDataSetChanged ()
    {
        super.notifyDataSetChanged ();
    }
}
