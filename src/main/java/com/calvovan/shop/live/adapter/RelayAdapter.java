/*
 * Shows LiveInfo records as cards in a RecyclerView, with a status area, a viewer or start-time
 * line, relay buttons and up to two product thumbnails. Each bind first hides every status row and
 * product slot and then shows only those the record calls for. This reset matters because holders
 * are reused, and a recycled card would otherwise keep the previous record's views. Relay and
 * cancel taps go to the Callback with the bound position and record. A tap on the card itself
 * opens RelayDetailAct with the record id.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.kang_base.MyApplication;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.relay.RelayDetailAct;
import com.calvovan.shop.live.pojo.LiveInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RelayAdapter extends RecyclerView.Adapter<RelayAdapter.VH> {

    /**
     * The caller's list is stored by reference. Item count and binding read it on every call, so
     * the caller's changes appear once the adapter is notified.
     */
    private List<LiveInfo> mDataList;
    private Activity mActivity;
    private Callback mCallback;

    /**
     * One formatter is shared by all binds and is used only in onBindViewHolder.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public RelayAdapter(List<LiveInfo> dataList, Activity activity, Callback callback) {
        mDataList = dataList;
        mActivity = activity;
        mCallback = callback;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root element's own layout_* attributes are not
        // applied. The sizes that matter are set in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relay_tab_item, null);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int position) {
        final LiveInfo liveInfo = mDataList.get(position);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) vh.rl_item.getLayoutParams();
        // Card width is half of the window width minus 40dp. For example, with a 1080px window at
        // density 3: (1080 − 120) / 2 = 480px.
        param.width = (Util.getWindowWidth(MyApplication.myApplication) - Util.dip2px(MyApplication.myApplication, 40)) / 2;
        vh.rl_item.setLayoutParams(param);

        ViewGroup.LayoutParams param1 = vh.iv_photo.getLayoutParams();
        param1.width = (Util.getWindowWidth(MyApplication.myApplication) - Util.dip2px(MyApplication.myApplication, 40)) / 2;
        // The photo is made square at the card width, 480×480 in the example above.
        param1.height = param1.width;
        vh.iv_photo.setLayoutParams(param1);

        LinearLayout.LayoutParams avatarParam = (LinearLayout.LayoutParams) vh.iv_circle.getLayoutParams();
        // The avatar's top margin is the photo height minus 22dp, for example 480 − 66 = 414px.
        // This places its top 22dp above the photo's bottom edge.
        avatarParam.topMargin = param1.height - Util.dip2px(MyApplication.myApplication, 22);
        vh.iv_circle.setLayoutParams(avatarParam);

        Util.showNetImg(mActivity, liveInfo.getAvatar(), vh.iv_circle);
        Util.showNetImgCorner(mActivity, vh.iv_photo, liveInfo.getAdverImgUrl(), 6, false, false, true, true);
        // All three status rows start hidden, and the status branch below reveals at most one.
        vh.ly_liveStatus1.setVisibility(View.GONE);
        vh.ly_liveStatus2.setVisibility(View.GONE);
        vh.ly_liveStatus3.setVisibility(View.GONE);
        vh.tv_peoplenum.setText(liveInfo.getViewCount() + "人正在观看");
        // alreadyRedirect 1 hides the relay button and 0 hides the already-relayed one; any other
        // value leaves both visible. The else branch below can still hide both.
        vh.tv_relay.setVisibility(liveInfo.getAlreadyRedirect() == 1 ? View.GONE : View.VISIBLE);
        vh.tv_alreadyrelay.setVisibility(liveInfo.getAlreadyRedirect() == 0 ? View.GONE : View.VISIBLE);
        vh.tvLiveStatus0.setVisibility(View.GONE);

        // Status 2 shows row 2 when streamStatus is 0 and row 3 for any other stream status.
        if (liveInfo.getLiveStatus() == 2) { //开播中
            if (liveInfo.getStreamStatus() == 0) vh.ly_liveStatus2.setVisibility(View.VISIBLE);
            else vh.ly_liveStatus3.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.broadcasting).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().centerCrop().into(vh.iv_living);
        } else if (liveInfo.getLiveStatus() == 1) { //即将开播
            vh.ly_liveStatus1.setVisibility(View.VISIBLE);
            // startTime must be a decimal string of epoch milliseconds. Long.parseLong throws
            // NumberFormatException on null or non-numeric text, which would stop this bind.
            Date date = new Date(Long.parseLong(liveInfo.getStartTime()));
            String timeStr = sdf.format(date);
            // Cutting the first two characters turns the four-digit year into a two-digit one. The
            // start time then replaces the viewer count set earlier.
            vh.tv_peoplenum.setText(timeStr.substring(2, timeStr.length()) + "开播");
            Glide.with(mActivity).load(R.drawable.broadcasting).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().centerCrop().into(vh.iv_yugao);
        } else { //其它
            // For any status other than 1 or 2, both relay buttons are hidden whatever
            // alreadyRedirect says.
            vh.tvLiveStatus0.setVisibility(View.VISIBLE);
            vh.tv_relay.setVisibility(View.GONE);
            vh.tv_alreadyrelay.setVisibility(View.GONE);
        }
        vh.tv_name.setText(liveInfo.getName());

        vh.tvRedirectCount.setText(liveInfo.getRedirectCount() + "人已转播");

        // The listeners are replaced on each bind, so a reused holder reports the position and
        // record from its latest bind.
        vh.tv_relay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onRelay(position, liveInfo);
                }
            }
        });

        vh.tv_alreadyrelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onCancalRelay(position, liveInfo);
                }
            }
        });
        vh.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id is passed under the key "params".
                IntentUtil.pushExtraObj(mActivity, RelayDetailAct.class, "params", liveInfo.getId(), -1);
            }
        });

        // Both product slots and their count labels are hidden first. A null list or an empty list
        // therefore shows no products.
        vh.rlGood1.setVisibility(View.GONE);
        vh.rlGood2.setVisibility(View.GONE);
        vh.tvGood1.setVisibility(View.GONE);
        vh.tvGood2.setVisibility(View.GONE);
        if (liveInfo.getShowItemList() != null) {
            // Only the first two products get thumbnails. The second slot's label shows the full
            // itemCount, for example itemCount 5 gives "5件\n宝贝", and the first label stays hidden.
            if (liveInfo.getShowItemList().size() >= 2) {
                vh.rlGood1.setVisibility(View.VISIBLE);
                vh.rlGood2.setVisibility(View.VISIBLE);
                vh.tvGood1.setVisibility(View.GONE);
                vh.tvGood2.setVisibility(View.VISIBLE);

                Util.showNetImgCorner(mActivity, vh.ivGood1, liveInfo.getShowItemList().get(0).getMainImgUrl(), 3,
                        false, false, false, false);

                Util.showNetImgCorner(mActivity, vh.ivGood2, liveInfo.getShowItemList().get(1).getMainImgUrl(), 3,
                        false, false, false, false);

                vh.tvGood2.setText(liveInfo.getItemCount() + "件\n宝贝");
            } else if (liveInfo.getShowItemList().size() == 1) {
                vh.rlGood1.setVisibility(View.VISIBLE);
                vh.tvGood1.setVisibility(View.VISIBLE);

                Util.showNetImgCorner(mActivity, vh.ivGood1, liveInfo.getShowItemList().get(0).getMainImgUrl(), 3,
                        false, false, false, false);
                vh.tvGood1.setText("1件\n宝贝");
            } else {
                vh.rlGood1.setVisibility(View.GONE);
                vh.tvGood1.setVisibility(View.GONE);
                vh.rlGood2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, and each id must
     * exist in relay_tab_item.
     */
    static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.iv_circle)
        CircleImageView iv_circle;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.ly_liveStatus1)
        LinearLayout ly_liveStatus1;
        @BindView(R.id.ly_liveStatus2)
        LinearLayout ly_liveStatus2;
        @BindView(R.id.tv_peoplenum)
        TextView tv_peoplenum;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_relay)
        TextView tv_relay;
        @BindView(R.id.tv_alreadyrelay)
        TextView tv_alreadyrelay;
        @BindView(R.id.tv_redirectCount)
        TextView tvRedirectCount;
        @BindView(R.id.rl_good1)
        RelativeLayout rlGood1;
        @BindView(R.id.rl_good2)
        RelativeLayout rlGood2;
        @BindView(R.id.iv_good1)
        ImageView ivGood1;
        @BindView(R.id.tv_good1)
        TextView tvGood1;
        @BindView(R.id.iv_good2)
        ImageView ivGood2;
        @BindView(R.id.tv_good2)
        TextView tvGood2;
        @BindView(R.id.tv_liveStatus0)
        TextView tvLiveStatus0;
        @BindView(R.id.iv_living)
        ImageView iv_living;
        @BindView(R.id.iv_yugao)
        ImageView iv_yugao;
        @BindView(R.id.ly_liveStatus3)
        LinearLayout ly_liveStatus3;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter calls these only when a callback was given. Passing null makes both relay
     * buttons do nothing.
     */
    public interface Callback{
        void onRelay(int position, LiveInfo liveInfo);
        void onCancalRelay(int position, LiveInfo liveInfo);
    }
}
