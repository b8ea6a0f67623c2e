/*
 * Backs a shopping cart list in which each row shows a cart entry with a checkbox, a cover image,
 * its quantity and its price. Quantity changes from the minus and plus buttons or from typing go
 * into the entry's bean, and each reports the new checked total and the changed quantity through
 * OnChangeListener. Selection is kept apart from the beans in checkMap, keyed by cart id. addAll
 * seeds that map, calculateSum, isAllChecked and the counting methods read it, and the checkbox
 * click and setAllChecked write it. mode picks how rows with too little stock or an off-shelf
 * status are drawn and whether they are forced unchecked.
 */
package com.dravovel.xlyt.module.mall.shoppingCart;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.mall.ShoppingCartBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.util.FormatUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ShoppingCartAdapter extends YAdapter<ShoppingCartBean> {

    private OnChangeListener listener;
    /**
     * Selection per cart id. Most readers unbox get() directly, so every bean in the list needs an
     * entry first, which addAll provides.
     */
    private HashMap<String, Boolean> checkMap = new HashMap<String, Boolean>();
    /**
     * Read only during binding; setMode does not refresh, so a new mode shows after the next
     * notifyDataSetChanged.
     */
    private int mode = 0;//0结算，1编辑

    public interface OnChangeListener{
        //总价更新
        public void onChange(String sum);
        //商品数量更新
        public void onNumChange(String cartId, int num);
    }

    public void setMode(int m) {
        mode = m;
    }


    /**
     * Rows use one layout; all per-row state and listeners are set in the binder below, on every
     * bind of a new or reused view.
     */
    public ShoppingCartAdapter(Context context, List<ShoppingCartBean> dataList, OnChangeListener l) {
        super(context, dataList, R.layout.mall_shoppingcart_item, null);
        listener = l;
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                final ViewHolder holder;
                // A freshly inflated view gets a new holder stored as its tag; a reused view takes
                // back the holder created for it earlier.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                final ShoppingCartBean bean = getList().get(position);
                holder.tvGoodsName.setText(bean.getGoodsName());
                holder.tvOption.setText(bean.getSkuValue());

                //移除复用视图上次绑定时添加的数量监听
                if(holder.numWatcher != null){
                    // This must run before the setText below, or the text set for the new item
                    // would fire the watcher of the item this view showed before, with that item's
                    // position.
                    holder.numEdt.removeTextChangedListener(holder.numWatcher);
                }

                // A negative count only shows "1"; the bean keeps its value.
                if(bean.getBuyCount() >= 0){
                    holder.numEdt.setText(String.valueOf(bean.getBuyCount()));
                }else{
                    holder.numEdt.setText("1");
                }

                holder.tvMoney.setText("¥" + FormatUtil.getFormatMoney(bean.getAmount()));

                /**
                 * 下架，库存不足处理
                 */
                if((bean.getBuyCount() <= bean.getGoodsCount()) && ("1".equals(bean.getGoodsStatus()))) {
                    holder.tvNotEnough.setVisibility(View.GONE);
                    holder.ivCheck.setVisibility(View.VISIBLE);
                }else {
                    if(mode == 0){
                        checkMap.put(bean.getShoppingCartId(),false);
                        holder.ivCheck.setVisibility(View.INVISIBLE);
                    }else{
                        holder.ivCheck.setVisibility(View.VISIBLE);
                    }
                    holder.tvNotEnough.setVisibility(View.VISIBLE);
                }

                final ViewHolder itemHolder = holder;

                // A new watcher is made on each bind so it holds this bind's position and bean;
                // the holder keeps it so the next bind can remove it.
                holder.numWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if(getList() != null && getList().size() >= position){
                            String inputNum = editable.toString();
                            // Acts only when the text differs from the stored count, so text that
                            // already matches does nothing.
                            if(!String.valueOf(getList().get(position).getBuyCount()).equals(inputNum)){
                                if(StringUtils.isFree(inputNum)){
                                    itemHolder.numEdt.setText("1");
                                }else if((Long.parseLong(inputNum) > bean.getGoodsCount()) && (bean.getGoodsCount() != 0)){
                                    itemHolder.numEdt.setText(String.valueOf(bean.getGoodsCount()));
                                }
                                // Reads back from the field rather than inputNum so the reset or
                                // clamped value is what gets stored and reported.
                                getList().get(position).setBuyCount(Integer.valueOf(itemHolder.numEdt.getText().toString()));
                                listener.onChange(calculateSum());
                                listener.onNumChange(getList().get(position).getShoppingCartId(), getList().get(position).getBuyCount());
                            }
                        }

                    }
                };
                holder.numEdt.addTextChangedListener(holder.numWatcher);

                YPic.with(context).placeHolder(R.drawable.default_play).into(holder.ivCover).load(bean.getGoodsCover());

                // An absent entry shows as unchecked here.
                if(checkMap.get(bean.getShoppingCartId()) != null && checkMap.get(bean.getShoppingCartId())){
                    holder.ivCheck.setImageResource(R.drawable.check_select_green);
                }else {
                    holder.ivCheck.setImageResource(R.drawable.check_not_select_gray);
                }

                holder.minTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int n = bean.getBuyCount();
                        // Stops at 1, so the minus button never takes a quantity below one.
                        if(n > 1){
                            getList().get(position).setBuyCount(n - 1);
                            // Rebinding redraws the quantity text; the watcher is removed before
                            // that setText, so the redraw does not report the change a second
                            // time.
                            notifyDataSetChanged();
                            //通知更新总计
                            listener.onChange(calculateSum());
                            listener.onNumChange(getList().get(position).getShoppingCartId(), getList().get(position).getBuyCount());
                        }
                    }
                });

                holder.plusTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int n = bean.getBuyCount();
                        // Plus is capped at 9999, at the stock and to status "1"; e.g. with stock
                        // 3 and count 3 the tap does nothing.
                        if((n < 9999) && (n < bean.getGoodsCount()) && ("1".equals(bean.getGoodsStatus()))){
                            getList().get(position).setBuyCount(n + 1);

                            notifyDataSetChanged();
                            //通知更新总计
                            listener.onChange(calculateSum());
                            listener.onNumChange(getList().get(position).getShoppingCartId(), getList().get(position).getBuyCount());
                        }
                    }
                });

                holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the entry; unlike the drawing above, this unboxes without a null
                        // check, so the id must already be in checkMap.
                        if(checkMap.get(bean.getShoppingCartId())){
                            checkMap.put(bean.getShoppingCartId(), false);
                        }else{
                            checkMap.put(bean.getShoppingCartId(), true);
                        }

                        notifyDataSetChanged();
                        //通知更新总计
                        listener.onChange(calculateSum());
                    }
                });

                // Tapping the row outside the controls opens the goods detail for this item with
                // mallType 0.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", bean.getGoodsId());
                        intent.putExtra("mallType", 0);
                        context.startActivity(intent);

                    }
                });

                // Giving the price a listener makes it clickable, so a tap on it is consumed and
                // does not open the detail page.
                holder.tvMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
    }


    /**
     * Every selection is reset. Ids already in the list and ids from this batch get entries, all
     * unchecked. Nothing is notified here.
     */
    public void addAll(List<ShoppingCartBean> list) {
        checkMap.clear();
        for (int pos = 0; pos < getList().size(); pos++) {
            checkMap.put(getList().get(pos).getShoppingCartId(), false);
        }
        for (int pos = 0; pos < list.size(); pos++) {
            checkMap.put(list.get(pos).getShoppingCartId(), false);
        }

        getList().addAll(list);
    }


    /**
     * Adds amount × quantity for each checked entry whose quantity fits its stock, e.g. 12.5 × 3
     * gives "37.50". setScale(2) has no rounding mode, so amounts must carry at most two decimals.
     * With nothing added the sum prints as "0", which is returned as "0.00".
     */
    public String calculateSum() {
        BigDecimal sum = new BigDecimal(0);
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            if(checkMap.get(bean.getShoppingCartId()) && (bean.getBuyCount() <= bean.getGoodsCount())){
                BigDecimal bigDecimal1 = BigDecimal.valueOf(bean.getAmount());
                BigDecimal bigDecimal2 = BigDecimal.valueOf(bean.getBuyCount());
                sum = sum.add(bigDecimal1.multiply(bigDecimal2)).setScale(2);
            }
        }
        return "0".equals(sum.toString()) ? "0.00" : sum.toString();
    }


    /**
     * Checks or clears every entry, including those short of stock, then redraws. Drawing in mode
     * 0 then forces unavailable entries back to unchecked.
     */
    public void setAllChecked(boolean check) {
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            checkMap.put(bean.getShoppingCartId(), check);
        }

        notifyDataSetChanged();

        //通知更新总计
        listener.onChange(calculateSum());
    }


    /**
     * An unchecked entry whose quantity exceeds its stock does not make this false, so "all" means
     * all entries that fit their stock. An empty list gives false.
     */
    public boolean isAllChecked(){
        if(getList().size() != 0){
            for (int pos = 0; pos < getList().size(); pos++) {
                ShoppingCartBean bean = getList().get(pos);
                if(!checkMap.get(bean.getShoppingCartId()) && (bean.getGoodsCount() >= bean.getBuyCount())){
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Joins checked ids with commas, e.g. "12,15", and returns an empty string when none is
     * checked. Stock is not considered.
     */
    public String getCheckedList(){
        String checkedStr = "";
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            if(checkMap.get(bean.getShoppingCartId())){
                checkedStr += (bean.getShoppingCartId()+",");
            }
        }

        if(checkedStr.endsWith(",")){
            checkedStr = checkedStr.substring(0,checkedStr.length() - 1);
        }
        return checkedStr;
    }


    /**
     * Adds quantities, not rows: two checked entries of 2 and 3 give 5.
     */
    public int getCheckedGoodsNum() {
        int checkNum = 0;
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            if(checkMap.get(bean.getShoppingCartId())){
                checkNum += bean.getBuyCount();
            }
        }

        return checkNum;
    }


    /**
     * Removes only the map entries of checked ids; the beans stay in the list.
     */
    public void deleteChecked() {
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            if(checkMap.get(bean.getShoppingCartId())){
                checkMap.remove(bean.getShoppingCartId());
            }
        }
    }


    /**
     * Counts checked rows whose quantity fits their stock, unlike getAllCheckdSize, which counts
     * every checked row.
     */
    public int getCheckdSize() {
        int sum = 0;
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            if(checkMap.get(bean.getShoppingCartId()) && (bean.getGoodsCount() >= bean.getBuyCount())){
                sum += 1;
            }
        }

        return sum;
    }


    /**
     * 已勾选条目数（不论库存是否充足）
     */
    public int getAllCheckdSize() {
        int sum = 0;
        for (int pos = 0; pos < getList().size(); pos++) {
            ShoppingCartBean bean = getList().get(pos);
            if(checkMap.get(bean.getShoppingCartId())){
                sum += 1;
            }
        }

        return sum;
    }


    /**
     * ButterKnife fills the annotated fields from the row view in the constructor; numWatcher is
     * set by the binder, not by binding.
     */
    static class ViewHolder {
        @Bind(R.id.iv_check)
        ImageView ivCheck;  //勾选
        @Bind(R.id.iv_cover)
        ImageView ivCover;  //商品封面
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;   //商品名称
        @Bind(R.id.tv_option)
        TextView tvOption;  //商品规格（规格值）
        @Bind(R.id.min_txt)
        ImageView minTxt;   //-
        @Bind(R.id.num_edt)
        EditText numEdt; //商品数量
        @Bind(R.id.plus_txt)
        ImageView plusTxt;  //+
        @Bind(R.id.num_layout)
        LinearLayout numLayout; //+ - 布局
        @Bind(R.id.item_root)
        RelativeLayout itemRoot;    //根布局
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_not_enough)
        TextView tvNotEnough;   //库存不足

        TextWatcher numWatcher; //当前绑定的数量输入监听

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
