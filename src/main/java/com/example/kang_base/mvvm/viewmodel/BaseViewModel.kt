/*
 * Reports request outcomes through mState as maps. "status" holds a STATE_ constant and "event"
 * holds the caller's event id, and failures also carry "message". Observers use the event id to
 * tell requests apart.
 */
package com.example.kang_base.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap

abstract class BaseViewModel : ViewModel() {

    var mState: MutableLiveData<Map<String, Any?>> = MutableLiveData()

    fun onSuccess(event: Int) {
        val map: MutableMap<String, Any?> = HashMap()
        map["status"] = STATE_REQUEST_SUCCESS
        map["event"] = event
        // LiveData.setValue must run on the main thread.
        mState.setValue(map)
    }

    fun onFailed(event: Int, msg: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        map["status"] = STATE_REQUEST_FAILED
        map["event"] = event
        map["message"] = msg
        mState.setValue(map)
    }

}

const val STATE_REQUESTING = 0x01
const val STATE_REQUEST_SUCCESS = 0x02
const val STATE_REQUEST_FAILED = 0x03
