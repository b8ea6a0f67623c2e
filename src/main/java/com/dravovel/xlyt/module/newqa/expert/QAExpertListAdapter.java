/*
 * Turns a list of QAExpertBean into qa_item_expert_info rows, each with a checkbox, and lets at
 * most one row be selected. checkMap keeps a checked flag per row position. bindData reads it to
 * set each box, and a tap on a box updates the map and reports the chosen expert, or null, to the
 * OnExpertSelectedListener. It then redraws through notifyDataSetChanged, which fills the map with
 * false the first time it finds the map empty. Each row also shows the name, intro, a horizontal
 * tag list and a round avatar.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.List;

public class QAExpertListAdapter extends YAdapter< QAExpertBean >
{
    /**
     * Keyed by row position, not by expert. After a tap on an unchecked box, only that position is
     * true among 0 to size-1.
     */
    private HashMap< Integer, Boolean > checkMap = new HashMap<> ();
    /**
     * Called on every tap of a box, so it must be non-null whenever the boxes are clickable.
     */
    private OnExpertSelectedListener mListener;
    private String expertId;

    public QAExpertListAdapter ( final Context context, List< QAExpertBean > dataList,
                                 String expertId, final boolean checkable, OnExpertSelectedListener listener )
    {
        super ( context, dataList, R.layout.qa_item_expert_info, null );
        mListener = listener;
        this.expertId = expertId;
        this.setBinder ( new ViewBind ()
        {
            @Override
            public void bindData ( final int position, final View view, final ViewGroup parent, final boolean viewIsNull )
            {
                final QAExpertBean bean = getList ().get ( position );
                // A holder is bound afresh on every call; viewIsNull is not used.
                final ViewHolder holder = new ViewHolder ( view );

                holder.expertNameTxt.setText( bean.getExpertName () );
                holder.expertInfoTxt.setText( bean.getIntro () );

                LinearLayoutManager mLayoutManage = new LinearLayoutManager ( context );
                mLayoutManage.setOrientation( LinearLayoutManager.HORIZONTAL );
                // Spacing is added only once per RecyclerView, since recycled rows keep their
                // decorations. The gap is 3 scaled by density, e.g. 9 px at density 3.0.
                if ( holder.rvTag.getItemDecorationCount() <= 0 )
                {
                    holder.rvTag.addItemDecoration ( new SpacesItemDecoration ( ( int ) ( Screen.density * 3 ) ) );
                }
                holder.rvTag.setLayoutManager ( mLayoutManage );
                QATagAdapter qaTagAdapter = new QATagAdapter ( context, bean.getClassifyList ()  );
                holder.rvTag.setAdapter( qaTagAdapter );

                // Set visible on every bind, so the box shows whatever its default visibility in
                // the layout.
                holder.checkBox.setVisibility ( View.VISIBLE );

                // A position with no entry counts as unchecked; the null check also avoids
                // unboxing a missing value.
                if ( checkMap.get ( position ) != null && checkMap.get ( position ) )
                {
                    holder.checkBox.setChecked( true );
                }
                else
                {
                    holder.checkBox.setChecked( false );
                }

                // Example with three rows: tapping an unchecked row 1 gives {0:false, 1:true,
                // 2:false} and reports bean 1. Tapping row 1 again sets it false and reports null.
                // Tapping row 2 instead clears row 1 and checks row 2.
                holder.checkBox.setOnClickListener ( new View.OnClickListener ()
                {
                    @Override
                    public void onClick ( final View v )
                    {
                        // a position with no entry yet counts as unchecked
                        if ( !Boolean.TRUE.equals ( checkMap.get ( position ) ) )
                        {
                            // Clears every current position first, so selecting one row unticks
                            // the one chosen before.
                            for ( int i = 0; i < getList ().size (); i++ )
                            {
                                checkMap.put ( i, false );
                            }
                            checkMap.put ( position, true );

                            mListener.onExpertSelected ( getList ().get ( position ) );
                        }
                        else
                        {
                            checkMap.put ( position, false );
                            mListener.onExpertSelected ( null );
                        }
                        // Redraws all rows so that boxes cleared by the loop above also change on
                        // screen.
                        notifyDataSetChanged ();
                    }
                } );
                // When checkable is false the box stays visible but ignores taps, so it only
                // reflects checkMap. This comes after the listener, which would make it clickable
                // again.
                holder.checkBox.setClickable ( checkable );
                YPic.with ( context ).into ( holder.headImg ).resize ( 40, 40 ).shape ( YPic.Shape.CIRCLE ).placeHolder ( R.drawable.shape_corner_round_gray ).load ( bean.getExpertIcon () );
            }
        } );
    }

    /**
     * Holds one row's views, which ButterKnife looks up from the row view given to the
     * constructor.
     */
    static class ViewHolder
    {
        @Bind( R.id.head_img )
        ImageView headImg;
        @Bind( R.id.expert_name_txt )
        TextView expertNameTxt;
        @Bind( R.id.rv_tag )
        RecyclerView rvTag;
        @Bind( R.id.expert_info_txt )
        TextView expertInfoTxt;
        @Bind( R.id.checkbox )
        CheckBox checkBox;
        ViewHolder ( View view )
        {
            ButterKnife.bind ( this, view );
        }
    }

    /**
     * Seeds checkMap only while it is empty, so later refreshes keep the current selection.
     * Positions added to the list later have no entry until a tap fills the map, and they read as
     * unchecked.
     */
    @Override
    public void notifyDataSetChanged ()
    {
        if ( checkMap.size () == 0 )
        {
            for ( int i = 0; i < getList ().size (); i++ )
            {
                checkMap.put ( i, false );
            }
        }
        super.notifyDataSetChanged ();
    }

    /**
     * Receives the newly selected bean, or null when the checked box is tapped again and cleared.
     */
    public interface OnExpertSelectedListener
    {
        void onExpertSelected ( QAExpertBean bean );
    }
}
