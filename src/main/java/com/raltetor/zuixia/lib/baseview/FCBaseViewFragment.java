package com.raltetor.zuixia.lib.baseview;

import android.support.v4.app.Fragment;

/**
 * Base of every fragment of the app (through ZXBaseFragment); each fragment inflates and binds its
 * own view.
 */
public class FCBaseViewFragment extends Fragment {
}
