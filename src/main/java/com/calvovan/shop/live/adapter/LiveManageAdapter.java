/*
 * Shows an anchor's live sessions in a RecyclerView, laying out each row by liveStatus: 0 ended, 2
 * live, and any other value as a preview. onBindViewHolder first hides the shared views and clears
 * the click listener on lyGood, then shows the subset for the status. It also wires the click
 * targets: live rows open CameraPusherAct with the session id, and preview rows open LiveNoticeAct
 * with a CreateLive copied from the session. For statuses 1 and 2 the goods thumbnail list is
 * rebuilt from scratch on every bind.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.DateUtil;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.CameraPusherAct;
import com.calvovan.shop.live.activity.live.LiveNoticeAct;
import com.calvovan.shop.live.pojo.AnchorLive;
import com.calvovan.shop.live.pojo.CreateLive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveManageAdapter extends RecyclerView.Adapter<LiveManageAdapter.ViewH> {

    /**
     * The list is kept by reference and read on every count and bind, so whoever changes it must
     * tell the adapter through its notify methods.
     */
    private List<AnchorLive> mAnchorLives;
    private Activity mActivity;
    /**
     * One formatter serves every row; it uses the default locale and time zone, which gives output
     * shaped like "yyyy/MM/dd HH:mm".
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public LiveManageAdapter(List<AnchorLive> mAnchorLives,Activity mActivity) {
        this.mAnchorLives=mAnchorLives;
        this.mActivity=mActivity;
    }

    @NonNull
    @Override
    public ViewH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attach=false gives the row the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_manage_fragment_item, parent, false);
        ViewH h = new ViewH(view);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewH holder, int position) {
        AnchorLive anchorLive = mAnchorLives.get(position);
        // This cast requires lyGood's parent to be a LinearLayout. Only the first row gets a 12dp
        // top margin, and the margin is set on every bind because a holder that was once row 0 can
        // be recycled to another position.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.lyGood.getLayoutParams();
        layoutParams.topMargin=Util.dip2px(mActivity,position==0?12f:0f);
        // Only preview rows set a listener on lyGood, so clearing it here stops a recycled row
        // from opening a previous session's notice.
        holder.lyGood.setOnClickListener(null);

        // Every status-dependent view is hidden before the branches run; each branch then reveals
        // only its own views.
        holder.lyLiveStatus1.setVisibility(View.GONE);
        holder.lyLiveStatus2.setVisibility(View.GONE);
        holder.tvLiveStatus0.setVisibility(View.GONE);
        holder.tvStartTime.setVisibility(View.GONE);
        holder.tvAbovepictime.setVisibility(View.GONE);
        holder.lyGoodContainerOutSide.setVisibility(View.GONE);
        holder.ly_liveStatus3.setVisibility(View.GONE);
        holder.tvGolive.setVisibility(View.GONE);

        int liveStatus = anchorLive.getLiveStatus();

        Util.showNetImgCorner(mActivity, holder.ivAdverImgUrl, anchorLive.getAdverImgUrl(), 6, false, false, false, false);
        holder.tvName.setText(anchorLive.getName());
        holder.tvItemThumbnailList.setText(anchorLive.getItemCount()+"件\n宝贝");
        // The start time is used as epoch milliseconds.
        Date date = new Date(anchorLive.getStartTime());
        if(liveStatus==0)//直播结束
        {
            //liveStatus=0:直播已结束 1:直播预告 2:直播中
            holder.tvLiveStatus0.setVisibility(View.VISIBLE);
            // line has no reset above, so each branch sets its visibility explicitly, and only
            // ended rows show it.
            holder.line.setVisibility(View.VISIBLE);
            holder.tvAbovepictime.setVisibility(View.VISIBLE);
            holder.tvStartTime.setVisibility(View.VISIBLE);
            holder.tvStartTime.setText(sdf.format(date));

            // The duration in seconds is end minus start in milliseconds, divided by 1000. The
            // days part is appended when it is nonzero, and hours and minutes only when positive.
            // With day 0, hour 1 and min 30 the label reads "时长  1小时30分钟".
            long mss = (anchorLive.getEndTime() - anchorLive.getStartTime()) / 1000;

            long day=DateUtil.day(mss);
            long hour=DateUtil.hour(mss);
            long min=DateUtil.min(mss);
            StringBuffer vt_ft = new StringBuffer("时长  ");
            if(day!=0)
                vt_ft.append(day+"天");
            if(hour>0)
                vt_ft.append(hour+"小时");
            if(min>0)
            vt_ft.append(min+"分钟");
            // If no part was appended, the label is cleared rather than left showing the bare
            // prefix.
            if(vt_ft.toString().equals("时长  "))
            {
                holder.tvAbovepictime.setText("");
            }
            else{
                holder.tvAbovepictime.setText(vt_ft);
            }
        }else if(liveStatus==2) //直播进行中
        {
            //streamStatus直播中的时候：0无流 1过低 2健康
            if(anchorLive.getStreamStatus()==0) {
                holder.lyLiveStatus2.setVisibility(View.VISIBLE);
            }
            else {
                holder.ly_liveStatus3.setVisibility(View.VISIBLE);
            }
            holder.tvGolive.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.tvAbovepictime.setVisibility(View.VISIBLE);
            holder.tvStartTime.setVisibility(View.GONE);

            // Live rows measure the same end-minus-start span as ended rows; only the prefix
            // differs.
            long mss = (anchorLive.getEndTime() - anchorLive.getStartTime()) / 1000;

            long day= DateUtil.day(mss);
            long hour=DateUtil.hour(mss);
            long min=DateUtil.min(mss);
            StringBuffer vt_ft = new StringBuffer("已直播  ");
            if(day!=0)
                vt_ft.append(day+"天");
            if(hour>0)
                vt_ft.append(hour+"小时");
            if(min>0)
                vt_ft.append(min+"分钟");
            if(vt_ft.toString().equals("已直播  "))
            {
                holder.tvAbovepictime.setText("");
            }
            else{
                holder.tvAbovepictime.setText(vt_ft);
            }
            // A bundled drawable is loaded with Glide, caching the transformed resource on disk.
            Glide.with(mActivity).load(R.drawable.broadcasting)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().centerCrop()
                    .into(holder.ivLiving);

            // A new listener is attached on every bind. tvGolive stays hidden for rows that are
            // not live, so a listener left on a recycled holder cannot be reached there.
            holder.tvGolive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.pushExtraObj(mActivity, CameraPusherAct.class, "params", anchorLive.getId(), -1);
                }
            });
        }
        else //liveStatus==1 直播预告
        {
            // This branch runs for every status other than 0 and 2, not only for 1.
            holder.lyLiveStatus1.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.tvAbovepictime.setVisibility(View.GONE);
            holder.tvStartTime.setVisibility(View.VISIBLE);
            holder.tvStartTime.setText(sdf.format(date)+"开播");
            Glide.with(mActivity).load(R.drawable.broadcasting)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().centerCrop()
                    .into(holder.ivYugao);

            // The click copies the session's image, id, name, start time and thumbnail list into a
            // new CreateLive, which is passed under the key "model".
            holder.lyGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateLive createLive=new CreateLive();
                    createLive.setAdverImgUrl(anchorLive.getAdverImgUrl());
                    createLive.setId(anchorLive.getId());
                    createLive.setName(anchorLive.getName());
                    createLive.setStartTime(anchorLive.getStartTime());
                    createLive.setItemThumbnailList(anchorLive.getItemThumbnailList());
                    IntentUtil.pushExtraObj(mActivity, LiveNoticeAct.class, "model", createLive, -1);
                }
            });
        }
        // The goods block appears only for statuses 1 and 2. Any other status that is not 0 still
        // gets the preview layout above, but without goods.
        if(liveStatus==2||liveStatus==1)
        {
            holder.lyGoodContainerOutSide.setVisibility(View.VISIBLE);
            // Recycled holders still hold the previous row's child views, so the container is
            // emptied before new ones are added.
            holder.lyGoodContainer.removeAllViews();
            holder.tvItemCountList.setVisibility(View.VISIBLE);
            // The count text comes from getItemCount, not from the list size, so it shows even
            // when the thumbnail list is null or empty, for example "直播间宝贝3".
            holder.tvItemCountList.setText("直播间宝贝"+anchorLive.getItemCount());
            if(anchorLive.getItemThumbnailList()!=null&&anchorLive.getItemThumbnailList().size()>0)
            {
                for (Good goodItem : anchorLive.getItemThumbnailList()) {
                    // A fresh child view is inflated for each good on every bind; these child
                    // views are not reused between binds.
                    View childView = View.inflate(mActivity, R.layout.live_manage_fragment_good_item, null);
                    ImageView ivItemUrl=childView.findViewById(R.id.iv_itemUrl);
                    TextView tvItemTitle=childView.findViewById(R.id.tv_itemTitle);
                    TextView tvMinTradePrice=childView.findViewById(R.id.tv_minTradePrice);
                    Util.showNetImgCorner(mActivity, ivItemUrl, goodItem.getItemUrl(), 6, false, false, false, false);
                    tvItemTitle.setText(goodItem.getItemTitle());
                    // The price value is concatenated after "¥" as is, without any formatting.
                    tvMinTradePrice.setText("¥"+goodItem.getMinTradePrice());
                    holder.lyGoodContainer.addView(childView);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return mAnchorLives==null?0:mAnchorLives.size();
    }

    /**
     * ButterKnife fills these fields through the generated LiveManageAdapter$ViewH_ViewBinding
     * when the holder is constructed.
     */
    static class ViewH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_adverImgUrl)
        ImageView ivAdverImgUrl;
        @BindView(R.id.ly_liveStatus1)
        LinearLayout lyLiveStatus1;
        @BindView(R.id.ly_liveStatus2)
        LinearLayout lyLiveStatus2;
        @BindView(R.id.tv_liveStatus0)
        TextView tvLiveStatus0;
        @BindView(R.id.ly_liveStatus3)
        LinearLayout ly_liveStatus3;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_itemThumbnailList)
        TextView tvItemThumbnailList;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_golive)
        TextView tvGolive;
        @BindView(R.id.ly_goodContainer)
        LinearLayout lyGoodContainer;
        @BindView(R.id.tv_itemCount_list)
        TextView tvItemCountList;
        @BindView(R.id.iv_living)
        ImageView ivLiving;
        @BindView(R.id.ly_goodContainerOutSide)
        LinearLayout lyGoodContainerOutSide;
        @BindView(R.id.tv_abovepictime)
        TextView tvAbovepictime;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.ly_good)
        LinearLayout lyGood;
        @BindView(R.id.iv_yugao)
        ImageView ivYugao;

        public ViewH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
