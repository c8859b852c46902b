/*
 * Shows a grid of image URLs, where an empty string in the list becomes an "add" tile and any
 * other string becomes a picture with a close button. Every tile is a square a third of the window
 * width, less fixed gaps. Taps go out through Callback: the add tile calls onClickadd. The close
 * button first removes the URL from the list, redraws all rows, and then calls onclickDelete. The
 * list is kept by reference, not copied, so removals here also show in the caller's list.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

import java.util.List;

public class ReleaseGoodAdapter extends RecyclerView.Adapter<ReleaseGoodAdapter.VH> {
    private List<String> mStringList;
    private Activity mActivity;
    private Callback mCallBack;

    public ReleaseGoodAdapter(List<String> stringList, Activity activity, Callback callBack) {
            mStringList = stringList;
            mActivity = activity;
            mCallBack = callBack;
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item has no parent when inflated, so only the inner views resized in
        // onBindViewHolder get explicit sizes.
        View view = View.inflate(mActivity, R.layout.item_releasegood, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        String url = mStringList.get(position);
        if (TextUtils.isEmpty(url)) {
            holder.rlAdd.setVisibility(View.VISIBLE);
            holder.rlPic.setVisibility(View.GONE);
            // The cast means rlAdd must sit in a LinearLayout and rlAddContent in a
            // RelativeLayout, or this throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlAdd.getLayoutParams();
            // Example: with a window width of 1080 and dip2px giving 72 for 24 and 12 for 4, the
            // width is (1080 - 72 - 24) / 3 = 328. Integer division drops any remainder.
            layoutParams.width = (Util.getWindowWidth(mActivity) - Util.dip2px(mActivity, 24)  - Util.dip2px(mActivity, 4)*2) / 3;
            layoutParams.height = layoutParams.width;
            holder.rlAdd.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.rlAddContent.getLayoutParams();
            // The inner box is smaller by dip2px(11) and stays square. If that is 33, the box is
            // 328 - 33 = 295 on each side.
            layoutParams2.width = layoutParams.width - Util.dip2px(mActivity, 11);
            layoutParams2.height = layoutParams2.width;
            holder.rlAddContent.setLayoutParams(layoutParams2);

            holder.rlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mCallBack) {
                        mCallBack.onClickadd();
                    }

                }
            });
        } else {
            holder.rlAdd.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.VISIBLE);
            // Same sizing as the add tile, so pictures and the add tile line up in one grid.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlPic.getLayoutParams();
            layoutParams.width = (Util.getWindowWidth(mActivity) - Util.dip2px(mActivity, 24)  - Util.dip2px(mActivity, 4)*2) / 3;
            layoutParams.height = layoutParams.width;
            holder.rlPic.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            layoutParams2.width = layoutParams.width - Util.dip2px(mActivity, 11);
            layoutParams2.height = layoutParams2.width;
            holder.ivPic.setLayoutParams(layoutParams2);

            Util.showNetImgCorner(mActivity,holder.ivPic,url,4,false,false,false,false);
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // List.remove(Object) drops the first entry equal to url, so with duplicate
                    // URLs that first copy is the one removed.
                    mStringList.remove(url);
                    // A full refresh rebinds every row, so each close handler picks up its new
                    // position after the list shifts.
                    notifyDataSetChanged();
                    if (null != mCallBack) {
                        // position is the value captured when this holder was last bound.
                        mCallBack.onclickDelete(position);
                    }

                }
            });
        }



    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (mStringList == null) ? 0 : mStringList.size();
    }

    static  class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.rl_pic)
        RelativeLayout rlPic;
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R.id.rl_add_content)
        RelativeLayout rlAddContent;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Both callbacks are optional; the adapter checks mCallBack for null before each call.
     */
    public interface Callback {
        void onclickDelete(int position);
        void onClickadd();
    }
}
