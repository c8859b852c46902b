/*
 * Provides a callback base whose methods all have empty bodies, so a subclass overrides only the
 * events it handles, such as bitmap or path results, page and tab selection, clicks, mute state
 * and several no-argument notifications.
 */
package com.calvovan.shop.live.util;

import android.graphics.Bitmap;

public abstract class Callback {
    public  void  onResponse(Bitmap bitmap){};
    public  void  onResponsePath(String path){};
    public  void  onResponseDirctAndFileName(String direct,String name){};
    public  void  onCallback(int meiYanLever, int meiBaiLever , int hongRunLever){};
    public  void  setPageSelected(int index ){};
    public  void  onClickCaiDanTab(int position , int tabId ){};
    public  void  onClickLeft( ){};
    public  void  onClickRightText( ){};
    public  void  setOnClickListener(int index){};
    public  void  onMute(boolean isMute){};
    public  void  onLoginIMSuccess( ){};
    public  void  onUpdateApp( ){};
    public  void  onWXPay( ){};
}
