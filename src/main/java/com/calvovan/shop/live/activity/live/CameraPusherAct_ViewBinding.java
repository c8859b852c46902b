/*
 * Wires `CameraPusherAct`'s view fields to views in its layout and clears them again. The
 * constructor looks up every view by resource id under a root view and assigns it to the matching
 * activity field. `unbind` later sets the same fields to null and detaches this binding, which
 * allows only one unbind per binding. The field list in the constructor and in `unbind` must be
 * kept in step.
 */
package com.calvovan.shop.live.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraPusherAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is set to null by `unbind`, which marks the
   * bindings as cleared.
   */
  private CameraPusherAct target;

  public CameraPusherAct_ViewBinding(CameraPusherAct target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's layout; the content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CameraPusherAct_ViewBinding(CameraPusherAct target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists or it is not of the given type; the quoted
    // string names the field in that error message.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_watchnum, "field 'tvWatchnum'", TextView.class);
    target.ivAdverImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_adverImgUrl, "field 'ivAdverImgUrl'", CircleImageView.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    target.tvRoomid = Utils.findRequiredViewAsType(source, R.id.tv_roomid, "field 'tvRoomid'", TextView.class);
    target.rlBottomGood = Utils.findRequiredViewAsType(source, R.id.rl_bottom_good, "field 'rlBottomGood'", RelativeLayout.class);
    target.lyRecommend = Utils.findRequiredViewAsType(source, R.id.ly_recommend, "field 'lyRecommend'", LinearLayout.class);
    target.lyRecommendgoods = Utils.findRequiredViewAsType(source, R.id.ly_recommendgoods, "field 'lyRecommendgoods'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvGoodnum = Utils.findRequiredViewAsType(source, R.id.tv_goodnum, "field 'tvGoodnum'", TextView.class);
    target.tv_enter_user = Utils.findRequiredViewAsType(source, R.id.tv_enter_user, "field 'tv_enter_user'", TextView.class);
    // The video view type comes from the Tencent RTMP SDK, so the layout must declare that exact
    // class for this id.
    target.pusherTxCloudView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'pusherTxCloudView'", TXCloudVideoView.class);
    target.imMsgListview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'imMsgListview'", ListView.class);
    target.ivBottomClose = Utils.findRequiredViewAsType(source, R.id.iv_bottom_close, "field 'ivBottomClose'", ImageView.class);
    target.ivBottomMore = Utils.findRequiredViewAsType(source, R.id.iv_bottom_more, "field 'ivBottomMore'", ImageView.class);
    target.ivBottomCamearFanzhuan = Utils.findRequiredViewAsType(source, R.id.iv_bottom_camear_fanzhuan, "field 'ivBottomCamearFanzhuan'", ImageView.class);
    target.ivBottomMeiyan = Utils.findRequiredViewAsType(source, R.id.iv_bottom_meiyan, "field 'ivBottomMeiyan'", ImageView.class);
    target.ivBottomShare = Utils.findRequiredViewAsType(source, R.id.iv_bottom_share, "field 'ivBottomShare'", ImageView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so that its fields can still be cleared after the shared
    // reference is reset below.
    CameraPusherAct target = this.target;
    // A second call to `unbind` fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code that reads these
    // fields after unbind gets null.
    target.tvStart = null;
    target.tvCountdown = null;
    target.tvWatchnum = null;
    target.ivAdverImgUrl = null;
    target.tvRoomname = null;
    target.tvRoomid = null;
    target.rlBottomGood = null;
    target.lyRecommend = null;
    target.lyRecommendgoods = null;
    target.rlHead = null;
    target.tvGoodnum = null;
    target.tv_enter_user = null;
    target.pusherTxCloudView = null;
    target.imMsgListview = null;
    target.ivBottomClose = null;
    target.ivBottomMore = null;
    target.ivBottomCamearFanzhuan = null;
    target.ivBottomMeiyan = null;
    target.ivBottomShare = null;
    // This is the last field from the constructor; a view added there needs a matching null
    // assignment here.
    target.mTvMsg = null;
  }
}
