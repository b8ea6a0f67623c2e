/*
 * Shows a list of experts. onCreate inflates the layout, binds the views, sets the header title
 * and then asks QAApi for the expert list. The order matters: ButterKnife.bind must run after
 * setContentView, or listView is not found. When the callback reports success with a non-null
 * list, the shared expertList is refilled and a new ExpertListAdapter is attached to the ListView.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QAExpertBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表
 */

public class ExpertListActivity extends AppActivity
{
    @Bind( R.id.list_expert )
    ListView listView;

    private ExpertListAdapter expertAdapter;
    /**
     * Kept as the same instance for the life of the activity; each response replaces its contents,
     * not the reference.
     */
    private List< QAExpertBean > expertList = new ArrayList<>  ();

    @Override
    public void onCreate ( final Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        setContentView ( R.layout.activity_expert_list );
        ButterKnife.bind ( this );

        initHead ();
        getExpertList ();
    }

    private void initHead ()
    {
        initHeader( "专家列表" );
    }

    private void getExpertList ()
    {
        new QAApi ().getExpertList ( this, new CallBack< QAExpertListBean >( ExpertListActivity.this )
        {
            @Override
            public void onNull ()
            {
                super.onNull ();
            }

            @Override
            public void onResultOk ( final QAExpertListBean result )
            {
                super.onResultOk ( result );

                // A null content list leaves the screen as it was. An empty list still replaces
                // the data and shows no rows.
                if ( result.getCon () != null )
                {
                    expertList.clear();
                    expertList.addAll( result.getCon() );
                    expertAdapter = new ExpertListAdapter ( ExpertListActivity.this, expertList );
                    listView.setAdapter( expertAdapter );
                    expertAdapter.notifyDataSetChanged();
                }
            }
        } );
    }
}
