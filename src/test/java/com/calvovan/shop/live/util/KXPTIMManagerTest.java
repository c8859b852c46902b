/*
 * Checks how the IM singleton dispatches group custom messages to the live screen's listener. The
 * anchor logs in through the singleton and joins room1, and a viewer then sends JSON custom
 * messages to room1 and room2. Each message type known to the listener must arrive once, in send
 * order, under its own callback. Messages of an unknown type and messages for another room produce
 * nothing.
 */
package com.calvovan.shop.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvovan.shop.live.pojo.CustomMsg;
import com.calvovan.shop.testing.Host;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KXPTIMManagerTest {

    /** The live screen's side: records each event it is handed. */
    static class Screen implements KXPTIMManager.EventListener {
        /**
         * Events in arrival order, each as the callback name and the value it carried, so a single
         * list comparison checks routing, payload and order.
         */
        final List<String> events = new ArrayList<>();

        public void share(String s) { events.add("share:" + s); }
        public void douShou(String s) { events.add("douShou:" + s); }
        public void alreadyBuy(String s) { events.add("alreadyBuy:" + s); }
        public void watchEvent(long liveId, CustomMsg m) { events.add("watch:" + liveId); }
        public void normalTextEvent(CustomMsg m) { events.add("text:" + m.getChatContent()); }
    }

    @Before
    public void setUp() {
        // Clears the singleton's static instance, so no listener or login from an earlier test in
        // this JVM receives these messages.
        Host.begin();
    }

    private static void send(String group, String json) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The message body is the raw JSON bytes of a single custom element; the type field
        // selects the callback.
        elem.setData(json.getBytes());
        message.addElement(elem);
        // Null callback: the test does not wait on the send result, only on delivery after idle().
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(message, null);
    }

    private static void idle() {
        // Runs posted work on the main looper, where the IM callbacks and listener calls land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupCustomMessageReachesTheLiveScreenByType() {
        KXPTIMManager im = KXPTIMManager.getInstance();
        Screen screen = new Screen();
        im.setEventListener(screen);
        boolean[] loggedIn = {false};
        im.loginIm("anchor", "sig", new Callback() {
            @Override
            public void onLoginIMSuccess() {
                loggedIn[0] = true;
            }
        });
        // The login callback is posted to the main looper, so it has fired only after idling.
        idle();
        assertTrue(loggedIn[0]);
        TIMGroupManager.getInstance().applyJoinGroup("room1", "live", null);
        im.addMessageListener();
        // Registered twice on purpose. The expected list holds each event once, so a second
        // registration must not deliver messages twice.
        im.addMessageListener();

        // A viewer in the same group, and one in another group.
        TIMManager.getInstance().login("viewer", "sig", null);
        // The viewer joins room1, which the anchor shares, and room2, which the anchor never
        // joined.
        TIMGroupManager.getInstance().applyJoinGroup("room1", "live", null);
        TIMGroupManager.getInstance().applyJoinGroup("room2", "live", null);
        idle();
        send("room1", "{\"msgType\":11,\"msgContent\":\"shared\"}");
        send("room1", "{\"msgType\":9,\"msgContent\":\"dou\"}");
        send("room1", "{\"msgType\":10,\"msgContent\":\"bought\"}");
        send("room1", "{\"msgType\":1,\"chatContent\":\"hi\"}");
        // Type 14 carries a number in value; the expected "watch:42" shows it is passed on as the
        // live id.
        send("room1", "{\"msgType\":14,\"value\":42}");
        // Type 99 matches no callback and must be dropped without an event.
        send("room1", "{\"msgType\":99,\"msgContent\":\"unknown\"}");
        // A known type sent to room2; the expected list has no "other room", so group membership
        // filters delivery.
        send("room2", "{\"msgType\":11,\"msgContent\":\"other room\"}");
        idle();

        assertEquals(List.of("share:shared", "douShou:dou", "alreadyBuy:bought", "text:hi", "watch:42"), screen.events);
    }
}
