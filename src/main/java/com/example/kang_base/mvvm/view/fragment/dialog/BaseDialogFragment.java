package com.example.kang_base.mvvm.view.fragment.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from showing are printed and swallowed, so a failed show never reaches the
        // caller.
        try {
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A dialog that the system re-creates after a rotation or a process restore comes through the
     * no-argument constructor. One whose caller's data is then missing closes instead of showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isMissingCallerData()) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Whether what the caller handed to the constructor is missing. Dialogs that can be built
     * without it keep this false.
     */
    protected boolean isMissingCallerData() {
        return false;
    }
}
