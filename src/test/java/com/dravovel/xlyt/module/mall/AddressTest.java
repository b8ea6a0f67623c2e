package com.dravovel.xlyt.module.mall;

import static com.dravovel.xlyt.module.mall.MallTestSupport.answer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.asked;
import static com.dravovel.xlyt.module.mall.MallTestSupport.clickInLatestDialog;
import static com.dravovel.xlyt.module.mall.MallTestSupport.findText;
import static com.dravovel.xlyt.module.mall.MallTestSupport.latestDialogTexts;
import static com.dravovel.xlyt.module.mall.MallTestSupport.latestToast;
import static com.dravovel.xlyt.module.mall.MallTestSupport.nextStarted;
import static com.dravovel.xlyt.module.mall.MallTestSupport.settle;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signIn;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signOut;
import static com.dravovel.xlyt.module.mall.MallTestSupport.text;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInWith;
import static com.dravovel.xlyt.module.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.events.CreateAddressEvent;
import com.dravovel.xlyt.events.SelectAddressEvent;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mall.address.CreateAddressActivity;
import com.dravovel.xlyt.module.mall.address.MyAddressListActivity;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Addresses: listing and choosing one for an order, creating one (region from the shipped region
 * list, default switch) and editing one; the form's own checks; an order without any address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class AddressTest {

    /** Hears what the address screens post when one is saved. */
    public static class Listener {
        /**
         * Kept in posting order; the tests read index 0, so they rely on the first event posted
         * after registration.
         */
        final List<Object> heard = new ArrayList<>();

        @Subscribe
        public void onEvent(CreateAddressEvent event) {
            heard.add(event);
        }

        @Subscribe
        public void onEvent(SelectAddressEvent event) {
            heard.add(event);
        }
    }

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        signIn();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        signOut();
        useStandInServer();
    }

    /**
     * Sets the text directly, without key events; TextWatchers still run, because setText notifies
     * them.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Clicks a view the form binds with ButterKnife's @OnClick, then lets the looper run: those
     * clicks are ignored until the previous one's re-enabling has run.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the region picker and takes its first province, city and district. */
    private static void pickRegion(CreateAddressActivity create) {
        // The picker opens with its first province, city and district in place. Confirming without
        // moving them gives the 四川省成都市锦江区 that the tests expect.
        click(create, R.id.ll_address_pick);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Searches the picker dialog's whole decor view for a view that shows the text 确定.
        View ok = findText(picker.getWindow().getDecorView(), "确定");
        assertNotNull(ok);
        ok.performClick();
    }

    @Test
    public void choosesAnAddressForTheOrder() throws Exception {
        final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class,
                new Intent().putExtra("selectAddress", true)).setup().get();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Both counts are needed: the adapter may already hold two items before the rows are laid
        // out, and getChildAt below reads the laid-out rows.
        waitFor(() -> recycler.getAdapter().getItemCount() == 2 && recycler.getChildCount() == 2);
        View first = recycler.getChildAt(0);
        assertEquals("熊小听", text(first.findViewById(R.id.tv_name)));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default_tag).getVisibility());
        // Only the first address carries the default tag.
        assertEquals(View.GONE, recycler.getChildAt(1).findViewById(R.id.tv_default_tag).getVisibility());

        // choosing the second address returns it to the order
        recycler.getChildAt(1).findViewById(R.id.ll_address).performClick();
        // Choosing an address finishes the list at once, with no request, so there is no wait.
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("addr2", result.getStringExtra("addressId"));
        // The result joins the region and the street detail into one address string.
        assertEquals("重庆市重庆市渝中区解放碑步行街8号", result.getStringExtra("address"));
    }

    @Test
    public void createsADefaultAddressForTheOrder() throws Exception {
        final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class,
                new Intent().putExtra("selectAddress", true)).setup().get();
        list.findViewById(R.id.btn_address_create).performClick();
        // The list only asks to start the form; the test builds the form itself from that intent.
        Intent createIntent = nextStarted(list, CreateAddressActivity.class);
        final CreateAddressActivity create = Robolectric.buildActivity(CreateAddressActivity.class, createIntent).setup().get();
        assertEquals("新建地址", text(create, R.id.title_txt));
        type(create, R.id.et_name, "王电台");
        type(create, R.id.et_phone, "13700000003");
        pickRegion(create);
        assertEquals("四川省成都市锦江区", text(create, R.id.tv_address));
        type(create, R.id.et_address_detail, "春熙路20号3单元");
        // Switching on the default here is why the event below carries "1".
        click(create, R.id.ll_default);
        click(create, R.id.btn_save);
        // Saving goes through the server, so the form finishes only after the answer.
        waitFor(create::isFinishing);
        assertEquals("保存成功", latestToast());
        // chosen for an order: the new address goes to the order screen, and the list closes too
        SelectAddressEvent chosen = (SelectAddressEvent) listener.heard.get(0);
        assertEquals("addr3", chosen.getAddressId());
        assertEquals("1", chosen.getIsDefault());
        assertEquals("王电台", chosen.getName());
        // Region plus detail: 四川省成都市锦江区 followed by 春熙路20号3单元.
        assertEquals("四川省成都市锦江区春熙路20号3单元", chosen.getAddress());
        assertTrue(list.isFinishing());
    }

    @Test
    public void editsAnAddressFromTheList() throws Exception {
        final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class).setup().get();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getChildCount() == 2);
        // The edit icon of the second row opens the form filled with that address.
        recycler.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        Intent editIntent = nextStarted(list, CreateAddressActivity.class);
        final CreateAddressActivity edit = Robolectric.buildActivity(CreateAddressActivity.class, editIntent).setup().get();
        assertEquals("编辑地址", text(edit, R.id.title_txt));
        assertEquals("李收音", text(edit, R.id.et_name));
        assertEquals("重庆市重庆市渝中区", text(edit, R.id.tv_address));
        assertEquals("删除", text(edit, R.id.right_txt));
        type(edit, R.id.et_address_detail, "解放碑步行街9号");
        useStandInWith(new java.util.HashMap<String, String>());
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertTrue(asked.contains("mall/saveReceiveAddress"));
        // not choosing for an order: the list is told to reload
        assertTrue(listener.heard.get(0) instanceof CreateAddressEvent);
        // The reload is a fresh request that runs after the event, so it is awaited.
        waitFor(() -> asked.contains("mall/getReceiveAddressList"));
    }

    @Test
    public void deletesAnAddressOnceConfirmed() throws Exception {
        // Only addressId and realName are passed; with addressId the form opens in edit mode, with
        // 删除 in its title bar.
        Intent intent = new Intent().putExtra("addressId", "addr2").putExtra("realName", "李收音");
        final CreateAddressActivity edit = Robolectric.buildActivity(CreateAddressActivity.class, intent).setup().get();
        useStandInWith(new java.util.HashMap<String, String>());
        edit.findViewById(R.id.right_txt).performClick();
        // The dialog shows the question, then the cancel button, then the confirm button.
        assertEquals(Arrays.asList("确定删除该地址？", "取消", "确定"), latestDialogTexts());
        clickInLatestDialog("确定");
        waitFor(edit::isFinishing);
        assertTrue(asked.contains("mall/delReceiveAddress"));
    }

    @Test
    public void theFormShowsItsOwnMessagesAndSendsNothingUntilComplete() throws Exception {
        final CreateAddressActivity create = Robolectric.buildActivity(CreateAddressActivity.class).setup().get();
        useStandInWith(new java.util.HashMap<String, String>());
        // an empty form: the save button stays grey and does nothing
        click(create, R.id.btn_save);
        // Lets any request the click might have started go out before asked is checked.
        settle();
        assertFalse(asked.contains("mall/saveReceiveAddress"));

        // A name of one character is below the 2-character minimum, so the name check is the one
        // that fires.
        type(create, R.id.et_name, "王");
        type(create, R.id.et_phone, "13700000003");
        pickRegion(create);
        type(create, R.id.et_address_detail, "春熙路20号");
        click(create, R.id.btn_save);
        assertEquals("收货人姓名长度需要在2-25字符之间", latestToast());

        type(create, R.id.et_name, "王电台");
        // Seven digits fail the phone check while the name now passes.
        type(create, R.id.et_phone, "1370000");
        click(create, R.id.btn_save);
        assertEquals("请输入正确的手机号码", latestToast());

        type(create, R.id.et_phone, "13700000003");
        // Three characters are below the detail's 5-character minimum.
        type(create, R.id.et_address_detail, "春熙路");
        click(create, R.id.btn_save);
        assertEquals("详细信息长度需要在5-120字符之间", latestToast());
        settle();
        assertFalse(asked.contains("mall/saveReceiveAddress"));
        // spaces are not taken
        ((EditText) create.findViewById(R.id.et_name)).getText().append(" ");
        assertEquals("王电台", text(create, R.id.et_name));
    }

    @Test
    public void anOrderWithoutAddressAsksForOne() throws Exception {
        // The default-address answer succeeds but carries no address, so the order has none.
        useStandInWith(answer("mall/getDefaultReceiveAddress", "{\"rt\":1,\"des\":\"success\"}"));
        final CheckOrderActivity check = Robolectric.buildActivity(CheckOrderActivity.class,
                new Intent().putExtra("mallType", 0).putExtra("goodsId", "g101").putExtra("skuId", "sku1121")).setup().get();
        // Waiting for the total as well means both the address request and the order request have
        // been answered.
        waitFor(() -> check.findViewById(R.id.layout_create_address).getVisibility() == View.VISIBLE
                && "¥308.80".equals(text(check, R.id.tv_total_price)));
        assertEquals(View.GONE, check.findViewById(R.id.layout_address).getVisibility());
        check.findViewById(R.id.tv_commit).performClick();
        assertEquals("未添加收货地址", latestToast());
        settle();
        // Refused on the client side: no order number is requested.
        assertFalse(asked.contains("mall/createGoodsOrderNo"));
        check.findViewById(R.id.layout_create_address).performClick();
        // The create-address row starts the form for a result, unlike the list, which uses
        // nextStarted.
        assertEquals(CreateAddressActivity.class.getName(),
                shadowOf(check).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
