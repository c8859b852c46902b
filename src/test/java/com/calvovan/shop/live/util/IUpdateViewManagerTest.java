package com.calvovan.shop.live.util;

import static org.junit.Assert.assertEquals;

import com.calvovan.shop.live.view.IUpdateView;
import com.calvovan.shop.live.view.UpdateView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class IUpdateViewManagerTest {

    private static IUpdateView recorder(final List<Object> got) {
        return new IUpdateView() {
            @Override
            public void updateView(Object o) {
                got.add(o);
            }
        };
    }

    @Test
    public void deliversToTheRegisteredKeyOnlyAndNotAfterUnregistering() {
        IUpdateViewManager manager = IUpdateViewManager.getInstance();
        List<Object> a = new ArrayList<>(), b = new ArrayList<>();
        manager.registIUpdateView(new UpdateView("hometabfragment1", recorder(a)));
        manager.registIUpdateView(new UpdateView("hometabfragment2", recorder(b)));

        manager.notifyIUpdateView("hometabfragment1", "x");
        manager.notifyIUpdateView("nobody", "y");
        assertEquals(List.of("x"), a);
        assertEquals(List.of(), b);

        manager.unRegistIUpdateView("hometabfragment1");
        manager.notifyIUpdateView("hometabfragment1", "z");
        manager.notifyIUpdateView("hometabfragment2", "w");
        assertEquals(List.of("x"), a);
        assertEquals(List.of("w"), b);
        manager.unRegistIUpdateView("hometabfragment2");
    }
}
