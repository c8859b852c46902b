/*
 * A generic RecyclerView adapter over a fixed list, where subclasses supply each item's data
 * binding, fill it from the item and choose which views react to taps. onCreateViewHolder inflates
 * through initLayoutItem and copies the adapter's current listeners into the new holder. It then
 * calls setClickable and setLongClickable, where subclasses call holder.setClick or setLongClick.
 * Listeners must therefore be assigned before holders are created. onBindViewHolder hands the item
 * at each position to convert.
 */
package com.example.kang_base.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(var context: Context,
                              private val mData: List<T>
) :
    RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = initLayoutItem(inflater, parent, viewType)
        val view = binding.root
        val holder = ViewHolder(binding, view)
        // Copied only at creation, so reassigning the adapter's listener later leaves existing
        // holders with the old value, possibly null.
        holder.onItemClickListener = onItemClickListener
        holder.onItemLongClickListener = onItemLongClickListener
        setClickable(holder)
        setLongClickable(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips convert for any position at or past the list size instead of indexing out of
        // range.
        if (itemCount > position) {
            convert(holder, getItem(position))
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun getItem(position: Int): T {
        return mData[position]
    }

    abstract fun initLayoutItem(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewType: Int
    ): ViewDataBinding

    abstract fun convert(holder: ViewHolder, data: T)
    abstract fun setClickable(viewHolder: ViewHolder)

    abstract fun setLongClickable(viewHolder: ViewHolder)


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }


    class ViewHolder(var mBinding: ViewDataBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var onItemClickListener: OnItemClickListener? = null
        var onItemLongClickListener: OnItemLongClickListener? = null

        fun setClick(vararg views: View) {
            val onItemClickListener = onItemClickListener
            // When no listener is set, no click handler is attached at all; the local copy keeps
            // the lambda's reference non-null.
            if (onItemClickListener != null) {
                for (view in views) {
                    // The position is read when the tap happens, so it follows moves after
                    // recycling, but it can be RecyclerView.NO_POSITION.
                    view.setOnClickListener { v -> onItemClickListener.onItemClick(v, bindingAdapterPosition) }
                }
            }
        }

        fun setLongClick(vararg views: View) {
            val onItemLongClickListener = onItemLongClickListener
            if (onItemLongClickListener != null) {
                for (view in views) {
                    view.setOnLongClickListener { v ->
                        onItemLongClickListener.onItemLongClick(v, bindingAdapterPosition)
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }

                }
            }
        }
    }


}
