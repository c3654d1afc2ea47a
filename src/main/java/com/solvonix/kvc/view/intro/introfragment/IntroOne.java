package com.solvonix.kvc.view.intro.introfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.R;
import com.solvonix.kvc.view.MasterFragment;

/**
 * This is custom view which is used as Introview(when user first open app)
 */
public class IntroOne extends MasterFragment {

    private Unbinder unbinder;
    @BindView(R.id.intro_logo)
    ImageView intro_logo;
    @BindView(R.id.intro_poweredby)
    ImageView intro_poweredby;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_intro_one, container, false);
        // Bound views stay valid only from here until unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Logos are looked up by the resource names in BuildConfig. The topic ends in the college
        // id, e.g. "tcp-15".
        super.onViewCreated(view, savedInstanceState);
        //set the logo
        intro_logo.setImageDrawable(getDrawable(BuildConfig.PUBLIC_DRAWER_HEADER));
        //set the powered by logo
        intro_poweredby.setImageDrawable(getDrawable(BuildConfig.DASHBOARD_BOTTOM));
        //subscribe to group for notification...
        FirebaseMessaging.getInstance().subscribeToTopic("tcp-" + BuildConfig.COLLEGE_ID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references, because the fragment can outlive its view.
        unbinder.unbind();
    }

}
