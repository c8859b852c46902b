/*
 * Base ListView adapter that keeps a caller-supplied list and offers append, page-aware prepend or
 * append, and replace, each followed by notifyDataSetChanged so attached views rebind; subclasses
 * supply only getView.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 
 * Description : ListView 公共适配器
 * @param <T>
 */
public abstract class CommonListViewAdapter<T> extends BaseAdapter{

	protected List<T> mDataList;//数据
	protected Activity mActivity;

	public CommonListViewAdapter(Activity aActivity,List<T> lActivityList) {
		mActivity = aActivity;
		mDataList = lActivityList;
	}

	public void addItems(List<T> aDataLst){
		if(aDataLst == null){
			return;
		}
		// With no list held yet, the passed list itself is adopted, so later additions go into the
		// caller's list object.
		if(mDataList == null){
			mDataList = aDataLst;
		}else{
			mDataList.addAll(aDataLst);
		}
		notifyDataSetChanged();
	}

	public void addItems(List<T> aDataLst ,int pagetNum){
		if(aDataLst == null){
			return;
		}
		if(mDataList == null){
			mDataList = aDataLst;
		}else{
			//刷新是追加到首，添加次完成进行追加到尾
			if(pagetNum==0){
				mDataList.addAll(0,aDataLst);
			}else{
				mDataList.addAll(aDataLst);
			}
		}
		notifyDataSetChanged();
	}

	public void setItems(List<T> aDataLst){
		mDataList = aDataLst;
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return mDataList;
	}

	@Override
	public int getCount() {
		return (mDataList==null)?0:mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions must lie between 0 and getCount()-1; any other index throws from List.get.
		return (mDataList==null)?null:mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of being handed to BaseAdapter.
		if(observer!=null){
			super.unregisterDataSetObserver(observer);
		}
	}
}
