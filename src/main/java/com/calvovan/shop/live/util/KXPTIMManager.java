/*
 * Wraps the Tencent IM SDK for live rooms through one lazily created instance: logging in and out,
 * joining a group, sending chat text as a JSON custom element and turning received custom elements
 * into EventListener calls. Received messages flow from the single SDK listener set up by
 * addMessageListener into handleTIMElem, which parses the JSON into CustomMsg and picks a listener
 * method by msgType. sendMessage and findConverstation share mTIMConversation, which points at the
 * room last looked up.
 */
package com.calvovan.shop.live.util;

import android.util.Log;

import com.example.kang_base.manager.UserManger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvovan.shop.live.pojo.CustomMsg;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class KXPTIMManager {

    private static final String TAG = KXPTIMManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process; nothing resets
     * it.
     */
    private static KXPTIMManager sKXPTIMManager;
    private Gson gson = new Gson();
    /**
     * Set by findConverstation; sendMessage calls that first, so the field matches the room of the
     * latest send or lookup.
     */
    private TIMConversation mTIMConversation;

    /**
     * Only one listener is held; a later setEventListener replaces the earlier one, and null makes
     * handleTIMElem drop every parsed message.
     */
    private EventListener mEventListener;
    private boolean mListening;
    public static KXPTIMManager getInstance() {
        if(sKXPTIMManager==null){
            sKXPTIMManager = new KXPTIMManager();
        }
        return sKXPTIMManager;
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void applyJoinGroup(String roomid,long liveId){
        // Sends the fixed request text "live" with the join; a failure is only logged.
        TIMGroupManager.getInstance().applyJoinGroup(roomid, "live", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, desc);
            }
            @Override
            public void onSuccess() {
                Log.d(TAG, "创建im群组成功");
                // On success the join is reported to the server as msgType 14 with liveId both as
                // the live and as the value; 14 is also the type handleTIMElem routes to
                // watchEvent.
                LiveMsgHelper.reportMessage(liveId,14, liveId);

            }
        });
    }

    public void addMessageListener() {
        // The SDK keeps every listener it is given, so one is registered for the whole app;
        // later calls (each live started) would otherwise deliver every custom element again.
        if (mListening) return;
        mListening = true;
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // Only custom elements are handled; text, image and other element types in the
                // same message are skipped.
                if (list != null && list.size() > 0) {
                    for (TIMMessage message : list) {
                        for (int j = 0; j < message.getElementCount(); j++) {
                            TIMElem e = message.getElement(j);
                            if (e.getType() == TIMElemType.Custom) {
                                handleTIMElem(e);
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    private void handleTIMElem(TIMElem elem) {
        Log.d(TAG, "handleTIMElem");
        if (elem instanceof TIMCustomElem) {
            try {
                TIMCustomElem data = (TIMCustomElem) elem;
                // new String decodes with the platform default charset, the same one sendMessage
                // uses in getBytes, so both ends of this app agree on the encoding.
                String json = new String(data.getData());
                CustomMsg customMsg = gson.fromJson(json, CustomMsg.class);
                // Parsing happens before the listener check, so a malformed payload is still
                // logged as a JsonSyntaxException when nobody listens.
                if(mEventListener==null||customMsg==null)return;
                int msgType = customMsg.getMsgType();
                // Types 11, 9 and 10 pass only the content string, 1 passes the whole CustomMsg,
                // and 14 also passes getValue as the live id; any other type is ignored.
                switch (msgType){
                    case 11:{
                        mEventListener.share(customMsg.getMsgContent());
                        break;
                    }
                    case 9:{
                        mEventListener.douShou(customMsg.getMsgContent());
                        break;
                    }
                    case 10:{
                        mEventListener.alreadyBuy(customMsg.getMsgContent());
                        break;
                    }
                    case 1:{
                        mEventListener.normalTextEvent(customMsg);
                        break;
                    }
                    case 14:{
                        mEventListener.watchEvent(customMsg.getValue(),customMsg);
                        break;
                    }
                    default:
                        break;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public interface EventListener{
        void share(String customMsg);
        void douShou(String douShou);
        void alreadyBuy(String customMsg);
        void watchEvent(long liveId,CustomMsg customMsg);
        void normalTextEvent(CustomMsg customMsg);
    }

    /**
     * The callback fires only on success; an error is just logged, so a caller waiting for
     * onLoginIMSuccess gets no failure signal.
     */
    public void loginIm(String identifier, String userSig,Callback callback){
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d(TAG, "login failed. code: " + code + " errmsg: " + desc);
            }
            @Override
            public void onSuccess() {
                Log.d(TAG, "login succ");
                if(callback!=null){
                    callback.onLoginIMSuccess();
                }
            }
        });
    }

    public void logout(){
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.d("TIMManager", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void findConverstation(String roomid){
        mTIMConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomid);
    }

    public void sendMessage(String roomid,String msg) {
        findConverstation(roomid);
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();

        String userName = UserManger.getInstance().getUserBean().getUserName();
        // Type 1 is the value handleTIMElem routes to normalTextEvent, so receivers see this
        // message as plain chat text.
        int msgtType = 1;
        String userId = UserManger.getInstance().getUserBean().getId();

        CustomMsg customMsg = new CustomMsg(msgtType,0L,userName,"",msg,msgtType,userId);
        elem.setData(gson.toJson(customMsg).getBytes());
        message.addElement(elem);
        // Send errors are only logged; the caller is never told whether delivery succeeded.
        mTIMConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.d(TAG, msg.getMsgId());
            }
        });
    }
}
