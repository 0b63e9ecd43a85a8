// Stand-in for RongCloud's ConversationFragment (RongCloud IM kit, not served; no IM service is reached): the chat pane, an empty
// message list here.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    public boolean onBackPressed() {
        return false;
    }
}
