/*
 * Provides a generic base class with two empty updateView overloads to override.
 */
package com.calvovan.shop.live.view;

public abstract class  IUpdateView <T> {

    /**
     * 更新 view
     */
    public void updateView(T t){
    }

    public  void updateView(T t , int position){
    }
}
