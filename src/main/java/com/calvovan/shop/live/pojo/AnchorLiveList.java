/*
 * Response for a paged list of anchor lives: the page number and that page's AnchorLive entries,
 * plus the inherited CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import java.util.List;

public class AnchorLiveList extends CommonResponseResult {

    private int pageNum;
    private List<AnchorLive> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<AnchorLive> getList() {
        return list;
    }

    public void setList(List<AnchorLive> list) {
        this.list = list;
    }

}
