/*
 * One page of the column ranking, shaped like AnchorRankBean: con holds items with column id,
 * name, icon and a sum, kept in the order received.
 */
package com.dravovel.xlyt.Api.rank;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 栏目排行榜
 */
public class ColumnRankBean extends BaseBean {
    private List<ColumnRankItem> con;

    public List<ColumnRankItem> getCon() {
        return con;
    }

    public void setCon(List<ColumnRankItem> con) {
        this.con = con;
    }

    public static class ColumnRankItem {
        private String columnId;
        private String columnName;
        private String columnIcon;
        /**
         * sum is a String like the anchor income, so comparing two values as text puts "9" after
         * "10"; parse before numeric use.
         */
        private String sum;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnIcon() {
            return columnIcon;
        }

        public void setColumnIcon(String columnIcon) {
            this.columnIcon = columnIcon;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
