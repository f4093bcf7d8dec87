package com.ixnolin.truck.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that gets the back press first: it makes itself the selected fragment of a host
 * that implements BackHandledInterface.
 */
public abstract class BackHandledFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    /** Returns true when the fragment consumed the back press. */
    public abstract boolean onBackPressed();
}
